/*
 * Collapsible text block: a vertical LinearLayout with a content text view, fed through
 * FaceConversionUtil, and a state text view that toggles between expanded and collapsed. setText
 * sets mRelayout, and the next onMeasure measures the full text and records its height. If the
 * text exceeds mMaxCollapsedLines lines, onMeasure clamps it, shows the state view and saves the
 * collapsed height. A click on either child flips mCollapsed and runs ExpandCollapseAnimation,
 * which resizes the layout and the text's max height on each frame while touches are intercepted.
 * An optional SparseBooleanArray keeps each position's state when rows are rebound.
 */
package com.melvelio.monkey.customview.expandtextview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.melvelio.monkey.R;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;

public class QuestionTextView extends LinearLayout implements View.OnClickListener {
	private static final int DEFAULT_ANIM_DURATION = 300;
	private static final int MAX_COLLAPSED_LINES = 6;
	private static final float DEFAULT_CONTENT_TEXT_SIZE = 16;// sp
	private static final float DEFAULT_CONTENT_TEXT_LINE_SPACING_MULTIPLIER = 1.5f;
	private static final int STATE_TV_GRAVITY_LEFT = 0;
	private static final int STATE_TV_GRAVITY_CENTER = 1;
	private static final int STATE_TV_GRAVITY_RIGHT = 2;

	/**
	 * The height of the content for the collapsed state (when the layout isn't
	 * animating).
	 */
	private int mCollapsedHeight;
	/**
	 * The height of the content in relation to its maximum number of lines, in
	 * pixels.
	 */
	private int mTextHeightWithMaxLines;
	/**
	 * Line limit while collapsed, from maxCollapsedLines, with a default of 6. Text with no more
	 * lines than this never shows the state view.
	 */
	private int mMaxCollapsedLines;
	/**
	 * Height of this layout minus the content text, measured by mRunnable after layout. The
	 * animation subtracts it to get the text's max height.
	 */
	private int mMarginBetweenTxtAndBottom;

	/**
	 * Animation length in milliseconds for ExpandCollapseAnimation, with a default of 300.
	 */
	private int mAnimationDuration;
	/**
	 * The text content size
	 */
	private float mContentTextSize;
	/**
	 * The text content color
	 */
	private int mContentTextColor;
	/**
	 * The line spacing multiplier (for multi lines) of the text content
	 */
	private float mContentLineSpacingMultiplier;
	/**
	 * the states text
	 */
	private String mExpandString;
	/**
	 * Label shown while expanded; mExpandString is shown while collapsed.
	 */
	private String mCollapsedString;

	/**
	 * True from a click until the animation ends. onInterceptTouchEvent returns it, so children
	 * get no touches meanwhile.
	 */
	private boolean mAnimating;
	/**
	 * The flag for the collapsed state
	 */
	private boolean mCollapsed = true; // Default is true
	/**
	 * A flag indicating the text should be measured again at the next measure pass.
	 */
	private boolean mRelayout;

	private OnExpandStateChangeListener mListener;
	/**
	 * Per-position state store, set only by the three-argument setText; each click writes the new
	 * state into it at mPosition.
	 */
	private SparseBooleanArray mCollapsedStatus;
	private int mPosition;
	private Drawable mExpandDrawable;
	private Drawable mCollapseDrawable;

	private int mStateTextColor;
	private float mStateTextSize;
	/**
	 * One of the STATE_TV_GRAVITY constants; any other value leaves the state view's gravity
	 * unset.
	 */
	private int mStateTvGravity;

	private Context mContext;

	@Override
	public void setOrientation(int orientation) {
		if (LinearLayout.HORIZONTAL == orientation) {
			throw new IllegalArgumentException(
					"QuestionTextView only supports Vertical Orientation.");
		}
		super.setOrientation(orientation);
	}

