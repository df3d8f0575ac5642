/*
 * Money amount input: each constructor installs an input filter that drops a typed space and, when
 * the minimum is above zero, a zero typed at the start. setMaxValue attaches a DecimalTextWatch
 * built with two decimal places and that maximum. The filter reads minValue on every edit, so
 * setMinValue applies from the next keystroke.
 */
package com.melvelio.monkey.customview.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.melvelio.monkey.utils.DecimalTextWatch;

/**
 * 金钱输入框
 * 不能输入空格，可设置最小值、最大值；小数点后保留两位
 */
public class MoneyInputEditText extends AppCompatEditText {
    private double minValue;
    private double maxValue;
    private DecimalTextWatch decimalTextWatch;
    private InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String content = getText().toString();

            // Only a source that is exactly one space is matched here, so a pasted string
            // containing spaces is let through.
            if (source.equals(" "))
                return "";

            // With minValue 0.01, typing 0 at position 0 is dropped; with the default 0 a leading
            // zero stays allowed.
            if (minValue > 0 && source.equals("0") && dstart == 0)
                return "";

            return source;
        }
    };

    public MoneyInputEditText(Context context) {
        super(context);
        setFilters(new InputFilter[]{filter});
    }

    public MoneyInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{filter});
    }

    public MoneyInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{filter});
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        // The watcher of an earlier call is replaced, so only the latest maximum applies.
        this.removeTextChangedListener(decimalTextWatch);
        decimalTextWatch = new DecimalTextWatch(this, 2, maxValue);
        this.addTextChangedListener(decimalTextWatch);
    }

}
