/*
 * Reads whether a navigation bar is present, and its height, from framework resources looked up by
 * name at run time. A missing resource gives id 0.
 */
package com.melvelio.commonlibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * The software navigation bar: whether the device shows one, and its height.
 */
public class NavBarUtil {

    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        // Without the framework flag, a device with no hardware menu key is taken to show a
        // software bar.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
