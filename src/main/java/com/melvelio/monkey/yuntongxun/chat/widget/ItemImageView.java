/*
 * Holds one int next to the picture, the list position, written by setmPosition and read by
 * getmPosition; it is 0 until set.
 */
package com.melvelio.monkey.yuntongxun.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 记录所在列表位置的ImageView
 */
public class ItemImageView extends ImageView {

    private int mPosition;

    public ItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
