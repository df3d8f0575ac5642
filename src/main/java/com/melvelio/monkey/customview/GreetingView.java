package com.melvelio.monkey.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * Greeting that fits the time of day: morning before 12, afternoon before 18, evening after.
 */
public class GreetingView extends AppCompatTextView {

    public GreetingView(Context context) {
        this(context, null);
    }

    public GreetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        setText(hour < 12 ? "早上好" : hour < 18 ? "下午好" : "晚上好");
    }
}
