/*
 * Renders each top-level job type as a titled row holding its own nested RecyclerView of child job
 * types. On every bind, convert queries the dictionary database for job_type entries whose
 * ParentCode equals the row's DictCode and hands them to a new JobTypeItemAdapter. The outer
 * adapter therefore holds only the parent entries, and child lists are rebuilt, not reused, when
 * rows are recycled.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.List;

public class JobTypeAdapter extends BaseQuickAdapter<DictsBean, BaseViewHolder> {

    private Context mContext;
    private DictsHelper dictsHelper;

    /**
     * list is expected to hold DictsBean items; it is passed raw to BaseQuickAdapter.
     */
    public JobTypeAdapter(Context context, List list) {
        super(R.layout.adapter_jobtype, list);
        this.mContext = context;
        dictsHelper = DbUtil.getDictsHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, DictsBean item) {
        helper.setText(R.id.nameTv, item.getDictName());

        // Children added without their own layout params get full width and wrapped height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the nested list size itself to its content inside the outer row.
        manager.setAutoMeasureEnabled(true);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // A new layout manager is set on each bind, replacing the one the row had for its previous
        // item.
        recyclerView.setLayoutManager(manager);
        // The divider is added once per nested list; a recycled row keeps the one it already has.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            recyclerView.addItemDecoration(new RecycleViewDivider(
                    mContext, 0, ViewUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.colorE6E6E6),
                    ViewUtil.dip2px(mContext, 20), ViewUtil.dip2px(mContext, 20)));
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
        }

        // Each bind runs one query for this item's children, and an item with no children gets an
        // empty list.
        List<DictsBean> typeList = dictsHelper.queryBuilder().where(DictsBeanDao.Properties.DictType.eq("job_type"), DictsBeanDao.Properties.ParentCode.eq(item.getDictCode())).list();
        JobTypeItemAdapter jobTypeItemAdapter = new JobTypeItemAdapter(mContext, typeList);
        recyclerView.setAdapter(jobTypeItemAdapter);
    }
}