	@Override
	public void onClick(View view) {
		// A hidden state view means the text fits within the line limit, so clicks on the text do
		// nothing.
		if (mStateTv.getVisibility() != View.VISIBLE) {
			return;
		}
		// The flag, label and icon switch before the animation starts, but the listener is told
		// only when the animation ends.
		mCollapsed = !mCollapsed;
		mStateTv.setText(mCollapsed ? mExpandString : mCollapsedString);
        mStateTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mCollapsed ? mExpandDrawable
                : mCollapseDrawable, null);

		if (mCollapsedStatus != null) {
			mCollapsedStatus.put(mPosition, mCollapsed);
		}
		mAnimating = true;

		Animation animation;
		if (mCollapsed) {
			// Collapsing shrinks back to the height saved in onMeasure.
			animation = new ExpandCollapseAnimation(this, getHeight(),
					mCollapsedHeight);
		} else {
			// Expanding adds the hidden part of the text. For example, a layout of 300, a full
			// text of 500 and a visible text of 240 give a target of 560.
			animation = new ExpandCollapseAnimation(this, getHeight(),
					getHeight() + mTextHeightWithMaxLines - mTv.getHeight());
		}

		// The last frame is held until onAnimationEnd clears it. By then the layout params already
		// carry the final height that applyTransformation set.
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				clearAnimation();
				mAnimating = false;
				if (mListener != null) {
					// The listener receives true for expanded, the inverse of mCollapsed.
					mListener.onExpandStateChanged(mTv, !mCollapsed);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

		// Clearing first cancels any animation still attached before the new one starts.
		clearAnimation();
		startAnimation(animation);
	}

	/**
	 * Posted from onMeasure, so it runs after layout, when both heights reflect the collapsed
	 * state.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			mMarginBetweenTxtAndBottom = getHeight()
					- mTv.getHeight();
		}
	};

	/**
	 * The text view to show the content text.
	 */
	protected EmojiconTextView mTv;
	/**
	 * The text view to show the state
	 */
	protected TextView mStateTv;

	/**
	 * The two-argument constructor already runs init with null attributes, so all defaults apply.
	 */
	public QuestionTextView(Context context) {
		this(context, null);
		mContext = context;
	}

	public QuestionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public QuestionTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// intercept touches while the animation is running.
		return mAnimating;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Looks up the children again once XML inflation completes; init also calls findViews.
		findViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a pending setText, or while the view is gone, this is a plain measure. The
		// requestLayout calls made during the animation therefore do not re-run the line logic.
		if (!mRelayout || getVisibility() == GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		mRelayout = false;

		// The first pass runs with the state view hidden and no line limit, so the line count and
		// full height are real.
		mStateTv.setVisibility(View.GONE);
		mTv.setMaxLines(Integer.MAX_VALUE);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With the default limit, text of 6 lines or fewer keeps the state view hidden and cannot
        // be toggled.
        if (mTv.getLineCount() <= mMaxCollapsedLines) {
            return;
        }
		// Uses the layout from the unlimited pass above; expansion later adds this height.
		mTextHeightWithMaxLines = getRealTextViewHeight(mTv);

		if (mCollapsed) {
			mTv.setMaxLines(mMaxCollapsedLines);
		}
		mStateTv.setVisibility(View.VISIBLE);

		// measure again
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The collapsed height comes from the second pass, with the line limit and the state view
        // in place. The margin is read after layout, once real heights exist.
        if (mCollapsed) {
            mTv.post(mRunnable);
            mCollapsedHeight = getMeasuredHeight();
        }
	}

