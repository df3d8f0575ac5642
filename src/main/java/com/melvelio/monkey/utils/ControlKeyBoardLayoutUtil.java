package com.melvelio.monkey.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen's layout for the soft keyboard. The height reported is 0 while the keyboard
 * is hidden: the smallest gap seen under the visible frame (status or navigation bar) is taken as
 * the resting state.
 */
public class ControlKeyBoardLayoutUtil {

    public interface ViewTreeObserverListener {
        void onViewTreeChanger(int height);
    }

    /**
     * While the keyboard is up, scrolls root so that scrollToView (or, when null, the focused view
     * inside root) ends above the keyboard; scrolls back when it is hidden.
     */
    public static void controlKeyboardLayout(Context context, final View root, final View scrollToView) {
        observe(root, new ViewTreeObserverListener() {
            @Override
            public void onViewTreeChanger(int height) {
                View target = scrollToView != null ? scrollToView : root.findFocus();
                if (height > 0 && target != null) {
                    Rect rect = new Rect();
                    root.getWindowVisibleDisplayFrame(rect);
                    int[] location = new int[2];
                    target.getLocationInWindow(location);
                    int scroll = root.getScrollY() + location[1] + target.getHeight() - rect.bottom;
                    root.scrollTo(0, Math.max(scroll, 0));
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /** Reports the keyboard height on every layout change; the caller moves its views. */
    public static void controlKeyboardLayoutWithListener(Context context, View root, ViewTreeObserverListener listener) {
        observe(root, listener);
    }

    public static void controlKeyboardLayoutOnlyHeightListener(Context context, View root, ViewTreeObserverListener listener) {
        observe(root, listener);
    }

    private static void observe(final View root, final ViewTreeObserverListener listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int restingGap = Integer.MAX_VALUE;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int gap = Math.max(root.getRootView().getHeight() - rect.bottom, 0);
                restingGap = Math.min(restingGap, gap);
                listener.onViewTreeChanger(gap - restingGap);
            }
        });
    }
}
