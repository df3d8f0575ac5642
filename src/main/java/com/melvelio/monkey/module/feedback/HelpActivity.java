/*
 * Shows the help screen: a greeting, a list of questions fetched through QuestionPresenter, and
 * buttons for feedback, feedback history and a service entry. Requests go through the presenter,
 * and results come back through the IQuestionView callbacks. Each callback stops the refresh
 * icon's rotation, but only a successful result replaces the list. The models list is read both by
 * the adapter and by the item-click handler, so it is refilled in place. The feedback and history
 * buttons check login first and send guests to LoginActivity instead.
 */
package com.melvelio.monkey.module.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.feedback.QuestionBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.utils.AnimationUtil;
import com.melvelio.monkey.utils.MeiQiaUtil;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity implements IQuestionView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.updateIv)
    ImageView updateIv;
    @BindView(R.id.updateLayout)
    LinearLayout updateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QuestionAdapter adapter;
    /**
     * Backs both the adapter and item clicks, and is only ever changed by clear-and-add, never
     * reassigned, so a clicked position indexes the same questions that are on screen.
     */
    private List<QuestionBean> models = new ArrayList<>();
    private AnimationUtil animationUtil;
    private QuestionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        setSupportToolbar(toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Draws a 0.5dp divider between rows, converted to pixels for the device density.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE6E6E6)));
        adapter = new QuestionAdapter(mContext, models);
        // While there are no rows the adapter shows empty_layout, which covers both the time
        // before the first response and an empty result.
        adapter.setEmptyView(R.layout.empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YoumengClickEvent.mobClickAgent(mContext ,"question_detail" ,"进入问题详情页");
                // Opens the detail page for the tapped question's id; position indexes models
                // directly, so models must stay in step with what the adapter displays.
                H5Common.jumpToFeedBackDetail(HelpActivity.this,models.get(position).getId());
            }
        });
    }

    @Override
    protected void initData() {
        animationUtil = new AnimationUtil(mContext);
        animationUtil.initRotateAnimation1();
        // This presenter's callbacks touch adapter and updateIv, so initView must already have
        // created them before a getList response arrives.
        presenter = new QuestionPresenter(this);
        presenter.getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the greeting picks up changes made while another screen was on
        // top; without user info the text is left unchanged.
        if (ShareCacheHelper.getUserInfo(mContext) != null) {
            // A null or empty nickname falls back to the cached telephone: an empty nickname shows
            // "Hi," followed by the phone, while a nickname of "Tom" shows "Hi,Tom".
            nameTv.setText(String.format("Hi,%s", StringUtil.isNullOrEmpty(ShareCacheHelper.getUserInfo(mContext).getNickName())?
                    ShareCacheHelper.getCacheTelephone(mContext) : ShareCacheHelper.getUserInfo(mContext).getNickName()));
        }
    }

    @OnClick({R.id.tv_right, R.id.updateLayout,R.id.feedbackBtn,R.id.serviceBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updateLayout:
                YoumengClickEvent.mobClickAgent(mContext ,"update_question" ,"点击换一换");
                // The icon keeps spinning until showQuestionList, showQuestionEmpty or showError
                // clears it; a repeated tap restarts the animation and sends another request.
                updateIv.startAnimation(animationUtil.getRotateAnimation1());
                presenter.getList();
                break;
            case R.id.feedbackBtn:
                // Guests are sent to LoginActivity instead, and this code does not reopen the
                // feedback screen after login.
                if (ShareCacheHelper.isLogin(mContext)){
                    startActivity(new Intent(mContext,FeedBackActivity.class));
                }else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.serviceBtn:
                MeiQiaUtil.startActivity(mContext);
                break;
            case R.id.tv_right:
                if (ShareCacheHelper.isLogin(mContext)) {
                    startActivity(new Intent(mContext, FBHistoryActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }

    }

    @Override
    public void showQuestionList(BasePagerBean<QuestionBean> pagerBean) {
        updateIv.clearAnimation();
        // Clearing first drops the old questions; pagerBean.getList() must not be null here, or
        // addAll throws.
        models.clear();
        models.addAll(pagerBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showQuestionEmpty() {
        // Only the spinner stops; the previously shown questions stay in place.
        updateIv.clearAnimation();
    }

    @Override
    public void showError(int code) {
        // The code is not used; current rows stay visible and only the spinner stops.
        updateIv.clearAnimation();
    }
}
