/*
 * Feeds a list of data models to the SimpleBanner carousel and fills its page hooks: each page is
 * a centre-cropped ImageView, bindPage hands the model at a position to the XBannerAdapter to
 * load, and onPageClick hands it to the OnItemClickListener. Both are optional; without them pages
 * stay blank and clicks do nothing. setBannerData starts the banner at once, so loadImage can be
 * called before or after it.
 */
package com.melvelio.monkey.customview.banner.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.melvelio.monkey.customview.banner.SimpleBanner;

import java.util.List;

/**
 * Carousel fed with data models: each page is an ImageView that the XBannerAdapter fills from its
 * model, and a click reports the model with its position.
 */
public class XBanner extends SimpleBanner {

    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(List<?> models) {
        setImages(models);
        start();
    }

    /**
     * Pages built before the adapter was set are rebuilt with it.
     */
    public void loadImage(XBannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
        // With no models yet there is nothing to restart; the adapter just waits for the start in
        // setBannerData.
        if (!images.isEmpty()) {
            start();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected View createPageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    protected void bindPage(View view, int position) {
        if (bannerAdapter != null) {
            // position indexes the list given to setImages, so the adapter gets the same model
            // that a click at that position would report.
            bannerAdapter.loadBanner(this, images.get(position), view, position);
        }
    }

    @Override
    protected void onPageClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, images.get(position), view, position);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
