/*
 * Supplies the banner widget with full-width image views and loads each banner image into them
 * through the Glide helpers, either with rounded corners or plain, passing the default project
 * banner resource in both cases.
 */
package com.melvelio.monkey.module.tabproject;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.banner.loader.ImageLoaderInterface;
import com.melvelio.monkey.utils.GlideUtil;

public class GlideImagerLoader implements ImageLoaderInterface<ImageView> {

    /**
     * Rounded corners are the default; only the two-argument constructor can turn them off.
     */
    private boolean showRound = true;
    private int height;

    public GlideImagerLoader() {
        // The default height is 200 dp converted to pixels through the application context, so the
        // App instance must already exist.
        height = ViewUtil.dip2px(App.getInstance().getApplicationContext(), 200.0F);
    }

    public GlideImagerLoader(boolean showRound, int height) {
        this.showRound = showRound;
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (showRound) {
            GlideUtil.GlideLoadRoundedCornerImage(context, (String) path, imageView, 10, R.mipmap.ic_default_project_banner);
        } else {
            GlideUtil.GlideLoad(context, (String) path, R.mipmap.ic_default_project_banner, imageView);
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Each view spans the full display width and the configured pixel height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtil.getDisplayWidth(context), height));
        return imageView;
    }

}
