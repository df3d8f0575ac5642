/*
 * Feeds a ViewPager one page per banner. Each page is inflated from the banner layout, shows the
 * cover with rounded corners and reports a tap through OnBannerListener. instantiateItem returns
 * the page view itself as the page key. That is why isViewFromObject compares identity and
 * destroyItem removes that same object.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class BlogBannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<BannerBean> imgs;
    private OnBannerListener onBannerListener;

    public interface OnBannerListener {
        void onItemClick(BannerBean bannerBean);
    }

    private LayoutInflater inflater;

    public BlogBannerAdapter(Context mContext, List<BannerBean> imgs, OnBannerListener onBannerListener) {
        this.mContext = mContext;
        this.imgs = imgs;
        this.onBannerListener = onBannerListener;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null or empty list still yields one page. instantiateItem's size check then fails for
        // position 0, so that page gets neither an image load nor a click handler.
        if (imgs == null || imgs.size() == 0) return 1;
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.adapter_blogbanner, null);
        ImageView imgIv = view.findViewById(R.id.imgIv);
        if (imgs != null && imgs.size() > position) {
            loadImageView(imgs.get(position).getCoverImage(), imgIv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the page is built, but the bean is read from
                    // imgs at click time, so the list as it is at that moment decides what is
                    // reported.
                    onBannerListener.onItemClick(imgs.get(position));
                }
            });
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    private void loadImageView(String imageUrl, ImageView imageView) {
        GlideUtil.GlideRoundCornerImage(mContext, imageView, imageUrl, R.mipmap.ic_findbanner_default, 16);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

}
