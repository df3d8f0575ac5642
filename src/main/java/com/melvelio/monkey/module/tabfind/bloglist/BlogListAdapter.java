/*
 * Binds blog list rows for a RecyclerView, choosing one of three layouts by each item's view type:
 * 0 shows text only, 1 shows text and one image, 2 shows three images. Both constructors register
 * the same three layouts. The second constructor can hide the author name row. Every row shows the
 * title, formatted time, counters, a pinned flag and a state label driven by the article state.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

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

public class BlogListAdapter extends BaseMultiItemQuickAdapter<BlogBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Defaults to true, so the first constructor always shows the author name; only the second
     * constructor can turn it off.
     */
    private boolean needShowUserInfo = true;

    public BlogListAdapter(Context context, List<BlogBean> data) {
        super(data);
        mContext = context;
        addItemType(0, R.layout.adapter_blog1);
        addItemType(1, R.layout.adapter_blog2);
        addItemType(2, R.layout.adapter_blog3);

    }

    public BlogListAdapter(@Nullable List<BlogBean> data, Context context, boolean needShowUserInfo) {
        super(data);
        mContext = context;
        this.needShowUserInfo = needShowUserInfo;
        addItemType(0, R.layout.adapter_blog1);
        addItemType(1, R.layout.adapter_blog2);
        addItemType(2, R.layout.adapter_blog3);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlogBean item) {
        helper.setText(R.id.nameTv, item.getNickName());
        // The library's setGone takes a visibility flag, so true shows the name and false removes
        // it from the layout.
        helper.setGone(R.id.nameTv,needShowUserInfo);
        helper.setText(R.id.tittleTv, item.getArticleTitle());
        // createTime arrives as a string; it is converted to a long timestamp before being
        // formatted for display.
        helper.setText(R.id.timeTv, DateUtil.getWXTime2(DateUtil.stringToLong(item.getCreateTime())));
        // focusTv displays the view count and collectTv displays the comment count.
        helper.setText(R.id.focusTv, "" + item.getViewNum());
        helper.setText(R.id.collectTv, "" + item.getCommentNum());
        helper.setGone(R.id.topTv, item.getTopFlag() == 1);

        // States 0, 2 and 3 show a label meaning under review, rejected and taken down. Any other
        // state hides the label and clears its text so a recycled row keeps no stale label.
        switch (item.getArticleState()) {
            case 0:
                helper.setGone(R.id.tv_got_out, true);
                helper.setText(R.id.tv_got_out, "审核中");
                break;
            case 3:
                helper.setGone(R.id.tv_got_out, true);
                helper.setText(R.id.tv_got_out, "已下架");
                break;
            case 2:
                helper.setGone(R.id.tv_got_out, true);
                helper.setText(R.id.tv_got_out, "审核未通过");
                break;
            default:
                helper.setGone(R.id.tv_got_out, false);
                helper.setText(R.id.tv_got_out, "");
                break;

        }


        // The row's layout follows its view type, so type 1 needs at least one entry in
        // contentImgs and type 2 needs at least three. Fewer entries make get() throw.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.contentTv, item.getArticleBrief());
                break;
            case 1:
                helper.setText(R.id.contentTv, item.getArticleBrief());
                GlideUtil.GlideLoad(mContext, item.getContentImgs().get(0), R.mipmap.ic_sample_default1, (ImageView) helper.getView(R.id.picIv));
                break;
            case 2:
                GlideUtil.GlideLoad(mContext, item.getContentImgs().get(0), R.mipmap.ic_sample_default1, (ImageView) helper.getView(R.id.picIv1));
                GlideUtil.GlideLoad(mContext, item.getContentImgs().get(1), R.mipmap.ic_sample_default1, (ImageView) helper.getView(R.id.picIv2));
                GlideUtil.GlideLoad(mContext, item.getContentImgs().get(2), R.mipmap.ic_sample_default1, (ImageView) helper.getView(R.id.picIv3));
                break;
        }

    }
}
