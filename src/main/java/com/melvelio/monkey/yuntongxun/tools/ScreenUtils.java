/*
 * Converts dp to pixels with the display density, rounded: 10 dp at density 1.5 gives 15 px.
 */
package com.melvelio.monkey.yuntongxun.tools;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

    /**
     * dp转px
     */
    public static int getMetricsDensity(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
