/*
 * Binds each project type as a cell with a name and an icon in the horizontal strip, giving every
 * cell a minimum width of one fifth of the display.
 */
package com.melvelio.monkey.module.tabproject.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.project.ProjectTypeBean;

import java.util.List;

/*
 * @title 项目分类适配器
 */
public class ProjectTypeAdapter extends BaseQuickAdapter<ProjectTypeBean, BaseViewHolder> {
    private Context context;

    public ProjectTypeAdapter(Context context, @Nullable List<ProjectTypeBean> data) {
        super(R.layout.item_project_type, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectTypeBean item) {
        View itemView = helper.itemView;

        //设置每个项的最小宽度，5个平分
        itemView.setMinimumWidth(ViewUtil.getDisplayWidth(context) / 5);
        helper.setText(R.id.tv_name_project_type, item.getName());
        helper.setImageResource(R.id.iv_project_type, item.getIconRes());
    }
}