	/**
	 * Set a listener that will be called when the expand state changes.
	 * 
	 * @param listener
	 *            A OnExpandStateChangeListener fot callback.
	 */
	public void setOnExpandStateChangeListener(
			@Nullable final OnExpandStateChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Null text is treated as empty. Empty text hides
	 * the whole view.
	 */
	public void setText(@Nullable final CharSequence text) {
		// Null becomes empty before conversion. The visibility check uses the original text, so
		// null or empty text hides the whole view.
		SpannableStringBuilder expressionStringWithHtml = FaceConversionUtil.getInstace().getExpressionStringWithHtml(mContext, text == null ? "" : text.toString(), true);
		// Makes the next onMeasure redo the line-count logic for the new text.
		mRelayout = true;
		mTv.setText(expressionStringWithHtml);
		setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Set the text content.
	 * 
	 * @param text
	 *            The text content.
	 * @param collapsedStatus
	 *            A SparseBooleanArray for collapsed states.
	 * @param position
	 *            The position or id of the content. The position is used to get
	 *            the collapsed state in collapsedStatus array. You can pass
	 *            Integer as position
	 */
    public void setText(@Nullable final CharSequence text,
                        @NonNull final SparseBooleanArray collapsedStatus, final int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // A position not yet stored defaults to collapsed.
        boolean isCollapsed = collapsedStatus.get(position, true);
        // Drops an animation left over from a previous binding before the stored state is applied.
        clearAnimation();
        mCollapsed = isCollapsed;
        mStateTv.setText(mCollapsed ? mExpandString : mCollapsedString);
        mStateTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mCollapsed ? mExpandDrawable
                : mCollapseDrawable, null);
        setText(text);
        // Resets the fixed height that the animation left, so the new content is measured from
        // scratch. Layout params must already exist, so the view needs a parent first.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

	/**
	 * Returns the text content.
	 * 
	 * @return The text content.
     */
    @Nullable
    public CharSequence getText() {
        // Returns an empty string when the content view is absent.
        return mTv == null ? "" : mTv.getText();
    }

	private void init(final Context context, final AttributeSet attrs) {
		// Children are inflated before the attributes are read; findViews at the end uses the
		// parsed colours, sizes and gravity.
		LayoutInflater.from(context).inflate(R.layout.layout_expandabletextview,
				this, true);
		setOrientation(LinearLayout.VERTICAL);
		// default visibility is gone
		setVisibility(GONE);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.QuestionTextView);
		mMaxCollapsedLines = typedArray.getInt(
				R.styleable.QuestionTextView_maxCollapsedLines,
				MAX_COLLAPSED_LINES);
		mAnimationDuration = typedArray.getInt(
				R.styleable.QuestionTextView_animDuration,
				DEFAULT_ANIM_DURATION);
		// getDimension returns pixels for a set attribute, but the default of 16 passes through
		// unchanged. findViews hands either value to setTextSize, which reads it as sp.
		mContentTextSize = typedArray.getDimension(
				R.styleable.QuestionTextView_contentTextSize,
				DEFAULT_CONTENT_TEXT_SIZE);
		mContentLineSpacingMultiplier = typedArray.getFloat(
				R.styleable.QuestionTextView_contentLineSpacingMultiplier,
				DEFAULT_CONTENT_TEXT_LINE_SPACING_MULTIPLIER);
		mContentTextColor = typedArray.getColor(
				R.styleable.QuestionTextView_contentTextColor, Color.BLACK);
		mExpandDrawable = typedArray
				.getDrawable(R.styleable.QuestionTextView_expandDrawable);
		mCollapseDrawable = typedArray
				.getDrawable(R.styleable.QuestionTextView_collapseDrawable);
		mStateTvGravity = typedArray
				.getInt(R.styleable.QuestionTextView_stateTextViewGravity,
						STATE_TV_GRAVITY_RIGHT);
		// Null when the attribute is absent, which leaves the state view without a label.
		mExpandString = typedArray
				.getString(R.styleable.QuestionTextView_expandString);
		mCollapsedString = typedArray
				.getString(R.styleable.QuestionTextView_collapseString);
		mStateTextColor = typedArray
				.getColor(R.styleable.QuestionTextView_stateTextColor,
						Color.BLACK);
		mStateTextSize = typedArray.getDimension(
				R.styleable.QuestionTextView_stateTextSize,
				DEFAULT_CONTENT_TEXT_SIZE);

		// The TypedArray goes back to the pool once every value has been read and must not be
		// touched afterwards.
		typedArray.recycle();
		findViews();
	}

	private void findViews() {
		mTv = (EmojiconTextView) findViewById(R.id.expandable_text);
		mTv.setTextColor(mContentTextColor);
		mTv.setTextSize(mContentTextSize);
		mTv.setOnClickListener(this);

		mStateTv = (TextView) findViewById(R.id.expand_collapse);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (mStateTvGravity == STATE_TV_GRAVITY_LEFT) {
			lp.gravity = Gravity.START;
		} else if (mStateTvGravity == STATE_TV_GRAVITY_CENTER) {
			lp.gravity = Gravity.CENTER_HORIZONTAL;
		} else if (mStateTvGravity == STATE_TV_GRAVITY_RIGHT) {
			lp.gravity = Gravity.END;
		}
		mStateTv.setLayoutParams(lp);

		mStateTv.setText(mCollapsed ? mExpandString : mCollapsedString);
		mStateTv.setTextColor(mStateTextColor);
		mStateTv.setTextSize(mStateTextSize);
		mStateTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mCollapsed ? mExpandDrawable
				: mCollapseDrawable, null);
		// 10 pixels between the label and its icon.
		mStateTv.setCompoundDrawablePadding(10);
		mStateTv.setOnClickListener(this);
	}

