/*
 * Shows a rotating ticker of recent activity lines fetched from the server. initView inflates the
 * layout, finds the ViewFlipper and hooks its in-animation, then fetches the first batch. Each
 * successful batch is rebuilt by createNewsView into one clickable TextView per item, and the
 * lines flip every 2500ms. When the in-animation starts on the second-to-last view, another fetch
 * is made, so the ticker refreshes as it nears its end. Failed or empty fetches hide the view only
 * while nothing is shown, and clicks route by the item's rotation type to a detail screen.
 */
package com.melvelio.monkey.module.tabproject.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melvelio.commonlibrary.utils.SpannableStringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.project.ProjectNewsBean;
import com.melvelio.monkey.module.question.detail.QuestionUtil;

import java.util.HashMap;
import java.util.List;

public class ProjectNewsView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private ViewFlipper viewFlipper;
    /**
     * Size of the batch now in the flipper; reset to 0 when the view is hidden.
     */
    private int total;
    private boolean isLastView;//判断是否到达最后一条
    private int lastTotal = 0;
    private View lastView;

    public ProjectNewsView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public ProjectNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProjectNewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.mContext = context;

        inflate(context, R.layout.layout_project_news, this);

        viewFlipper = (ViewFlipper) findViewById(R.id.project_news_view_flipper);
        // The listener sits on the flipper's in-animation, so it fires each time a child animates
        // in.
        viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // With at least two children, the trigger is the second-to-last child, which
                // leaves one more line to show while the next fetch runs; with five children that
                // is index 3. With a single child, that child is the trigger.
                if (viewFlipper.getChildCount() >= 2) {
                    isLastView = (viewFlipper.getCurrentView() == viewFlipper.getChildAt(viewFlipper.getChildCount() - 2));
                } else {
                    isLastView = (viewFlipper.getCurrentView() == viewFlipper.getChildAt(viewFlipper.getChildCount() - 1));
                }

                if (isLastView) {
                    lastTotal = viewFlipper.getChildCount();
                    lastView = viewFlipper.getCurrentView();
                    // Each fetch replaces the current views with the new batch, so the child count
                    // stays at the size of the latest batch.
                    getNewsData();
                } else {
                    lastView = null;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // First fetch; until the response arrives, the view stays as inflated.
        getNewsData();
    }

    private void removeViews() {
        if (viewFlipper.getChildCount() != 0) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    viewFlipper.removeView(viewFlipper.getCurrentView());
                }
            });

        }
    }


    public void getNewsData() {
        // Posts with an empty parameter map, and the callback decides whether the view shows or
        // hides.
        ApiRequest.getInstance().post("public/homeRotationInfo/getHomeRotationList", new HashMap(),
                new ResponseCallback<List<ProjectNewsBean>>() {
                    @Override
                    public void onSuccess(List<ProjectNewsBean> projectNewsBeen) {
                        // A null or empty list is handled the same way as an error or an
                        // empty-data response.
                        if (projectNewsBeen == null || projectNewsBeen.size() == 0) {
                            hide();
                        } else {
                            ProjectNewsView.this.setVisibility(VISIBLE);
                            createNewsView(projectNewsBeen);
                        }

                    }

                    @Override
                    public void onError(int code, ApiResponseBean error) {
                        hide();
                    }

                    @Override
                    public void onEmptyData() {
                        hide();
                    }
                });


    }

    private void hide() {
        // Hides only when the flipper holds no lines. If an earlier batch is on screen, a failed
        // refresh leaves it showing and flipping.
        if (viewFlipper.getChildCount() == 0) {
            total = 0;
            viewFlipper.removeAllViews();
            setVisibility(GONE);
        }
    }


    private void createNewsView(List<ProjectNewsBean> projectNewsBeen) {
        // total holds the size of the latest batch, which replaces the children in the flipper.
        total = projectNewsBeen.size();

        viewFlipper.removeAllViews();
        View mView;
        for (ProjectNewsBean projectNewsBean : projectNewsBeen) {
            TextView mTextView = new TextView(mContext);

            mView = mTextView;

            // Each line fills the flipper, so only one line is seen at a time.
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mTextView.setGravity(Gravity.CENTER_VERTICAL);
            mTextView.setPadding(15, 0, 0, 0);

            // Long lines stay on one row and are cut in the middle with an ellipsis.
            mTextView.setSingleLine(true);
            mTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

            mTextView.setTextColor(Color.parseColor("#777777"));
            mTextView.setTextSize(10);

            String nickName = projectNewsBean.getNickName();
            // The nickname, business name and fee are each colored across their full length, while
            // the action and result keep the default gray text.
            SpannableString nickNameSpannableString = SpannableStringUtil.setColorString(nickName, Color.parseColor("#FC5B30"), 0, nickName.length());

            String businessName = projectNewsBean.getBusinessName();
            SpannableString businessNameString = SpannableStringUtil.setColorString(businessName, Color.parseColor("#FC5B30"), 0, businessName.length());

            String businessFee = projectNewsBean.getBusinessFee();
            SpannableString businessFeeString = SpannableStringUtil.setColorString(businessFee, Color.parseColor("#FC5B30"), 0, businessFee.length());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            // The sentence is built in the order nickname, action, business name, result, fee.
            spannableStringBuilder.append(nickNameSpannableString);
            spannableStringBuilder.append(projectNewsBean.getAction());
            spannableStringBuilder.append(businessNameString);
            spannableStringBuilder.append(projectNewsBean.getResult());
            spannableStringBuilder.append(businessFeeString);


            mTextView.setText(spannableStringBuilder);
            // The bean is kept as the tag so onClick can read its id and rotation type without a
            // separate lookup.
            mTextView.setTag(projectNewsBean);
            mTextView.setOnClickListener(this);
            viewFlipper.addView(mView);
        }

        // Flipping starts only if it is not running, so a later batch neither restarts it nor
        // changes the interval.
        viewFlipper.setAutoStart(true);
        if (!viewFlipper.isFlipping()) {
            viewFlipper.setFlipInterval(2500);
            viewFlipper.startFlipping();
        }
    }

    public void startFlipping() {
        viewFlipper.startFlipping();
    }

    public void stopFlipping() {
        viewFlipper.stopFlipping();
    }


    /**
     * Cancels the animation of the current view before fetching, and the new batch replaces the
     * existing views.
     */
    public void refresh() {
        // getCurrentView is null when the flipper is empty, hence the null check; the cancel runs
        // only when the current line has an animation attached.
        if (viewFlipper.getCurrentView() != null && viewFlipper.getCurrentView().getAnimation() != null) {
            viewFlipper.getCurrentView().getAnimation().cancel();
        }
        getNewsData();
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            ProjectNewsBean projectNewsBean = (ProjectNewsBean) v.getTag();
            // Type 0 opens the project detail, 1 the service detail and 2 the question detail,
            // each with the bean's id; any other type does nothing.
            switch (projectNewsBean.getRotationType()) {
                case 0:
                    H5Common.jumpToProjectDetail(mContext, projectNewsBean.getId(), "11");
                    break;
                case 1:
                    H5Common.jumpToServiceDetail(mContext, projectNewsBean.getId());
                    break;
                case 2:
                    QuestionUtil.toQuestionDetailActivity(mContext, projectNewsBean.getId());
                    break;
            }
        }
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Flipping follows focus: it runs while this view has focus and stops when it loses focus.
        if (gainFocus) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

}
