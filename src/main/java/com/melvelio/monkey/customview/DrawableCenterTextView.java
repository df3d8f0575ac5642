/*
 * A TextView whose onDraw moves its content right so that a left compound drawable and its text
 * sit in the middle of the view's width. Without a left drawable it draws as a plain TextView.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	// Shifts the canvas so the left drawable and the text are centred together
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = this.getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				// Measures the whole text as one line, so the centring assumes the text is not
				// wrapped.
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = 0;
				drawableWidth = drawableLeft.getIntrinsicWidth();
				// Example: a 300 px wide view, 100 px of text, a 24 px icon and 8 px of padding
				// give a body of 132 and a shift of (300 - 132) / 2 = 84.
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				canvas.translate((getWidth() - bodyWidth) / 2, 0);

			}
		}
		super.onDraw(canvas);
	}

}
