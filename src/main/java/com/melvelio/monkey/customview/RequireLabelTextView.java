/*
 * Every setText call, including the text set from the layout during construction, goes through the
 * override. It puts a red "*" in front, so getText() always starts with "*".
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * Form label that marks a required field with a red "*" before its text.
 */
public class RequireLabelTextView extends AppCompatTextView {

    public RequireLabelTextView(Context context) {
        this(context, null);
    }

    public RequireLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableStringBuilder builder = new SpannableStringBuilder("*");
        builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null text leaves just the red "*".
        if (text != null) {
            builder.append(text);
        }
        super.setText(builder, BufferType.SPANNABLE);
    }
}
