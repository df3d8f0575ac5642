package com.melvelio.monkey.customview.richedit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Helpers for RichEditor.
 */
public class Utils {

    /**
     * Editor padding on each side, in CSS pixels.
     */
    private static final int EDITOR_PADDING = 15;

    /**
     * Size in CSS pixels at which the image file fits the editor width: {width, height}. A wider
     * image is scaled down keeping its shape; an unreadable file gives the editor width and 0.
     */
    public static float[] getImageSize(Context context, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float maxWidth = metrics.widthPixels / metrics.density - 2 * EDITOR_PADDING;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float width = options.outWidth;
        float height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new float[]{maxWidth, 0};
        }
        if (width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        return new float[]{width, height};
    }
}
