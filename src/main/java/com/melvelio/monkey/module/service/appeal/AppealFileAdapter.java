/*
 * Lists non-image appeal attachments by file name in the shared project file row, with that row's
 * delete icon hidden.
 */
package com.melvelio.monkey.module.service.appeal;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.upload.FileBean;

import java.util.List;

public class AppealFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    public AppealFileAdapter(@Nullable List<FileBean> data) {
        super(R.layout.item_project_file_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        // A null or empty name clears the text the recycled row already had.
        if (!TextUtils.isEmpty(item.getFileName()))
            helper.setText(R.id.tv_file_name, item.getFileName());
        else
            helper.setText(R.id.tv_file_name, "");
        // setGone with false removes the delete icon from the row, so no delete action is offered
        // here.
        helper.setGone(R.id.iv_delete_file, false);
    }
}
