/*
 * Binds one appeal record row: its time, description, status label and color, plus two nested
 * lists built from the record's attached files. Attachments whose URL passes isImageUrl go into a
 * four-column image grid and into a parallel URL list for the full-screen pager. The rest go into
 * a vertical file list that opens a file preview. Both nested lists use AppealRecordPicAdapter and
 * are rebuilt on every bind.
 */
package com.melvelio.monkey.module.projectappeal;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.model.bean.project.AppealRecordBean;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.projectdetail.ProjectFilePreviewActivity;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class AppealRecordAdapter extends BaseQuickAdapter<AppealRecordBean, BaseViewHolder> {

    private Context mContext;

    public AppealRecordAdapter(Context mContext, @Nullable List<AppealRecordBean> data) {
        super(R.layout.adapter_appealrecord, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppealRecordBean item) {
        // imgs and items are filled in the same loop and in the same order, so one grid position
        // indexes both lists.
        final ArrayList<String> imgs = new ArrayList<>();
        final List<FileBean> file = new ArrayList<>();// 文件
        final List<FileBean> items = new ArrayList<>(); // 图片
        // A null or empty attachment list leaves all three lists empty, so both nested adapters
        // start with no rows.
        if (item.getFilesArr() != null && item.getFilesArr().size() > 0) {

            for (FileBean fileBean : item.getFilesArr()) {
                if (!StringUtil.isImageUrl(fileBean.getUrl())) {
                    file.add(fileBean);
                } else {
                    imgs.add(fileBean.getUrl());
                    items.add(fileBean);
                }
            }

        }
        // The creation time is shown in the yyyy.MM.dd HH:mm pattern.
        helper.setText(R.id.timeTv, DateUtil.formatDateTime(item.getCreateTime(), "yyyy.MM.dd HH:mm"));
        helper.setText(R.id.contentTv, item.getContent());
        helper.setText(R.id.statusTv, getStatus(item.getState()));
        // Only the exact state "2" gets the 999999 color; null and every other value use FC5B31.
        // The label comes from getStatus, so "2" and, for example, "7" both read as closed but
        // have different colors.
        helper.setTextColor(R.id.statusTv, item.getState()==null?mContext.getResources().getColor(R.color.colorFC5B31):item.getState().equals("2") ? mContext.getResources().getColor(R.color.color999999) : mContext.getResources().getColor(R.color.colorFC5B31));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        // Nested scrolling is off so that the outer list does all the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        // Adds the divider only on the first bind of this view, so a recycled row keeps a single decoration.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            recyclerView.addItemDecoration(new RecycleViewDivider(mContext, GridLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 5),
                    mContext.getResources().getColor(R.color.colorWhite)));
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter on each bind replaces whatever the recycled row showed before.
        AppealRecordPicAdapter appealRecordPicAdapter = new AppealRecordPicAdapter(mContext, items);
        recyclerView.setAdapter(appealRecordPicAdapter);
        appealRecordPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                // Passes the whole URL list with the clicked index, so the pager can move through
                // every image of this record.
                intent.putExtra("image_urls", imgs);
                intent.putExtra("image_index", position);
                ActivityUtil.getInstance().startActivity(mContext,intent);
            }
        });
        RecyclerView file_recyclerView = helper.getView(R.id.file_recyclerView);
        file_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        AppealRecordPicAdapter appealRecordFileAdapter = new AppealRecordPicAdapter(mContext, file);
        appealRecordFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ProjectFilePreviewActivity.class);
                // The file list's position indexes file directly, because that adapter was built
                // on that same list.
                intent.putExtra("FILE_URL", file.get(position).getUrl());
                intent.putExtra("FILE_NAME", file.get(position).getFileName());
                intent.putExtra("FILE_SIZE", file.get(position).getFileSize());
                ActivityUtil.getInstance().startActivity(mContext,intent);
            }
        });
        file_recyclerView.setAdapter(appealRecordFileAdapter);
    }

    private String getStatus(String status) {
        String statusStr;
        // A null status is switched on as an empty string; any value other than
        // "0" or "1" shows as closed.
        switch (status == null ? "" : status) {
            case "0":
                statusStr = "待处理";
                break;
            case "1":
                statusStr = "处理中";
                break;
            default:
                statusStr = "已关闭";
                break;
        }
        return statusStr;
    }
}
