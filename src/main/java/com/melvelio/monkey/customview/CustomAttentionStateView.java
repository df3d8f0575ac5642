/*
 * A text view with a checked and an unchecked look, each made of a background drawable and a text
 * colour. Both looks are read from styled attributes, with built-in defaults, and setCheck stores
 * the flag and applies the matching pair.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.melvelio.monkey.R;

public class CustomAttentionStateView extends AppCompatTextView {

    private boolean isChecked;
    private int unCheckTextColor;
    private int checkTextColor;
    private int checkBgRes;
    private int unCheckBgRes;

    public CustomAttentionStateView(Context context) {
        this(context, null);
    }

    public CustomAttentionStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAttentionStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 0 checked background, 1 checked text colour, 2 unchecked
        // background, 3 unchecked text colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomAttentionStateView, defStyleAttr, 0);
        checkBgRes = typedArray.getResourceId(0, R.drawable.bg_default_custom_state_view_check);
        unCheckBgRes = typedArray.getResourceId(2, R.drawable.bg_default_custom_state_view_uncheck);
        checkTextColor = typedArray.getColor(1, getResources().getColor(R.color.colorPrimary));
        unCheckTextColor = typedArray.getColor(3, getResources().getColor(R.color.color999999));
        typedArray.recycle();
    }


    /**
     * The constructor only stores the values, so neither look is applied until this is called.
     */
    public void setCheck(boolean isChecked) {
        this.isChecked = isChecked;
        if (this.isChecked) {
            setBackground(getResources().getDrawable(checkBgRes));
            setTextColor(checkTextColor);
        } else {
            setBackground(getResources().getDrawable(unCheckBgRes));
            setTextColor(unCheckTextColor);
        }
    }

    public boolean isCheck() {
        // Returns the last value passed to setCheck, or false if it was never called.
        return isChecked;
    }

}
