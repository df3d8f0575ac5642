/*
 * Binds the blog category menu: each cell shows a name and an icon loaded through Glide, with a
 * fallback icon. A red dot can appear on the cell whose id is "4", controlled by setShowRedDot.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.blog.MenuBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class BlogMenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    private Context mContext;
    private boolean showRedDot;

    public BlogMenuAdapter(Context context, List data) {
        super(R.layout.adapter_blog_menu, data);
        mContext = context;
    }

    /**
     * Redraws the whole list only when the flag actually changes, so repeated calls with the same
     * value cost nothing.
     */
    public void setShowRedDot(boolean showRedDot) {
        if (this.showRedDot != showRedDot){
            this.showRedDot = showRedDot;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        helper.setText(R.id.nameTv, item.getName());
        GlideUtil.GlideLoad(mContext, item.getIcon(), R.mipmap.icon_find_information, (ImageView) helper.getView(R.id.iconIv));
        // The dot shows only when the flag is on and the item id equals "4"; every other cell
        // hides it.
        helper.setGone(R.id.dotView, showRedDot && item.getId().equals("4"));
    }
}
