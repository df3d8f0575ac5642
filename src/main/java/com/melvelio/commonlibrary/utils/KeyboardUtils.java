/*
 * Keyboard helpers: showing delegates to ViewUtil.showKeyboard, which focuses the view first.
 * Hiding closes the keyboard of the view's window and does nothing for a null view.
 */
package com.melvelio.commonlibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public class KeyboardUtils {

    public static void ShowKeyboard(View view) {
        ViewUtil.showKeyboard(view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
