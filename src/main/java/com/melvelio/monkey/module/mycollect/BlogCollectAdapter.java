/*
 * Binds BlogBean items to one of three row layouts picked by item type: type 0 shows the brief
 * text, type 1 the brief plus one image, and type 2 three images. Every row shows nickname, title,
 * relative created time, view count, comment count, a top badge and an article-state badge.
 * needShowUserInfo controls whether the nickname is visible.
 */
package com.melvelio.monkey.module.mycollect;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class BlogCollectAdapter extends BaseMultiItemQuickAdapter<BlogBean, BaseViewHolder> {
    private Context mContext;
    /**
     * True for the first constructor; only the second constructor can hide nicknames.
     */
    private boolean needShowUserInfo = true;

    public BlogCollectAdapter(Context context, List<BlogBean> data) {
        super(data);
        mContext = context;
        // Type codes 0, 1 and 2 are the ones convert switches on.
        addItemType(0, R.layout.adapter_blog_collect1);
        addItemType(1, R.layout.adapter_blog_collect2);
        addItemType(2, R.layout.adapter_blog_collect3);
    }

    public BlogCollectAdapter(@Nullable List<BlogBean> data, Context context, boolean needShowUserInfo) {
        super(data);
        mContext = context;
        this.needShowUserInfo = needShowUserInfo;
        addItemType(0, R.layout.adapter_blog_collect1);
        addItemType(1, R.layout.adapter_blog_collect2);
        addItemType(2, R.layout.adapter_blog_collect3);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlogBean item) {
        // In this library's setGone the flag means visible, so with 5 items only position 4 shows
        // the footer.
        helper.setGone(R.id.footer_view, helper.getAdapterPosition() == getData().size() - 1);
        helper.setText(R.id.nameTv, item.getNickName());
        helper.setGone(R.id.nameTv, needShowUserInfo);
        helper.setText(R.id.tittleTv, item.getArticleTitle());
        // createTime is parsed to milliseconds and then formatted by DateUtil.getWXTime2.
        helper.setText(R.id.timeTv, DateUtil.getWXTime2(DateUtil.stringToLong(item.getCreateTime())));
        helper.setText(R.id.focusTv, item.getViewNum() + "");
        // collectTv shows the comment count.
        helper.setText(R.id.collectTv, item.getCommentNum() + "");
        helper.setGone(R.id.topTv, item.getTopFlag() == 1);
        // States 0, 2 and 3 show a badge with their text; any other state hides it and clears the
        // text, so a recycled row keeps no stale label.
        switch (item.getArticleState()) {
            case 0:
                helper.setGone(R.id.tv_got_out, true);
                helper.setText(R.id.tv_got_out, "审核中");
                break;
            case 2:
                helper.setGone(R.id.tv_got_out, true);
                helper.setText(R.id.tv_got_out, "审核未通过");
                break;
            case 3:
                helper.setGone(R.id.tv_got_out, true);
                helper.setText(R.id.tv_got_out, "下架");
                break;
            default:
                helper.setGone(R.id.tv_got_out, false);
                helper.setText(R.id.tv_got_out, "");
                break;
        }
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.contentTv, item.getArticleBrief());
                break;
            case 1:
                helper.setText(R.id.contentTv, item.getArticleBrief());
                // Type 1 reads the first image URL and type 2 the first three, each loaded with
                // the default placeholder.
                GlideUtil.GlideLoad(mContext, (String) item.getContentImgs().get(0), R.mipmap.ic_sample_default1, (ImageView) helper.getView(R.id.picIv));
                break;
            case 2:
                GlideUtil.GlideLoad(mContext, (String) item.getContentImgs().get(0), R.mipmap.ic_sample_default1, (ImageView) helper.getView(R.id.picIv1));
                GlideUtil.GlideLoad(mContext, (String) item.getContentImgs().get(1), R.mipmap.ic_sample_default1, (ImageView) helper.getView(R.id.picIv2));
                GlideUtil.GlideLoad(mContext, (String) item.getContentImgs().get(2), R.mipmap.ic_sample_default1, (ImageView) helper.getView(R.id.picIv3));
                break;
        }
    }

}
