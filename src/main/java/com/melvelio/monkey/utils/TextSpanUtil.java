package com.melvelio.monkey.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melvelio.monkey.R;

/**
 * Spans for rich text.
 */
public class TextSpanUtil {

    /**
     * A tappable stretch of text in the given colour (the app's blue by default), underlined or
     * not; the TextView needs LinkMovementMethod for the tap to arrive.
     */
    public static class Clickable extends ClickableSpan {
        private int color;
        private boolean underline;
        private View.OnClickListener listener;

        public Clickable(Context context, View.OnClickListener listener) {
            this(context, ContextCompat.getColor(context, R.color.color0083ff), false, listener);
        }

        public Clickable(Context context, int color, boolean underline, View.OnClickListener listener) {
            this.color = color;
            this.underline = underline;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }
}
