package com.melvelio.monkey.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * For screens drawn under a translucent status bar, where the window is not resized for the soft
 * keyboard: the content is shrunk to the part left visible above the keyboard, and given back
 * its full height when the keyboard goes.
 */
public class SoftHideKeyBoardUtil {
    private View content;
    private View childOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Context context) {
        new SoftHideKeyBoardUtil((Activity) context);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        childOfContent = ((FrameLayout) content).getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(rect);
        int[] location = new int[2];
        content.getLocationInWindow(location);
        int usableHeightNow = rect.bottom - location[1];
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        usableHeightPrevious = usableHeightNow;
        int fullHeight = childOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        // the keyboard takes more than a quarter of the screen
        params.height = fullHeight - rect.bottom > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        childOfContent.requestLayout();
    }
}
