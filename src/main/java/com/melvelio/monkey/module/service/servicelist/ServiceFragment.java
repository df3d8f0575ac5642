/*
 * Shows a paged, pull-to-refresh list of services that the user can filter by type and order by a
 * sort option picked in two drop-down dialogs. The chosen typeField and sortField, together with
 * pageIndex, form the shared query state. Every fetch passes them to ServicePresenter, which
 * answers through showServiceList or showServiceEmpty. A fresh load resets pageIndex to 1 and
 * replaces the list, while load-more increments it and appends. Each dialog highlights its header
 * label while open, and a ChangeApiEvent from EventBus clears both filters and reloads.
 */
package com.melvelio.monkey.module.service.servicelist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.service.ServicesBean;
import com.melvelio.monkey.module.service.serviceoption.ServiceOptionBean;
import com.melvelio.monkey.module.service.serviceoption.ServiceSortDialog;
import com.melvelio.monkey.module.service.serviceoption.ServiceTypeDialog;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceFragment extends BaseFragment implements IServiceView {

    /**
     * Sort code sent to the server; empty until a sort option is picked, and emptied again by
     * ChangeApiEvent.
     */
    String sortField = "";
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.serviceRView)
    CustomRecyclerView serviceRView;
    private ServiceSortDialog sortDialog;
    private List<ServiceOptionBean> sortBeans = new ArrayList<>();
    private ServiceTypeDialog typeDialog;
    /**
     * Anchor passed to both dialogs when initView builds them, so setTopView must run before
     * initView or the dialogs receive null.
     */
    private View topView;
    /**
     * 排序
     */
    @BindView(R.id.sortTv)
    TextView sortTv;
    /**
     * 类型
     */
    @BindView(R.id.typeTv)
    TextView typeTv;
    ServicePresenter presenter;

    ServicesAdapter adapter;

    /**
     * Category id sent as the query's categoryId; cleared by ChangeApiEvent.
     */
    String typeField = "";

    /**
     * 1-based page of the latest request. Load-more raises it before fetching, and
     * showServiceEmpty lowers it again when that extra page comes back empty.
     */
    int pageIndex = 1;
    /**
     * Data handed to the adapter. showServiceList clears or extends it and then notifies the
     * adapter, and item clicks index into it by position.
     */
    private List<ServicesBean.PageData.Detail> serviceList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        sortDialog = new ServiceSortDialog(mContext, R.style.TalentDialogStyle, topView);
        // Each option pairs the code stored in sortField with the label copied into sortTv;
        // picking "4" sets sortField to "4" and shows that option's label.
        sortBeans.add(new ServiceOptionBean("3", "默认排序"));
        sortBeans.add(new ServiceOptionBean("5", "价格从高到低"));
        sortBeans.add(new ServiceOptionBean("4", "价格从低到高"));
        sortBeans.add(new ServiceOptionBean("1", "成交量优先"));
        sortDialog.setData(sortBeans);
        sortDialog.setOnOptionClickListener(new ServiceSortDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String field, String sortName) {
                sortField = field;
                sortTv.setText(sortName);
                serviceRView.smoothScrollToPosition(0);
                // 需要回到第一页
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex = pageIndex + 1;
                    presenter.getServices(pageIndex, typeField, sortField, "");
                }, serviceRView);
                // Reloads from page 1 with the new sortField and the current typeField.
                getServiceList();
            }
        });
        sortDialog.setOnShowListener(new ServiceSortDialog.OnShowListener() {
            @Override
            public void onShow() {
                // Switches the label to its selected colour and arrow icon; the dismiss listener
                // below restores the normal ones.
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel);
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
        sortDialog.setOnDismissListener(new ServiceSortDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor);
                sortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
        sortDialog.setOnOptionListener(new ServiceSortDialog.OnOptionListener() {
            @Override
            public void onClick(int queryType) {
                // Lets a tap inside the sort dialog toggle either dialog or close both, using the
                // codes that showDialog handles.
                showDialog(queryType);
            }
        });

        // Built on the same anchor view as sortDialog, but no option list is set on it here.
        typeDialog = new ServiceTypeDialog(mContext, R.style.TalentDialogStyle, topView);

        typeDialog.setOnOptionClickListener(new ServiceTypeDialog.OnOptionClickListener() {
            @Override
            public void onSortClick(String field, String sortName) {
                // Selecting a type keeps the current sortField and restarts from page 1 with the
                // new typeField.
                typeField = field;
                typeTv.setText(sortName);
                serviceRView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex = pageIndex + 1;
                    presenter.getServices(pageIndex, typeField, sortField, "");
                }, serviceRView);
                getServiceList();
            }
        });
        typeDialog.setOnShowListener(new ServiceTypeDialog.OnShowListener() {
            @Override
            public void onShow() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel);
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
        typeDialog.setOnDismissListener(new ServiceTypeDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor);
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
        typeDialog.setOnOptionListener(new ServiceTypeDialog.OnOptionListener() {
            @Override
            public void onClick(int queryType) {
                showDialog(queryType);
            }
        });

        serviceRView.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
        serviceRView.setNestedScrollingEnabled(false);
        // The divider's sizes are converted from dp to pixels for the current screen density
        // through dip2px.
        serviceRView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, com.melvelio.commonlibrary.utils.ViewUtil.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorE5E5E5), com.melvelio.commonlibrary.utils.ViewUtil.dip2px(mContext, 15), com.melvelio.commonlibrary.utils.ViewUtil.dip2px(mContext, 15), true));
        adapter = new ServicesAdapter(mContext, serviceList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        serviceRView.setmAdapter(adapter);
        // The recycler's reload action starts again from page 1.
        serviceRView.setReloadClickListener(() -> getServiceList());
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads page 1 with the current filters and then registers the
            // paging listener again, as the dialog selections do.
            getServiceList();
            adapter.setOnLoadMoreListener(() -> {
                pageIndex = pageIndex + 1;
                presenter.getServices(pageIndex, typeField, sortField, "");
            }, serviceRView);
        });
        // Keeps load-more from firing while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(serviceRView);
        // Load-more fetches pageIndex + 1 with the current filters and an empty search value, and
        // showServiceList appends the answer; after page 1, the next scroll to the end asks for
        // page 2.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex = pageIndex + 1;
            presenter.getServices(pageIndex, typeField, sortField, "");
        }, serviceRView);
        // Opens the detail page for the row's id, taken from serviceList at the tapped position.
        adapter.setOnItemClickListener((a, v, position) -> H5Common.jumpToServiceDetail(mContext, serviceList.get(position).getId()));

        serviceRView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered in onViewCreated and unregistered in onDestroyView, so each view gets events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initData() {
        // The presenter is created only here, so getServiceList and the load-more listeners depend
        // on initData having run first.
        presenter = new ServicePresenter(mContext, this);
    }

    /**
     * Starts a fresh load: shows the refresh spinner and asks for page 1, which showServiceList
     * then treats as a replacement of the whole list.
     */
    final void getServiceList() {
        refreshLayout.setRefreshing(true);
        pageIndex = 1;
        presenter.getServices(pageIndex, typeField, sortField, "");
    }

    @OnClick({R.id.sortLayout, R.id.typeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sortLayout:
                sortDialog.show();
                break;
            case R.id.typeLayout:
                typeDialog.show();
                break;
            default:
                break;
        }
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    // 1: sort dialog, 2: type dialog, 3: close both
    private void showDialog(int type) {
        switch (type) {
            // Toggles the sort dialog and closes the type dialog if it is open; case 2 mirrors
            // this for the type dialog.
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
            // Any other code is ignored.
            default:
                break;
        }
    }

    @Override
    public void showServiceList(ServicesBean.PageData bean) {
        refreshLayout.setRefreshing(false);
        // A reply to page 1 replaces the list; replies to later pages are appended.
        if (pageIndex == 1) {
            serviceList.clear();
        }
        serviceList.addAll(bean.getList());
        // When the reply is page 1, load-more is turned off if those rows do not fill the screen.
        if (bean.getPage() == 1) {
            adapter.disableLoadMoreIfNotFullPage();
        }
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Paging stops once the list holds count items, for example after two pages of 10 with a
        // count of 20. It also stops when the reply's page equals the requested pageIndex.
        if (bean.getPage() == pageIndex || serviceList.size() == bean.getCount()) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showServiceEmpty() {
        refreshLayout.setRefreshing(false);
        // An empty first page clears the list. An empty later page undoes the increment, so if
        // page 3 is empty, pageIndex returns to 2 and the next load-more asks for page 3 again.
        if (pageIndex == 1) {
            serviceList.clear();
            adapter.notifyDataSetChanged();
        } else {
            pageIndex = pageIndex - 1;
        }
        // Called in both cases, which leaves the load-more footer in its failed state.
        adapter.loadMoreFail();
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ChangeApiEvent event) {
        // Both filters are cleared before the reload, so page 1 is fetched with no category and no
        // sort.
        typeField = "";
        sortField = "";
        getServiceList();
    }
}
