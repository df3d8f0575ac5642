package com.melvelio.monkey.customview.richedittext.utils;

import android.content.res.Resources;

/**
 * Screen metrics that need no Context.
 */
public class DisplayUtils {

    public static int getWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
