package com.melvelio.monkey.customview.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and loads an image (path) into it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
