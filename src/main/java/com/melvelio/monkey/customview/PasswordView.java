/*
 * Puts an EditText and a tap-to-toggle text side by side. setContentVisible is the one place that
 * switches between masked and plain input and relabels the toggle. Until defaultInit or a tap
 * calls it, the field keeps its default input type and the toggle has no text.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Password field with a "显示/隐藏" switch that shows or masks what was typed.
 */
public class PasswordView extends LinearLayout {

    private final AppCompatEditText editText;
    private final TextView toggleView;
    /**
     * Starts false, matching the masked state that defaultInit sets.
     */
    private boolean visible;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new AppCompatEditText(context);
        // A null background removes the field's own underline and padding, so this row's container
        // supplies the look.
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 lets the field take all the width the toggle leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#4C87F9"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        toggleView.setPadding(padding, padding, padding, padding);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setContentVisible(!visible);
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Masked single-line input with the default hint.
     */
    public void defaultInit() {
        editText.setSingleLine(true);
        setHint("请输入密码");
        setContentVisible(false);
    }

    private void setContentVisible(boolean visible) {
        this.visible = visible;
        // Only the variation changes, between VISIBLE_PASSWORD and PASSWORD; the class stays
        // TYPE_CLASS_TEXT.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // The cursor is put back at the end after the type change, so typing carries on where it
        // left off.
        editText.setSelection(editText.length());
        toggleView.setText(visible ? "隐藏" : "显示");
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public String getContent() {
        // Spaces at either end are trimmed off, so "  abc " comes back as "abc".
        return editText.getText().toString().trim();
    }

    public void clean() {
        editText.setText("");
    }
}
