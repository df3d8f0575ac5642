/*
 * Shows a read-only preview of the current user's profile from the locally cached user info: intro
 * text, job types, skills and work samples. Once the view is bound, initData gives each view its
 * own adapter, or swaps to the empty layout when the profile is incomplete. Sample rows report
 * back in two ways: a row tap opens the sample pager at that index, and the link button comes back
 * through the SampleAction callback to open the sample's URL in a browser.
 */
package com.melvelio.monkey.module.userinfo.preview;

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
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.expandtextview.ExpandableTextView;
import com.melvelio.monkey.customview.flowtag.FlowTagView;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.module.imagepaper.SamplePagerActivity;
import com.melvelio.monkey.module.userinfo.SkillAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.io.Serializable;
import java.util.Arrays;

public class PreviewInfoFragment extends BaseFragment implements PreviewSampleAdapter.SampleAction {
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
    /**
     * Kept as a field because it is created in initData and must outlive that call; it calls back
     * into this fragment for link taps.
     */
    private PreviewSampleAdapter sampleAdapter;
    private UserInfoBean userInfoBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previewinfo;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        userInfoBean = ShareCacheHelper.getUserInfo(mContext);
        // A user state of 0 or missing base info means there is nothing to preview, so the data
        // layout is hidden, the empty layout is shown, and no adapters are set up.
        if (userInfoBean.getUserState() == 0 || userInfoBean.getUserBaseInfo() == null) {
            dataLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        dataLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        introTv.setText(userInfoBean.getUserIntro());
        PreviewJobAdapter jobAdapter = new PreviewJobAdapter(mContext);
        jobRV.setAdapter(jobAdapter);
        // Position types are stored as one pipe-separated string of ids, and split takes a regex,
        // so the pipe is escaped. For example "a|b" becomes ["a", "b"], and the job adapter then
        // resolves each id to a display name.
        jobAdapter.setItems(Arrays.asList(userInfoBean.getUserBaseInfo().getPositionType().split("\\|")));

        SkillAdapter skillAdapter = new SkillAdapter(mContext);
        skillRV.setAdapter(skillAdapter);
        skillAdapter.setItems(userInfoBean.getUserSkills());

        sampleAdapter = new PreviewSampleAdapter(mContext, userInfoBean.getUserSampleInfos(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        sampleRV.setLayoutManager(linearLayoutManager);
        sampleRV.setHasFixedSize(true);
        sampleRV.setNestedScrollingEnabled(false);
        // Draws a 0.5dp divider in the E6E6E6 colour resource between sample rows.
        sampleRV.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.colorE6E6E6)));
        sampleRV.setAdapter(sampleAdapter);
        sampleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SamplePagerActivity.class);
                // The whole sample list and the tapped position are passed together so the pager
                // can open on the tapped sample and page through the rest.
                intent.putExtra("userSampleInfos", (Serializable) userInfoBean.getUserSampleInfos());
                intent.putExtra("index", position);
                ActivityUtil.getInstance().startActivity(mContext, intent);
            }
        });
    }

    @Override
    public void toWebPage(UserInfoBean.UserSampleInfos sample) {
        String url = sample.getSampleUrl().startsWith("http") ? sample.getSampleUrl() : "http://" + sample.getSampleUrl();
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        startActivity(it);
    }
}
