/*
 * Shows a horizontal step indicator with a text label for each step. setStepViewTexts hands the
 * step list to the HorizontalStepsViewIndicator. After each draw, the indicator calls
 * ondrawIndicator. That method rebuilds every label in the text container and centres each one on
 * its step's circle. Label colours and size are read only during that rebuild, so a setter change
 * appears at the next indicator draw. The setters return this so calls can be chained.
 */
package com.melvelio.monkey.customview.stepview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.model.StepBean;

import java.util.List;

/**
 * 集成了步骤条及对应描述文本的View
 */
public class StepView extends LinearLayout implements HorizontalStepsViewIndicator.OnDrawIndicatorListener {
    /**
     * Inflated child that draws the circles and lines, supplies the circle centre x positions and
     * calls back here after drawing.
     */
    private HorizontalStepsViewIndicator mStepsViewIndicator;
    private RelativeLayout mTextContainer;
    private List<StepBean> mStepBeanList;
    /**
     * Used for labels of steps whose state is not 0. The next field is used for state 0 labels,
     * which are also bold.
     */
    private int mUnComplectedTextColor = ContextCompat.getColor(getContext(), R.color.color999999);
    private int mComplectedTextColor = ContextCompat.getColor(getContext(), R.color.color333333);
    private TextView mTextView;
    /**
     * Label size in sp, since it is applied with COMPLEX_UNIT_SP.
     */
    private int mTextSize = 13;
    private int mComplectingPosition;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_step_view, this);
        mStepsViewIndicator = view.findViewById(R.id.steps_indicator);
        mStepsViewIndicator.setOnDrawListener(this);
        mTextContainer = view.findViewById(R.id.rl_text_container);
    }

    /**
     * The indicator takes its step count from this list, and the labels are built from the same
     * list on the next indicator draw.
     */
    public StepView setStepViewTexts(List<StepBean> list) {
        this.mStepBeanList = list;
        mStepsViewIndicator.setStepNum(mStepBeanList);
        return this;
    }

    public StepView setStepViewUnComplectedTextColor(@ColorInt int unComplectedTextColor) {
        this.mUnComplectedTextColor = unComplectedTextColor;
        return this;
    }

    public StepView setStepViewComplectedTextColor(@ColorInt int complectedTextColor) {
        this.mComplectedTextColor = complectedTextColor;
        return this;
    }

    public StepView setStepsViewIndicatorUnCompletedLineColor(@ColorInt int unCompletedLineColor) {
        mStepsViewIndicator.setUnCompletedLineColor(unCompletedLineColor);
        return this;
    }

    public StepView setStepsViewIndicatorCompletedLineColor(@ColorInt int completedLineColor) {
        mStepsViewIndicator.setCompletedLineColor(completedLineColor);
        return this;
    }

    public StepView setStepsViewIndicatorDefaultIcon(Drawable defaultIcon) {
        mStepsViewIndicator.setDefaultIcon(defaultIcon);
        return this;
    }

    public StepView setStepsViewIndicatorCompleteIcon(Drawable completeIcon) {
        mStepsViewIndicator.setCompleteIcon(completeIcon);
        return this;
    }

    public StepView setStepsViewIndicatorAttentionIcon(Drawable attentionIcon) {
        mStepsViewIndicator.setAttentionIcon(attentionIcon);
        return this;
    }

    /**
     * Zero or negative sizes are ignored and the previous size is kept, which is 13 by default.
     */
    public StepView setTextSize(int size) {
        if (size > 0) {
            this.mTextSize = size;
        }
        return this;
    }

    @Override
    public void ondrawIndicator() {
        if (mTextContainer != null) {
            // Clearing first means each redraw replaces the labels instead of adding a second set.
            mTextContainer.removeAllViews();
            List<Float> complectedXPosition = mStepsViewIndicator.getCircleCenterPointPositionList();
            // get(i) below needs at least as many circle positions as there are steps.
            if (mStepBeanList != null && complectedXPosition != null && complectedXPosition.size() > 0) {
                for (int i = 0; i < mStepBeanList.size(); i++) {
                    StepBean stepBean = mStepBeanList.get(i);
                    mTextView = new TextView(getContext());
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                    mTextView.setText(stepBean.getName());
                    // An UNSPECIFIED spec lets the label measure to its natural text width, which
                    // the centring step needs.
                    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    mTextView.measure(spec, spec);
                    int measuredWidth = mTextView.getMeasuredWidth();
                    // Example: a circle centre of 120.0 and a width of 45 give 45 / 2 = 22 by
                    // integer division, so x = 98.0.
                    mTextView.setX(complectedXPosition.get(i) - measuredWidth / 2);
                    mTextView.setLayoutParams(new ViewGroup.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // State 0 gets the completed colour in bold. Any other state gets the
                    // uncompleted colour in the TextView's default typeface.
                    if (stepBean.getState() == 0) {
                        mTextView.setTypeface(null, Typeface.BOLD);
                        mTextView.setTextColor(mComplectedTextColor);
                    } else {
                        mTextView.setTextColor(mUnComplectedTextColor);
                    }
                    mTextContainer.addView(mTextView);
                }
            }
        }
    }
}
