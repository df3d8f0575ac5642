package com.melvelio.monkey.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Service cover image, cropped to fill; unless the layout fixes its height, it is 3/4 of its
 * width.
 */
public class ServiceImageView extends AppCompatImageView {

    public ServiceImageView(Context context) {
        this(context, null);
    }

    public ServiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3 / 4);
        }
    }
}
