/*
 * Zooms a picture by scaling the view itself rather than its image matrix. A pinch multiplies the
 * current scale and a double tap switches between 1x and 2x; both go through zoom, which clamps
 * the scale to 1–3 and then re-clamps the translation through move. While the scale is above 1,
 * one-finger moves shift the view and the parent is told not to intercept, so the touches stay
 * with the picture.
 */
package com.melvelio.monkey.yuntongxun.chat.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture that zooms: pinch between 1x and 3x, double tap toggles 1x/2x, and a zoomed picture is
 * dragged within its own bounds (the pager then doesn't page).
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Pointer that gave lastX and lastY; a move counts only when the same pointer comes first, so
     * lifting one finger of a pinch doesn't make the view jump.
     */
    private int lastPointerId;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Raw coordinates, since the view's own ones move with its scale and translation.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f
                && event.getPointerId(0) == lastPointerId) {
            move(getTranslationX() + event.getRawX() - lastX, getTranslationY() + event.getRawY() - lastY);
        }
        // Recorded after every event, the down included, so the first move is measured from where
        // the finger went down.
        lastX = event.getRawX();
        lastY = event.getRawY();
        lastPointerId = event.getPointerId(0);
        // Recomputed on every event, so once the scale is back at 1 the parent may take the
        // gesture again.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    private void zoom(float newScale) {
        // Keeps the scale within 1–3: a pinch to 0.8 gives 1, and one to 4 gives 3.
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        // After zooming out the allowed offset shrinks, so the old translation is clamped again;
        // at 1x it becomes 0.
        move(getTranslationX(), getTranslationY());
    }

    private void move(float x, float y) {
        // Scaling about the centre grows each side by half the extra size: a width of 400 at scale
        // 2 allows at most 200 either way.
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }
}
