/*
 * Places children in a row, each step one child's width minus a third of it, so the next child
 * covers the right third of the one before. onMeasure and onLayout both use step; the measured
 * width adds the last child's uncovered third so it is shown in full.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row of children (avatars) where each one overlaps the one before it by a third of its width.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int step(View child) {
        // For a 60 px child the step is 60 − 20 = 40.
        return child.getMeasuredWidth() - child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int last = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width += step(child);
            // Only the last child's value remains after the loop, giving the part past its final
            // step. Example: three 60 px children step to x = 0, 40 and 80, so width 120 + last 20
            // = 140, which is exactly where the third child ends.
            last = child.getMeasuredWidth() - step(child);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + last + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is pinned to the top padding. Children are laid out in order, so each
            // later child is drawn over the one before it.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += step(child);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
