/*
 * Shows each appeal picture as a thumbnail, loading the FileBean's URL into the row's ImageView
 * with GlideUtil.
 */
package com.melvelio.monkey.module.service.appeal;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class AppealPicAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {


    /**
     * Takes a raw List, so element types are not checked at compile time; the activity passes its
     * FileBean list.
     */
    public AppealPicAdapter(List fileBeanList) {
        super(R.layout.adapter_appealdetailpic, fileBeanList);
    }

    @Override
    public int getItemCount() {
        // Only delegates; the count is the size of the backing list.
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        GlideUtil.GlideLoad(mContext, item.getUrl(), (ImageView) helper.getView(R.id.imageIv));
    }
}
