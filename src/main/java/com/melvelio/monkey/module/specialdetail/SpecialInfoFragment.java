/*
 * Shows a user's profile details: an intro text, job tags, skill tags and a list of sample works,
 * or an empty-state layout when there is no data. initData creates the three adapters and
 * configures the sample list, and setUserInfoBean later fills them, so initData must have run
 * before setUserInfoBean is called. Tapping a sample row opens a pager over all samples starting
 * at that row. Tapping a sample's link comes back through toWebPage and opens the URL in a
 * browsing app.
 */
package com.melvelio.monkey.module.specialdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.customview.expandtextview.ExpandableTextView;
import com.melvelio.monkey.customview.flowtag.FlowTagView;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.module.imagepaper.SamplePagerActivity;
import com.melvelio.monkey.module.userinfo.SkillAdapter;
import com.melvelio.monkey.module.userinfo.preview.PreviewJobAdapter;
import com.melvelio.monkey.module.userinfo.preview.PreviewSampleAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecialInfoFragment extends BaseFragment implements PreviewSampleAdapter.SampleAction {
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.emptyLayout)
    RelativeLayout emptyLayout;

    @BindView(R.id.introTv)
    ExpandableTextView introTv;
    @BindView(R.id.jobRV)
    FlowTagView jobRV;
    @BindView(R.id.skillRV)
    FlowTagView skillRV;
    @BindView(R.id.sampleRV)
    RecyclerView sampleRV;

    private PreviewJobAdapter userJobAdapter;
    private SkillAdapter skillAdapter;
    private PreviewSampleAdapter sampleAdapter;

    /**
     * This list is handed by reference to PreviewSampleAdapter and to the pager intent, so it is
     * cleared and refilled in place and never replaced.
     */
    private List<UserInfoBean.UserSampleInfos> userSampleInfos = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(View viewBaseRoot) {
        dataLayout = (LinearLayout) viewBaseRoot.findViewById(R.id.dataLayout);
        emptyLayout = (RelativeLayout) viewBaseRoot.findViewById(R.id.emptyLayout);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previewinfo;
    }

    @Override
    protected void initData() {
        /*RecycleView 就业岗位*/
        userJobAdapter = new PreviewJobAdapter(mContext);
        jobRV.setAdapter(userJobAdapter);
        /*RecycleView 专业技能*/
        skillAdapter = new SkillAdapter(mContext);
        skillRV.setAdapter(skillAdapter);

        // Passing this as the SampleAction is how link taps inside a sample row reach toWebPage.
        sampleAdapter = new PreviewSampleAdapter(mContext, userSampleInfos, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        sampleRV.setLayoutManager(linearLayoutManager);
        sampleRV.setHasFixedSize(true);
        // With nested scrolling off, the list does not consume scroll gestures itself and
        // scrolling is left to the enclosing layout.
        sampleRV.setNestedScrollingEnabled(false);
        // The divider is 0.5dp tall, converted to pixels for the current screen density, and drawn
        // in the E6E6E6 colour resource.
        RecycleViewDivider decoration = new RecycleViewDivider(mContext, 0, ViewUtil.dip2px( mContext,
                0.5f), mContext.getResources().getColor(R.color.colorE6E6E6));
        sampleRV.addItemDecoration(decoration);
        sampleRV.setAdapter(sampleAdapter);

        sampleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SamplePagerActivity.class);
                // The cast holds because the field is an ArrayList; the pager receives the whole
                // list plus the tapped position, so it can open on that sample, e.g. index 2 for
                // the third row.
                intent.putExtra("userSampleInfos", (Serializable) userSampleInfos);
                intent.putExtra("index", position);
                ActivityUtil.getInstance().startActivity(mContext, intent);
            }
        });
        sampleRV.setAdapter(sampleAdapter);
    }

    public void setUserInfoBean(UserInfoBean infoBean) {
        // When infoBean is null, only the visibility changes; the intro, tags and samples keep
        // whatever they showed before.
        if (infoBean == null) {
            dataLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            introTv.setText(infoBean.getUserIntro());
            // split takes a regex, so the pipe is escaped to split on the literal character:
            // "A|B|C" gives three tags, and an empty string gives one empty tag.
            userJobAdapter.setItems(Arrays.asList(infoBean.getUserBaseInfo().getPositionType().split("\\|")));
            skillAdapter.setItems(infoBean.getUserSkills());
            userSampleInfos.clear();
            userSampleInfos.addAll(infoBean.getUserSampleInfos());
            sampleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击作品链接
     *
     * @param data
     */
    @Override
    public void toWebPage(UserInfoBean.UserSampleInfos data) {
        Uri uri = Uri.parse(data.getSampleUrl().startsWith("http") ? data.getSampleUrl() : "http://" + data.getSampleUrl());
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(in);
    }
}
