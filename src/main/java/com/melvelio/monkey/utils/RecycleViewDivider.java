/*
 * Reserves room for one line per item in getItemOffsets and paints that line into the same room in
 * onDraw, both skipping items that hasDivider rejects. The line is dividerSize thick and is
 * painted with an anti-aliased fill paint set once in the constructor.
 */
package com.melvelio.monkey.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider lines between list items. HORIZONTAL draws lines under the items of a vertical
 * list, VERTICAL draws them to the right of the items of a horizontal one. The margins shorten
 * each line at its start and end; hideLast leaves the last item (a load-more footer) without one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerSize;
    private int marginStart;
    private int marginEnd;
    private boolean hideLast;
    private Paint paint;

    /**
     * The shorter constructors delegate to the last one, using zero margins and hideLast false
     * where these are not given.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation, dividerSize, dividerColor, 0, 0, false);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor, boolean hideLast) {
        this(context, orientation, dividerSize, dividerColor, 0, 0, hideLast);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor,
                              int marginStart, int marginEnd) {
        this(context, orientation, dividerSize, dividerColor, marginStart, marginEnd, false);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor,
                              int marginStart, int marginEnd, boolean hideLast) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        this.hideLast = hideLast;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        if (!hideLast) {
            return true;
        }
        // With hideLast, a view with no adapter position (such as one being removed) and the last
        // adapter item get no line; this path needs an adapter set on the list.
        int position = parent.getChildAdapterPosition(child);
        return position >= 0 && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Zero offsets keep items without a line flush against the next one.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            // HORIZONTAL adds dividerSize below the item; any other value adds it to the right,
            // matching where onDraw paints.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts just below the child's bottom margin, inside the room
                // getItemOffsets reserved, and spans the list's width minus its padding and the
                // two margins.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + dividerSize, paint);
            } else {
                // The vertical case starts after the right margin and spans the height minus
                // padding and margins; for example, height 500, padding 0 and margins 10 and 20
                // give a line from 10 to 480.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + marginStart,
                        left + dividerSize, parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
