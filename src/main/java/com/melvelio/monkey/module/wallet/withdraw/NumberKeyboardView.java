/*
 * Builds a 3-by-4 number pad in code: a vertical layout whose rows each hold three equally wide
 * keys, all 52dp high. The digit keys and 删除 are clickable and pass their label to the listener
 * set by setIOnKeyboardListener; the blank key is not clickable. Clicks before a listener is set
 * are dropped.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric pad of four rows (1-9, then an empty key, 0 and 删除) that reports each key to its
 * listener.
 */
public class NumberKeyboardView extends LinearLayout implements View.OnClickListener {
    private static final String DELETE = "删除";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private IOnKeyboardListener listener;

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DEDFE0"));
        // 52dp converted to pixels for this screen, e.g. 156 px at a density of 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at keys 0, 3, 6 and 9, so the twelve keys fill four rows. row is
            // never null when used, because key 0 creates the first row.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEYS[i].equals(DELETE) ? 16 : 22);
            key.setTextColor(Color.parseColor("#333333"));
            // The blank key gets no white background and no click listener, so it shows the gray
            // pad colour and ignores touches.
            if (!KEYS[i].isEmpty()) {
                key.setBackgroundColor(Color.WHITE);
                key.setOnClickListener(this);
            }
            // Width 0 with weight 1 splits each row into three equal keys; the 1px margins let the
            // gray background show through as grid lines.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
        }
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // The key's label is the value reported, so insert events carry "0" to "9".
        String text = ((TextView) v).getText().toString();
        if (text.equals(DELETE)) {
            listener.onDeleteKeyEvent();
        } else {
            listener.onInsertKeyEvent(text);
        }
    }

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }
}
