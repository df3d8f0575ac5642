/*
 * Binds each ProjectFileArrBean to an item_project_file_recycler row. Each row shows the file name
 * and registers the delete icon as a child click target. Deletion is left to whoever listens for
 * the adapter's child clicks.
 */
package com.melvelio.monkey.module.release;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.project.ProjectFileArrBean;

import java.util.List;

/**
 * 项目附件列表展示
 */

public class ProjectFileRecyclerAdapter extends BaseQuickAdapter<ProjectFileArrBean, BaseViewHolder> {
    public ProjectFileRecyclerAdapter(@Nullable List<ProjectFileArrBean> data) {
        super(R.layout.item_project_file_recycler, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProjectFileArrBean item) {
        // An empty or null name sets "" explicitly, so a recycled row never keeps the previous
        // item's name.
        if (!TextUtils.isEmpty(item.getFileName())) {
            helper.setText(R.id.tv_file_name, item.getFileName());
        } else {
            helper.setText(R.id.tv_file_name, "");
        }
        // Taps on the delete icon go to the item-child click listener, not the row click listener.
        helper.addOnClickListener(R.id.iv_delete_file);
    }
}
