/*
 * Replaces the EditText drawing with four bordered boxes across the full width and one dot per
 * character, filled from the left.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Code field drawn as four boxes with a dot for each digit entered. It takes no keyboard input of
 * its own: the code pad beside it sets its text.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 4;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is one dp thick.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the text itself is never drawn. The stroke is centred on
        // each box edge, so the boxes are inset by half the stroke to keep the outer lines inside
        // the view; e.g. width 402 with stroke 2 gives boxes 100 px wide starting at x = 1.
        float half = borderPaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - half * 2) / LENGTH;
        float height = getHeight();
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            box.set(half + i * boxWidth, half, half + (i + 1) * boxWidth, height - half);
            canvas.drawRect(box, borderPaint);
            // Only the first four characters get dots; longer text still draws four.
            if (i < count) {
                // The dot radius is an eighth of the box's shorter side, e.g. 12.5 px for a 100 px
                // box.
                canvas.drawCircle(box.centerX(), box.centerY(), Math.min(boxWidth, height) / 8, dotPaint);
            }
        }
    }
}
