package com.melvelio.monkey.customview.expandtextview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Collapsible text of the profile pages; the same view as QuestionTextView.
 */
public class ExpandableTextView extends QuestionTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
