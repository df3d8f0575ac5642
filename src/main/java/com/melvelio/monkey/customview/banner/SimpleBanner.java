/*
 * Runs an image carousel. The images list is shared by the adapter, which builds each page through
 * the image loader, and by nextPage, which turns the pages on the main-thread handler. Call
 * setImageLoader and setImages first, then start(), which builds the adapter and dots and begins
 * the timer. startAutoPlay and stopAutoPlay control the timer. The autoPlay flag lets the timer
 * stop when the view leaves the window and start again when it comes back.
 */
package com.melvelio.monkey.customview.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melvelio.monkey.customview.banner.listener.OnBannerListener;
import com.melvelio.monkey.customview.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image, a row of dots for the current page, and a turn to the next
 * page every few seconds while it is shown. Set the loader and the images, then call start().
 */
public class SimpleBanner extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long DELAY_TIME = 3000;

    /**
     * The adapter reads this list directly, so call start() again after setImages to rebuild the
     * pages and dots.
     */
    protected final List<Object> images = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoaderInterface imageLoader;
    private OnBannerListener onBannerListener;
    /**
     * Remembers whether play was requested, so onAttachedToWindow knows to restart the timer.
     */
    private boolean autoPlay;

    /**
     * Turns to the next page and reposts itself. The modulo wraps the last page back to the first:
     * with 3 images, page 2 goes to 0. With one image or none, it neither turns nor reposts, so
     * the timer stops.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public SimpleBanner(Context context) {
        this(context, null);
    }

    public SimpleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setPadding(0, 0, 0, dp(8));
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(indicator, indicatorParams);
        // Every page change, by swipe or timer, moves the highlighted dot.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public SimpleBanner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public SimpleBanner setImages(List<?> imageList) {
        images.clear();
        if (imageList != null) {
            images.addAll(imageList);
        }
        return this;
    }

    /**
     * A gravity without a horizontal part keeps the dots centred.
     */
    public void setIndicatorGravity(int gravity) {
        // Example: Gravity.BOTTOM alone has no horizontal part, so it becomes BOTTOM |
        // CENTER_HORIZONTAL.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        ((LayoutParams) indicator.getLayoutParams()).gravity = gravity;
        indicator.requestLayout();
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    /**
     * Builds the pages from the current images, shows the first one and starts turning pages.
     */
    public void start() {
        // A new adapter each time makes the pager rebuild all pages from the images as they are
        // now.
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // A single image gets no dots, and selectDot then has nothing to colour.
        if (images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = params.rightMargin = dp(3);
                indicator.addView(dot, params);
            }
        }
        selectDot(0);
        // Posting happens only through startAutoPlay, so start() also turns on play after the view
        // is reattached.
        startAutoPlay();
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing any pending turn first stops repeated calls from running two timers that would
        // turn pages twice as fast.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, DELAY_TIME);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending turn is removed, and autoPlay is kept, so a banner that comes back into
        // the window starts playing again.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * The image loader must be set before start(), because every page is created through it.
     * Subclasses can override this and bindPage to supply their own pages.
     */
    protected View createPageView(Context context) {
        return imageLoader.createImageView(context);
    }

    @SuppressWarnings("unchecked")
    protected void bindPage(View view, int position) {
        imageLoader.displayImage(getContext(), images.get(position), view);
    }

    /**
     * Reports the tapped page's position to the listener, if one is set.
     */
    protected void onPageClick(View view, int position) {
        if (onBannerListener != null) {
            onBannerListener.OnBannerClick(position);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A new oval is made for each dot on every change: opaque white for the current page,
            // translucent white for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.argb(120, 255, 255, 255));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so the match is by
            // identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View view = createPageView(container.getContext());
            bindPage(view, position);
            // Each page's listener keeps the position it was created for and reports it on a tap.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageClick(view, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the page view, so destroying a page just removes that view from the
            // pager.
            container.removeView((View) object);
        }
    }
}
