package com.melvelio.monkey.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Keeps a money input to at most the given number of decimals and at most maxValue: a leading
 * "." becomes "0.", extra decimals are cut and a larger amount is replaced by maxValue.
 */
public class DecimalTextWatch implements TextWatcher {
    private EditText editText;
    private int digits;
    private double maxValue;

    public DecimalTextWatch(EditText editText, int digits, double maxValue) {
        this.editText = editText;
        this.digits = digits;
        this.maxValue = maxValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int dot = fixed.indexOf('.');
        if (dot >= 0 && fixed.length() - dot - 1 > digits) {
            fixed = fixed.substring(0, dot + digits + 1);
        }
        try {
            if (Double.parseDouble(fixed) > maxValue) {
                fixed = BigDecimal.valueOf(maxValue).setScale(digits, BigDecimal.ROUND_DOWN)
                        .stripTrailingZeros().toPlainString();
            }
        } catch (NumberFormatException ignored) {
            // an empty or unfinished number is left as typed
        }
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
