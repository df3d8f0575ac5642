/*
 * Lets the user pick up to ten skills from a dictionary list and hands the picks back through an
 * event bus. initData reads a DictsBean from the launching intent, loads the "project_skill"
 * entries under its dict code and shows them in a vertical list, where tapping a row toggles it.
 * Selection is held twice: selectArrays maps a list position to its checked state and drives the
 * check icon, while selectDicts holds the chosen beans in the order they were tapped. Saving posts
 * both to subscribers of PubEvent.SaveJobSkills and closes the screen; closing posts nothing.
 */
package com.melvelio.monkey.module.release;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class SkillChooseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.skill_recycler_view)
    RecyclerView skillRecyclerView;
    /**
     * Chosen beans in the order they were picked; the ten-item cap and the empty check on save
     * both read its size.
     */
    private List<DictsBean> selectDicts = new ArrayList<>();
    /**
     * Checked state keyed by list position, not by bean, so it only describes the list loaded in
     * initData; convert reads it to show or hide the check icon.
     */
    private SparseBooleanArray selectArrays = new SparseBooleanArray();

    @Override
    protected int setLayout() {
        return R.layout.activity_skill_choose;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText("所需技能");
        skillRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL,
                ViewUtil.dip2px(mContext, 0.5f),
                mContext.getResources().getColor(R.color.colorE6E6E6),
                ViewUtil.dip2px(mContext, 20), ViewUtil.dip2px(mContext, 20));
        skillRecyclerView.addItemDecoration(recycleViewDivider);
        // With no item animator, notifyItemChanged after a tap redraws the row in place instead of
        // cross-fading it.
        skillRecyclerView.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        // Precondition: the intent must carry a DictsBean under "DICT_BEAN_DATA"; if it is
        // missing, getDictCode throws a NullPointerException.
        DictsBean jobTypeBean = (DictsBean) getIntent().getSerializableExtra("DICT_BEAN_DATA");
        List<DictsBean> cityBeans = DictQuery.queryDict("project_skill", jobTypeBean.getDictCode());
        SkillAdapter adapter = new SkillAdapter(cityBeans);
        skillRecyclerView.setAdapter(adapter);
        // Toggles the tapped row. With ten beans already picked, a tap on an eleventh unpicked row
        // only shows the toast and changes nothing, while a tap on a picked row still clears it.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DictsBean jobTypeBean1 = adapter.getData().get(position);
            boolean selected = selectArrays.get(position);
            if (!selected) {
                if (selectDicts.size() == 10) {
                    showToast("最多只能选择10个技能");
                    return;
                }
                // The contains check keeps a bean from being listed twice, since convert may
                // already have added it when the row was rebound.
                if (!selectDicts.contains(jobTypeBean1)) {
                    selectDicts.add(jobTypeBean1);
                }
            } else {
                selectDicts.remove(jobTypeBean1);
            }
            // The array is flipped only after the list is updated, so the early return at the cap
            // leaves both unchanged.
            selectArrays.put(position, !selected);
            adapter.notifyItemChanged(position);
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing drops the checks and sends no event, so the caller keeps whatever it had
                // before.
                selectArrays.clear();
                finish();
                break;
            case R.id.tv_save:
                if (selectDicts.size() == 0) {
                    showToast("请选择所需技能");
                    return;
                }
                // Both the bean list and the position array are posted, so a subscriber gets the
                // picks and the positions they came from.
                EventBus.getDefault().post(new PubEvent.SaveJobSkills(selectDicts, selectArrays));
                finish();
                break;
        }
    }

    private class SkillAdapter extends BaseQuickAdapter<DictsBean, BaseViewHolder> {

        SkillAdapter(@Nullable List<DictsBean> data) {
            super(R.layout.adapter_jobtypeitem, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictsBean item) {
            helper.setText(R.id.nameTv, item.getDictName());
            // Shows the check icon for positions marked in selectArrays and, as a side effect,
            // adds any such item missing from selectDicts so the list stays in step with the
            // array.
            if (selectArrays != null && selectArrays.get(helper.getAdapterPosition())) {
                helper.getView(R.id.selectIv).setVisibility(View.VISIBLE);
                if (!selectDicts.contains(item)) {
                    selectDicts.add(item);
                }
            } else {
                helper.getView(R.id.selectIv).setVisibility(View.GONE);
            }
        }
    }
}
