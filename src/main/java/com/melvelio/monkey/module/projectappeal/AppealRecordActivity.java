/*
 * Lists a project's appeal records page by page, with pull-to-refresh, load-more and an empty view
 * that switches between a no-data state and a no-network state. initView wires the list and its
 * refresh and load-more listeners; initData registers the network receiver, reads PROJECT_ID,
 * creates the presenter and requests page 1. The presenter answers through showRecordList,
 * showProjectEmpty or showError, which share pageIndex and list with every request path. Refresh,
 * the retry button and a regained connection all reset pageIndex to 1, so the next result replaces
 * the list instead of being appended to it.
 */
package com.melvelio.monkey.module.projectappeal;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.project.AppealRecordBean;
import com.melvelio.monkey.service.NetworkConnectionReceiver;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class AppealRecordActivity extends BaseActivity implements IAppealRecordView, NetworkConnectionReceiver.NetChangeListener, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AppealRecordAdapter adapter;
    /**
     * Backing list handed to the adapter; showRecordList changes it in place and then notifies the
     * adapter.
     */
    private List<AppealRecordBean> list = new ArrayList<>();
    /**
     * Page last requested, starting at 1; a result for page 1 clears the list, and results for
     * later pages are appended.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private AppealRecordPresenter presenter;
    private ImageView iv_empty;
    private AppCompatButton btn_load_again;
    private TextView tv_empty;
    private String projectId;
    private NetworkConnectionReceiver connectionReceiver;

    @Override
    protected int setLayout() {
        return R.layout.activity_appealrecord;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("申诉记录");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showRecordList clear the list before it adds the fresh
                // page.
                pageIndex = 1;
                presenter.getRecordList(pageIndex, pageSize, projectId);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new AppealRecordAdapter(mContext, list);

        // Inflated without a parent. Its icon, text and retry button are kept in fields so that
        // onNetChange can restyle this same view later.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        tv_empty = empty.findViewById(R.id.tv_empty);
        iv_empty = empty.findViewById(R.id.iv_empty);
        btn_load_again = empty.findViewById(R.id.btn_load_again);
        btn_load_again.setOnClickListener(this);
        adapter.setEmptyView(empty);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Increments pageIndex before the request; showError steps it back if the load fails.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getRecordList(pageIndex, pageSize, projectId);
        }, recyclerView);
        // Draws a 10dp divider between record rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 10),
                getResources().getColor(R.color.colorfafafa)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void initData() {

        // 注册广播监听网路变化
        connectionReceiver = new NetworkConnectionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Unregistered in onDestroy, which checks for null in case this registration never
        // happened.
        mContext.registerReceiver(connectionReceiver, intentFilter);
        // Read before the first request, which sends it as projectId.
        projectId = getIntent().getStringExtra("PROJECT_ID");
        // The refresh, load-more and retry listeners set up in initView call this presenter, so
        // their requests depend on it being assigned here.
        presenter = new AppealRecordPresenter(AppealRecordActivity.this);
        // Shows the spinner for the first load; each of the three result callbacks turns it off
        // again.
        refreshLayout.setRefreshing(true);
        presenter.getRecordList(pageIndex, pageSize, projectId);
    }
    /**
     * 广播接收器销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectionReceiver != null) {
            mContext.unregisterReceiver(connectionReceiver);
        }
    }
    @Override
    public void showRecordList(BasePagerBean<AppealRecordBean> bean) {
        refreshLayout.setRefreshing(false);
        // pageIndex decides whether to replace or append: page 1 clears first, so a refresh does
        // not duplicate rows.
        if (pageIndex == 1) {
            list.clear();
        }
        list.addAll(bean.getList());
        // For a first page, load-more is switched off when the rows do not fill the screen.
        if (bean.getPage() == 1) {
            adapter.disableLoadMoreIfNotFullPage();
        }
        adapter.notifyDataSetChanged();
        // loadMoreComplete resets the footer first; loadMoreEnd then marks that nothing more will
        // load. Example: with pageSize 20 and a count of 45, the list holds 45 rows after page 3,
        // so loading ends there.
        adapter.loadMoreComplete();
        if (bean.getPage() == pageIndex || list.size() == bean.getCount()) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showProjectEmpty() {
        // Only stops the spinner; the list and pageIndex stay as they were.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(int statusCode) {
        refreshLayout.setRefreshing(false);
        // Marks load-more as failed and steps pageIndex back so a retry asks for the same page;
        // rows already loaded stay on screen.
        if (pageIndex > 1) {
            pageIndex--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onClick(View v) {
        // Retry from the empty view reloads from page 1.
        if (v.getId() == R.id.btn_load_again) {
            refreshLayout.setRefreshing(true);
            pageIndex = 1;
            presenter.getRecordList(pageIndex, pageSize, projectId);
        }
    }

    @Override
    public void onNetChange(boolean netWorkState) {
        // Back online: restores the default empty view, hides retry and reloads from page 1.
        if (netWorkState) {// 网络连接成功
            iv_empty.setImageResource(R.mipmap.ic_default_empty);
            tv_empty.setText("空空如也，什么都没有～");
            btn_load_again.setVisibility(View.GONE);
            refreshLayout.setRefreshing(true);
            pageIndex = 1;
            presenter.getRecordList(pageIndex, pageSize, projectId);
        } else {// 网络连接失败
            // Offline: only the empty view changes; rows already shown and pageIndex are
            // untouched.
            iv_empty.setImageResource(R.mipmap.ic_empty_net_work);
            tv_empty.setText("OOPS！网络君已失联，请点击重试～");
            btn_load_again.setVisibility(View.VISIBLE);
        }
    }
}
