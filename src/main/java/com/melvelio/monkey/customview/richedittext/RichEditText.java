/*
 * AppCompatEditText with no behaviour of its own; its three constructors only pass their arguments
 * on, so it can be inflated from XML with or without a style attribute.
 */
package com.melvelio.monkey.customview.richedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text field for rich text; UrlTextReplaceUtil fills it.
 */
public class RichEditText extends AppCompatEditText {

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
