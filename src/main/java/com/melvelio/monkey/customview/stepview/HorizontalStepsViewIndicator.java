/*
 * Computes one centre x per step when the width or step list changes, then on each draw paints
 * bars between neighbouring circles and a circle or icon per step, all on the vertical midline.
 * circleCenterPointPositionList is rebuilt in place, so the list returned by the getter stays
 * current for a caller reading it from the draw callback. Icons are optional and fall back to
 * plain circles in the reached or unreached colour.
 */
package com.melvelio.monkey.customview.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.melvelio.monkey.model.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The step line of StepView: one circle per step spread evenly across the width, joined by lines.
 * A step with state -1 is not reached yet (default icon, grey); any other state is reached
 * (complete icon, or attention icon for the last reached step). Without icons the circles are
 * drawn plain. After each draw the listener is told, so that StepView can place the labels under
 * the circle centres.
 */
public class HorizontalStepsViewIndicator extends View {

    /**
     * State value of a step not reached yet; every other value counts as reached.
     */
    private static final int STEP_UNDO = -1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> circleCenterPointPositionList = new ArrayList<>();
    private List<StepBean> stepBeanList = new ArrayList<>();
    private int completedLineColor = Color.parseColor("#4C87F9");
    private int unCompletedLineColor = Color.parseColor("#E6E6E6");
    private Drawable defaultIcon;
    private Drawable completeIcon;
    private Drawable attentionIcon;
    private final float radius;
    private final float lineHeight;
    private OnDrawIndicatorListener onDrawListener;

    public HorizontalStepsViewIndicator(Context context) {
        this(context, null);
    }

    public HorizontalStepsViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = dp(7);
        lineHeight = dp(2);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the circle diameter plus 8dp and padding; at density 2 that is 28 + 16 = 44px
        // before padding.
        int height = (int) (radius * 2 + dp(8)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres depend on the width, so they are recomputed here.
        computePositions();
    }

    private void computePositions() {
        circleCenterPointPositionList.clear();
        int count = stepBeanList.size();
        // Example: width 600 and 4 steps give slot 150 and centres 75, 225, 375, 525; Math.max
        // avoids dividing by zero for an empty list.
        float slot = (float) getWidth() / Math.max(count, 1);
        for (int i = 0; i < count; i++) {
            circleCenterPointPositionList.add(slot * i + slot / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // Last reached index, even if an earlier step is still unreached; only that step may show
        // the attention icon.
        int lastReached = -1;
        for (int i = 0; i < stepBeanList.size(); i++) {
            if (stepBeanList.get(i).getState() != STEP_UNDO) {
                lastReached = i;
            }
        }
        for (int i = 0; i < circleCenterPointPositionList.size() - 1; i++) {
            // A bar takes the reached colour when the step it leads into is reached.
            linePaint.setColor(stepBeanList.get(i + 1).getState() != STEP_UNDO ? completedLineColor : unCompletedLineColor);
            // Bars stop at the circle edges, one radius away from each centre.
            canvas.drawRect(circleCenterPointPositionList.get(i) + radius, centerY - lineHeight / 2,
                    circleCenterPointPositionList.get(i + 1) - radius, centerY + lineHeight / 2, linePaint);
        }
        for (int i = 0; i < circleCenterPointPositionList.size(); i++) {
            float x = circleCenterPointPositionList.get(i);
            boolean reached = stepBeanList.get(i).getState() != STEP_UNDO;
            // Unreached steps use defaultIcon; the last reached uses attentionIcon when set, and
            // any other reached step completeIcon.
            Drawable icon = !reached ? defaultIcon : i == lastReached && attentionIcon != null ? attentionIcon : completeIcon;
            if (icon != null) {
                icon.setBounds((int) (x - radius), (int) (centerY - radius), (int) (x + radius), (int) (centerY + radius));
                icon.draw(canvas);
            } else {
                circlePaint.setColor(reached ? completedLineColor : unCompletedLineColor);
                canvas.drawCircle(x, centerY, radius, circlePaint);
            }
        }
        if (onDrawListener != null) {
            // Fires after every draw, so the listener can place views under the current centres
            // each time.
            onDrawListener.ondrawIndicator();
        }
    }

    public void setStepNum(List<StepBean> stepBeanList) {
        // The list is stored as given, not copied, and null becomes an empty list.
        this.stepBeanList = stepBeanList == null ? new ArrayList<StepBean>() : stepBeanList;
        // Before the first layout getWidth is 0, so all centres are 0 until onSizeChanged
        // recomputes them.
        computePositions();
        invalidate();
    }

    /**
     * Returns the live list, cleared and refilled on each recompute.
     */
    public List<Float> getCircleCenterPointPositionList() {
        return circleCenterPointPositionList;
    }

    public void setOnDrawListener(OnDrawIndicatorListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public void setCompletedLineColor(int completedLineColor) {
        this.completedLineColor = completedLineColor;
        invalidate();
    }

    public void setUnCompletedLineColor(int unCompletedLineColor) {
        this.unCompletedLineColor = unCompletedLineColor;
        invalidate();
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
        invalidate();
    }

    public void setCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
        invalidate();
    }

    public void setAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
        invalidate();
    }

    public interface OnDrawIndicatorListener {
        void ondrawIndicator();
    }
}
