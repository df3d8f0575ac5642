/*
 * Display and input helpers that share one piece of state: the time of the last click check, held
 * in a static field across all callers. The conversions read density from the context's display
 * metrics and round to the nearest pixel. showKeyboard focuses the view before asking the input
 * method manager to show the keyboard. Both keyboard helpers do nothing when no input method
 * service is returned.
 */
package com.melvelio.commonlibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * View helpers: unit conversion, screen sizes, text of input views, soft keyboard, click guard.
 */
public class ViewUtil {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number. For
        // example, 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, int spValue) {
        // scaledDensity includes the user's font size setting, so sp values grow with larger
        // system text.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The height comes from a framework dimen looked up by name, and is 0 when the platform
        // has none.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The trimmed text of the view, "" when it holds none.
     */
    public static String getViewText(TextView view) {
        return getViewText(view, "");
    }

    /**
     * The trimmed text of the view, or defaultText when it is empty.
     */
    public static String getViewText(TextView view, String defaultText) {
        CharSequence text = view.getText();
        String str = text == null ? "" : text.toString().trim();
        return str.length() == 0 ? defaultText : str;
    }

    public static void showKeyboard(View view) {
        // The view is made focusable and given focus first, so the keyboard has a focused target
        // for its input.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the previous call came less than half a second ago.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is updated on every call, including fast ones. Calls arriving 400 ms apart
        // therefore all report fast, and one view's click counts against any other's.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
