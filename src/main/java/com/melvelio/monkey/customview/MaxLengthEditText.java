/*
 * Limits how many characters the field takes, through one length filter.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * EditText whose input is cut at the length given to setMaxLength.
 */
public class MaxLengthEditText extends AppCompatEditText {

    public MaxLengthEditText(Context context) {
        super(context);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLength(int maxLength) {
        // setFilters replaces the whole filter array, so this drops any filters set earlier,
        // including a maxLength from the layout.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
