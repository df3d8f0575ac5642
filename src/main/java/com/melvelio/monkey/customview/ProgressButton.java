/*
 * Shows download progress on the button. setState picks the mode, setProgressText stores the
 * clamped progress and sets the label, and onDraw fills the share of the width given by progress
 * before drawing the button itself.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button that, while downloading (state 1), fills from the left up to the progress and shows the
 * percentage after its text; state 0 is a plain button.
 */
public class ProgressButton extends AppCompatButton {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NORMAL;
    private int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill is translucent white so the button's background still shows through the
        // progress area.
        progressPaint.setColor(Color.argb(80, 255, 255, 255));
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgressText(String text, int progress) {
        // Progress is clamped to 0–100, so 130 becomes 100 and −5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // The percentage is appended only if the state is already DOWNLOADING, so setState must
        // come first. Example: ("下载中", 42) shows "下载中 42%".
        setText(state == STATE_DOWNLOADING ? text + " " + this.progress + "%" : text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_DOWNLOADING) {
            // At progress 42 on a 200 px wide button the fill covers 84 px. It is drawn before
            // super.onDraw, so the text lands on top of it.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
