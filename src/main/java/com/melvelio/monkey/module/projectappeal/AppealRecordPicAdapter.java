/*
 * Binds one attachment. An image URL shows the thumbnail loaded through GlideUtil and hides the
 * file row; any other URL hides the thumbnail and shows the file name. Because the choice is made
 * for each item, the same adapter serves both the image grid and the file list in
 * AppealRecordAdapter.
 */
package com.melvelio.monkey.module.projectappeal;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.List;

public class AppealRecordPicAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    private Context mContext;

    public AppealRecordPicAdapter(Context mContext, List<FileBean> data) {
        super(R.layout.adapter_appealrecordpic, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FileBean item) {

        if (StringUtil.isImageUrl(item.getUrl())) {
            // setGone shows a view when its flag is true, so exactly one of the two views is
            // visible in each branch.
            helper.setGone(R.id.imageIv, true);
            helper.setGone(R.id.ll_project_file, false);
            GlideUtil.GlideLoad(mContext, item.getUrl(), (ImageView) helper.getView(R.id.imageIv));
        } else {
            helper.setGone(R.id.imageIv, false);
            helper.setGone(R.id.ll_project_file, true);
            helper.setText(R.id.tv_file_name, item.getFileName());
        }
    }

}
