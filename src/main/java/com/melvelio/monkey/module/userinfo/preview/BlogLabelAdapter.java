/*
 * Renders article categories as rows of the layout_bloglable layout, each with one radio button.
 * setCategoryId stores the selected id and redraws all rows, so rows whose id equals it show as
 * checked.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.blog.BlogCategoryBean;

import java.util.List;

public class BlogLabelAdapter extends BaseQuickAdapter<BlogCategoryBean, BaseViewHolder> {

    //选中的文章分类id
    private String categoryId = "";

    public BlogLabelAdapter(@Nullable List<BlogCategoryBean> data) {
        super(R.layout.layout_bloglable, data);
    }


    public void setCategoryId(String id) {
        categoryId = id;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BlogCategoryBean itemBean) {

        // For example, a category named "Android" with 12 articles shows "Android 12".
        helper.setText(R.id.label_radio_button, itemBean.getName() + " " + itemBean.getArticleNum());
        // categoryId starts as "", so equals has a receiver; setCategoryId must not be given null.
        helper.setChecked(R.id.label_radio_button, categoryId.equals(itemBean.getId()));
    }

}
