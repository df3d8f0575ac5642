package com.melvelio.monkey.utils;

import android.view.View;

/**
 * Whether a touch, in screen coordinates (MotionEvent raw x/y), lands on a view.
 */
public class TouchPointUtil {

    public static boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
