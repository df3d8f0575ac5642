/*
 * Fixed error panel: its constructor inflates layout_errorview into itself, with no content to set
 * and no listeners.
 */
package com.melvelio.monkey.customview.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melvelio.monkey.R;

public class ErrorView extends LinearLayout {
    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_errorview, this);
    }
}
