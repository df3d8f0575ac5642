/*
 * Shows a paged, pull-to-refresh list of services that can be filtered by a type and by a sort
 * choice. Every load goes through ServicePresenter.getServices using the shared fields pageIndex,
 * typeField and sortField, and the presenter answers by calling showServiceList or
 * showServiceEmpty. getServiceList restarts at page 1 and is used by pull-to-refresh, the reload
 * button, both filter dialogs and the ChangeApiEvent handler, while the load-more callback moves
 * pageIndex forward one page at a time. Results pile up in serviceList, the list the adapter was
 * built on, so the result callbacks edit that list and then notify the adapter.
 */
package com.melvelio.monkey.module.service.servicelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.service.ServicesBean;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.service.serviceoption.ServiceOptionBean;
import com.melvelio.monkey.module.service.serviceoption.ServiceSortDialog;
import com.melvelio.monkey.module.service.serviceoption.ServiceTypeDialog;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 服务列表
 */
public class ServiceListActivity extends BaseActivity implements IServiceView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.serviceRView)
    CustomRecyclerView serviceRView;
    @BindView(R.id.sortTv)
    TextView sortTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.topView)
    View topView;
    ServicesAdapter adapter;

    ServicePresenter presenter;

//排序筛选

    private ServiceSortDialog sortDialog;
    /**
     * Sort code sent as sortType; it is empty until a sort option is picked, and ChangeApiEvent
     * sets it back to empty.
     */
    String sortField = "";
    private List<ServiceOptionBean> sortBeans = new ArrayList<>();

    private ServiceTypeDialog typeDialog;
    /**
     * Type code sent as productSubtype; it is empty until a type option is picked, and
     * ChangeApiEvent clears it too.
     */
    String typeField = "";

    /**
     * Page asked for last; it starts at 1, getServiceList resets it, load-more raises it, and
     * showServiceEmpty lowers it again after a later page fails.
     */
    int pageIndex = 1;
    /**
     * Rows the adapter shows; the list is cleared only when page 1 arrives, and later pages are
     * appended to it.
     */
    private List<ServicesBean.PageData.Detail> serviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the ChangeApiEvent subscriber can only
        // be called while the activity exists; the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_servicelist;
    }

    @Override
    protected void initData() {
        presenter = new ServicePresenter(mContext, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("服务");
        ivRight.setBackgroundResource(R.mipmap.ic_blog_search);
        setSupportToolbar(toolbar);

        sortDialog = new ServiceSortDialog(mContext, R.style.TalentDialogStyle, topView);
        // Each option pairs the code that becomes sortField with the label shown in sortTv, and
        // the code is passed to the request unchanged.
        sortBeans.add(new ServiceOptionBean("3", "默认排序"));
        sortBeans.add(new ServiceOptionBean("5", "价格从高到低"));
        sortBeans.add(new ServiceOptionBean("4", "价格从低到高"));
        sortBeans.add(new ServiceOptionBean("1", "成交量优先"));
        sortDialog.setData(sortBeans);
        sortDialog.setOnOptionClickListener(new ServiceSortDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String vauele, String label) {
                // A selection stores the code, shows the label, scrolls to the top, installs the
                // load-more callback again and reloads from page 1; the callback reads typeField
                // and sortField when it fires, so later pages use the new choice.
                sortField = vauele;
                sortTv.setText(label);
                serviceRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getServices(pageIndex, typeField, sortField, "");
                }, serviceRView);
                getServiceList();
            }
        });
        sortDialog.setOnShowListener(new ServiceSortDialog.OnShowListener() {
            @Override
            public void onShow() {
                // While the sort dialog is open, sortTv gets the highlight color and the selected
                // arrow; the dismiss listener below puts back the grey color and the normal arrow.
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        sortDialog.setOnDismissListener(new ServiceSortDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });

        sortDialog.setOnOptionListener(new ServiceSortDialog.OnOptionListener() {
            @Override
            public void onClick(int type) {
                // Lets the dialog ask for the toggle or close behaviour in showMyDialog, which
                // keeps the two dropdowns from staying open together.
                showMyDialog(type);
            }
        });

        typeDialog = new ServiceTypeDialog(mContext, R.style.TalentDialogStyle, topView);
        typeDialog.setOnOptionClickListener(new ServiceTypeDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String vauele, String label) {
                // Same sequence as the sort selection, but it stores the type code and updates
                // typeTv.
                typeField = vauele;
                typeTv.setText(label);
                serviceRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    presenter.getServices(pageIndex, typeField, sortField, "");
                }, serviceRView);
                getServiceList();
            }
        });
        typeDialog.setOnShowListener(new ServiceTypeDialog.OnShowListener() {
            @Override
            public void onShow() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel), null);
            }
        });
        typeDialog.setOnDismissListener(new ServiceTypeDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor), null);
            }
        });
        typeDialog.setOnOptionListener(new ServiceTypeDialog.OnOptionListener() {
            @Override
            public void onClick(int type) {
                showMyDialog(type);
            }
        });

        serviceRView.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        serviceRView.setNestedScrollingEnabled(false);
        // Thin divider between rows, sized in dp and converted to pixels so it looks the same on
        // screens of different density.
        serviceRView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f),
                getResources().getColor(R.color.colorE5E5E5), ViewUtil.dip2px(mContext, 15), ViewUtil.dip2px(mContext, 15), true));
        adapter = new ServicesAdapter(mContext, serviceList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        serviceRView.setmAdapter(adapter);
        // The reload button of the custom list view restarts from page 1, the same way
        // pull-to-refresh does.
        serviceRView.setReloadClickListener(() -> getServiceList());
        refreshLayout.setOnRefreshListener(() -> {
            getServiceList();
            // After it starts the page 1 request, refresh also installs the load-more callback
            // again, matching what the filter selections do.
            adapter.setOnLoadMoreListener(() -> {
                pageIndex++;
                presenter.getServices(pageIndex, typeField, sortField, "");
            }, serviceRView);
        });
        adapter.disableLoadMoreIfNotFullPage(serviceRView);
        // Load-more asks for the next page with the current filters; if that page fails,
        // showServiceEmpty steps pageIndex back, so the next attempt asks for the same page again.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            presenter.getServices(pageIndex, typeField, sortField, "");
        }, serviceRView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes serviceList directly, which relies on the adapter showing
            // serviceList in the same order.
            H5Common.jumpToServiceDetail(mContext, serviceList.get(position).getId());
        });
        serviceRView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));
    }

    final void getServiceList() {
        // Shows the refresh spinner and resets pageIndex before the request, so showServiceList
        // sees page 1 and replaces the old rows instead of adding to them.
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getServices(pageIndex, typeField, sortField, "");
    }

    @OnClick({R.id.iv_right, R.id.sortLayout, R.id.typeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(mContext, SearchActivity.class).putExtra("SEARCH_TYPE", 4));
                break;
            case R.id.sortLayout:
                sortDialog.show();
                break;
            case R.id.typeLayout:
                typeDialog.show();
                break;
        }
    }

    private void showMyDialog(int type) {
        // Type 1 toggles the sort dialog and type 2 toggles the type dialog, and each of them
        // closes the other dialog; type 3 closes both; any other value does nothing.
        switch (type) {
            case 1:
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                } else {
                    sortDialog.show();
                }
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
                break;
            case 2:
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                } else {
                    typeDialog.show();
                }
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                break;
            case 3:
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void showServiceList(ServicesBean.PageData dataBean) {
        refreshLayout.setRefreshing(false);
        // pageIndex 1 means a fresh load, so the earlier rows are dropped before the new ones are
        // added.
        if (pageIndex == 1) {
            serviceList.clear();
        }
        serviceList.addAll(dataBean.getList());
        // When getPage() is 1, the adapter is told to turn load-more off if the rows do not fill
        // the list.
        if (dataBean.getPage() == 1) {
            adapter.disableLoadMoreIfNotFullPage();
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Load-more ends when getPage() equals the page just loaded, or when serviceList holds
        // getCount() rows; for example, with getCount() 45 and 20 rows per page, page 3 brings the
        // size to 45 and ends load-more.
        if (dataBean.getPage() == pageIndex || serviceList.size() == dataBean.getCount())
            adapter.loadMoreEnd();
    }

    @Override
    public void showServiceEmpty() {
        refreshLayout.setRefreshing(false);
        // Only later pages are rolled back: a failure on page 3 sets pageIndex to 2, so the next
        // load-more asks for page 3 again, while a failure on page 1 leaves it at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Errors and empty data both show this failure state, since the presenter sends both cases
        // here.
        adapter.loadMoreFail();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ChangeApiEvent changeApiEvent) {
        // Clears both filters and then reloads from page 1.
        typeField = "";
        sortField = "";
        getServiceList();
    }
}
