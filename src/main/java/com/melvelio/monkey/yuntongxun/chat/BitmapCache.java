package com.melvelio.monkey.yuntongxun.chat;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片缓存
 */
public class BitmapCache {

    /**
     * Hands a loaded bitmap to its view; params carry what the load was for (its path first).
     */
    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }
}
