/*
 * Binds each BlogBean to an item_nav_project_blog card that shows only its cover image, loaded
 * with rounded corners through GlideUtil and using ic_banner_default as the default image.
 */
package com.melvelio.monkey.module.tabproject.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class ProjectBlogAdapter extends BaseQuickAdapter<BlogBean, BaseViewHolder> {

    private Context context;

    public ProjectBlogAdapter(Context context, @Nullable List<BlogBean> data) {
        super(R.layout.item_nav_project_blog, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlogBean item) {
        ImageView blogBg = helper.getView(R.id.iv_blog_bg);
        // The Context kept in the constructor is the one handed to GlideUtil for every card.
        GlideUtil.GlideRoundCornerImage(context, blogBg, item.getCoverImageUrl(), R.mipmap.ic_banner_default, 16);
    }
}
