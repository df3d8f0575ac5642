/*
 * Supplies the page view and data binding for each banner in an MZBannerView carousel. createView
 * inflates the banner layout and caches its image view. onBind then loads that banner's cover into
 * the cached view and routes taps to the registered OnBannerListener, so onBind must follow
 * createView on the same holder.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<BannerBean> {
    private ImageView imgIv;
    private OnBannerListener bannerListener;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_blogbanner, null);
        imgIv = view.findViewById(R.id.imgIv);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final BannerBean data) {
        // 数据绑定
        GlideUtil.GlideRoundCornerImage(context, imgIv, data.getCoverImage(), R.mipmap.ic_findbanner_default, 16);
        imgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener has been set through setListener, a tap is ignored rather than
                // failing.
                if (bannerListener != null) {
                    bannerListener.onItemClick(data);
                }
            }
        });
    }

    public interface OnBannerListener {
        void onItemClick(BannerBean bannerBean);
    }

    public void setListener(OnBannerListener listener) {
        bannerListener = listener;
    }

}