	private static boolean isPostLolipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Lollipop and later pass the theme, so themed attributes in the drawable resolve; older
	 * versions use the one-argument call.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static Drawable getDrawable(final @NonNull Context context,
			@DrawableRes final int id) {
		final Resources r = context.getResources();
		if (isPostLolipop()) {
			return r.getDrawable(id, context.getTheme());
		} else {
			return r.getDrawable(id);
		}
	}

	/**
	 * Gets the view's real height with all of its lines.
	 * 
	 * @param textView
	 *            The TextView.
	 * @return The view's real height including padding.
	 */
	private static int getRealTextViewHeight(@NonNull final TextView textView) {
		// getLineTop(lineCount) is the bottom of the last line, giving the full text height
		// regardless of any max-lines limit. It needs a laid-out text view, which the preceding
		// measure pass provides.
		int textHeight = textView.getLayout()
				.getLineTop(textView.getLineCount());
		int padding = textView.getCompoundPaddingTop()
				+ textView.getCompoundPaddingBottom();
		return textHeight + padding;
	}

    public void setHighlightColor(@ColorInt final int color) {
        // Forwarded to the content text only; the state view keeps its own settings.
        mTv.setHighlightColor(color);
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        mTv.setMovementMethod(movementMethod);
    }

	/**
	 * Interface definition for a callback to be invoked when the expand state
	 * changed.
	 */
	public interface OnExpandStateChangeListener {
		/**
		 * isExpanded is true after an expand animation finishes.
		 */
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

	/**
	 * This Animation view animating its {@link View#setLayoutParams(ViewGroup.LayoutParams)}
	 * .
	 */
	class ExpandCollapseAnimation extends Animation {
		private final View mTargetView;
		private final int mStartHeight;
		private final int mEndHeight;

		public ExpandCollapseAnimation(final View view, final int startHeight,
				final int endHeight) {
			mTargetView = view;
			mStartHeight = startHeight;
			mEndHeight = endHeight;
			// Reads the outer view's mAnimationDuration, so each instance belongs to a
			// QuestionTextView.
			setDuration(mAnimationDuration);
		}

		@Override
		protected void applyTransformation(final float interpolatedTime,
				final Transformation t) {
			// Linear blend by interpolated time: a start of 300 and an end of 560 give 430 at 0.5.
			// The text is then capped at that height minus mMarginBetweenTxtAndBottom, which
			// leaves room for the rest of the layout.
			final int newHeight = (int) (mStartHeight + (mEndHeight - mStartHeight)
					* interpolatedTime);

			mTv.setMaxHeight(newHeight - mMarginBetweenTxtAndBottom);
			mTargetView.getLayoutParams().height = newHeight;
			mTargetView.requestLayout();
		}

		@Override
		public void initialize(final int width, final int height,
				final int parentWidth, final int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

        @Override
        public boolean willChangeBounds() {
            // Reports changed bounds, because each frame resizes the target through its layout
            // params.
            return true;
        }
    }
}
