package com.melvelio.monkey.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

/**
 * Price text: a small "¥", the amount in bold and the unit small after it, e.g. "¥120/次". A
 * unit of "元" already names the currency, so no "¥" is put before it.
 */
public class MoneyView extends AppCompatTextView {

    private static final float SMALL = 0.7f;

    public MoneyView(Context context) {
        super(context);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String money, String unit) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (unit == null || !unit.startsWith("元")) {
            append(builder, "¥", new RelativeSizeSpan(SMALL));
        }
        append(builder, money, new StyleSpan(Typeface.BOLD));
        append(builder, unit, new RelativeSizeSpan(SMALL));
        setText(builder);
    }

    private static void append(SpannableStringBuilder builder, String text, Object span) {
        if (text != null && text.length() > 0) {
            builder.append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
