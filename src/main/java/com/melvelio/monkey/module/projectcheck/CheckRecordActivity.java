/*
 * Shows the acceptance records of the project whose id comes from the launching intent.
 * CheckRecordPresenter loads them 20 per page into a list shared with CheckRecordAdapter.
 * pageIndex is the shared state. Pull-to-refresh, the retry button and a regained connection reset
 * it to 1, load-more increments it, and an error rolls it back. A connectivity receiver is
 * registered in initData and unregistered in onDestroy. It switches the empty view between the
 * no-data and no-network states and reloads page 1 when the network returns. Tapping an attachment
 * name opens a file preview.
 */
package com.melvelio.monkey.module.projectcheck;

import android.content.Intent;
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
import com.melvelio.monkey.model.bean.project.CheckRecordBean;
import com.melvelio.monkey.module.projectdetail.ProjectFilePreviewActivity;
import com.melvelio.monkey.service.NetworkConnectionReceiver;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CheckRecordActivity extends BaseActivity implements ICheckRecordView, NetworkConnectionReceiver.NetChangeListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //空布局控件
    private AppCompatButton btn_load_again;
    private ImageView iv_empty;
    private TextView tv_empty;

    private CheckRecordPresenter presenter;

    private CheckRecordAdapter adapter;
    /**
     * Shared with the adapter: showRecordList clears it for page 1 and appends for later pages,
     * then notifies the adapter.
     */
    private List<CheckRecordBean> list = new ArrayList<>();

    private String projectId;
    /**
     * Always names the page of the most recent request, so showRecordList and showError can tell a
     * refresh from a load-more.
     */
    private int pageIndex = 1;   // 当前请求是第几页
    private int pageSize = 20;   // 页面大小

    private NetworkConnectionReceiver connectionReceiver;//接收处理网络连接变化事件

    @Override
    protected int setLayout() {
        return R.layout.activity_checkrecord;
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("验收记录");

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so its result replaces the list instead of
                // appending.
                pageIndex = 1;
                presenter.getRecordList(projectId, pageIndex, pageSize);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        adapter = new CheckRecordAdapter(mContext, list);


        // Inflated without a parent and handed to the adapter, which shows it while the list has
        // no items. Its views are kept so onNetChange can switch its content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        tv_empty = view.findViewById(R.id.tv_empty);
        iv_empty = view.findViewById(R.id.iv_empty);
        btn_load_again = view.findViewById(R.id.btn_load_again);
        btn_load_again.setOnClickListener(this);
        adapter.setEmptyView(view);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // Advances before the request so the result is appended as the next page; showError
            // undoes this if the request fails.
            pageIndex++;
            presenter.getRecordList(projectId, pageIndex, pageSize);
        }, recyclerView);

        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 10), getResources().getColor(R.color.colorfafafa)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_file_name_check_record: {
                        // The row's record provides the preview url, name, and the size of the
                        // first entry in its files array.
                        CheckRecordBean bean = list.get(position);
                        if (bean != null) {
                            Intent checkFileIntent = new Intent(mContext, ProjectFilePreviewActivity.class);
                            checkFileIntent.putExtra("FILE_URL", bean.getAttachFile());
                            checkFileIntent.putExtra("FILE_NAME", bean.getAttachFileName());
                            checkFileIntent.putExtra("FILE_SIZE", bean.getFilesArr().get(0).getFileSize());
                            startActivity(checkFileIntent);
                        }
                        break;
                    }
                }
            }
        });


    }

    @Override
    protected void initData() {
        // 注册网络连接变化的广播接收器
        connectionReceiver = new NetworkConnectionReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//注册连接有效广播
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//注册打开wifi，关闭wifi广播
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//注册断开wifi无效广播
        // Registered on mContext, so onDestroy unregisters through the same context.
        mContext.registerReceiver(connectionReceiver, intentFilter);

        projectId = getIntent().getStringExtra("PROJECT_ID");
        presenter = new CheckRecordPresenter(this);
        // Shows the spinner for the first load; every result or error callback turns it off.
        refreshLayout.setRefreshing(true);
        presenter.getRecordList(projectId, pageIndex, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering if initData never created the receiver.
        if (connectionReceiver != null) {
            mContext.unregisterReceiver(connectionReceiver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showRecordList(BasePagerBean<CheckRecordBean> result) {
        refreshLayout.setRefreshing(false);
        // Page 1 comes from a first load, refresh, retry or reconnect, so the old rows are dropped
        // before new ones are added.
        if (pageIndex == 1) list.clear();
        list.addAll(result.getList());
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Load-more stops when the returned page equals the requested one or every record is
        // loaded. For example, with a count of 45 and pages of 20, page 3 brings the list to 45
        // and ends paging.
        if (result.getPage() == pageIndex || list.size() == result.getCount()) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showProjectEmpty() {
        // Only stops the spinner; the list keeps its rows and the adapter shows its empty view
        // when the list has none.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(int type) {
        refreshLayout.setRefreshing(false);
        // Rolls back the load-more increment so the next scroll asks for the same page again. For
        // example, a failed page 3 sets the index back to 2, and the next load-more requests 3
        // again.
        if (pageIndex > 1) pageIndex--;
        adapter.loadMoreFail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_load_again:
                refreshLayout.setRefreshing(true);
                // Retry restarts from page 1, just like pull-to-refresh.
                pageIndex = 1;
                presenter.getRecordList(projectId, pageIndex, pageSize);
                break;
        }
    }


    @Override
    public void onNetChange(boolean netWorkState) {
        //处理网络变化更新数据
        if (netWorkState) {
            //有网络
            //刷新数据
            iv_empty.setImageResource(R.mipmap.ic_default_empty);
            tv_empty.setText("空空如也，什么都没有～");
            btn_load_again.setVisibility(View.GONE);
            refreshLayout.setRefreshing(true);
            pageIndex = 1;
            presenter.getRecordList(projectId, pageIndex, pageSize);
        } else {
            //无网络
            iv_empty.setImageResource(R.mipmap.ic_empty_net_work);
            tv_empty.setText("OOPS！网络君已失联，请点击重试～");
            btn_load_again.setVisibility(View.VISIBLE);
        }

    }
}
