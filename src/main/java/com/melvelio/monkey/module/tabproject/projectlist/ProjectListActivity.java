/*
 * Activity that shows a paged project list filtered by project type, price budget and posting
 * time, each picked from a dropdown dialog under the toolbar. The chosen filter ids are kept in
 * projectType, priceBudget and projectTime. The type and budget options come from the local
 * dictionary table through getDictsData, while the time options are fixed. Filter changes,
 * pull-to-refresh, the reload tap and the two EventBus subscriptions go through getProjectList,
 * which starts again at page 1; scrolling to the end asks the presenter for the next page. Results
 * return through the IProjectListView callbacks, which replace or extend list and end paging.
 * EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.melvelio.monkey.module.tabproject.projectlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.customview.CustomRecyclerView;
import com.melvelio.monkey.customview.SmoothScrollLayoutManager;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.project.ProjectBean;
import com.melvelio.monkey.module.search.SearchActivity;
import com.melvelio.monkey.module.tabproject.IProjectListView;
import com.melvelio.monkey.module.tabproject.ProjectPresenter;
import com.melvelio.monkey.module.tabproject.adapter.ProjectListAdapter;
import com.melvelio.monkey.utils.RecyclerViewScrollUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * @desc 项目列表
 */
public class ProjectListActivity extends BaseActivity implements IProjectListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Built over list in initView; showProjectList changes list and then calls
     * notifyDataSetChanged so the rows are redrawn.
     */
    ProjectListAdapter adapter;
    /**
     * Created in initData; every request, first page or later, goes through getProjectList on it
     * with the same argument order.
     */
    ProjectPresenter presenter;

    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.budgetTv)
    TextView budgetTv;
    @BindView(R.id.periodTv)
    TextView periodTv;
    @BindView(R.id.timeTv)
    TextView timeTv;

    private ProjectTypeDialog typeDialog;
    /**
     * Dictionary id of the selected project type; the empty string sends no type filter.
     */
    String projectType = "";
    private List<ProjectOptionBean> typeBeans = new ArrayList<>();

    private ProjectOptionDialog budgetDialog;
    /**
     * The empty default equals the id of the first budget option, so a fresh screen and picking
     * that option send the same value.
     */
    String priceBudget = "";
    private List<ProjectOptionBean> budgetBeans = new ArrayList<>();

    private ProjectOptionDialog timeDialog;
    /**
     * Holds "", "01", "02" or "03", the ids of the fixed time options.
     */
    String projectTime = "";
    private List<ProjectOptionBean> timeBeans = new ArrayList<>();

    /**
     * One-based position into typeBeans taken from the launching intent; 0 means no preset type.
     */
    private int type;

    /**
     * Page last requested: getProjectList resets it to 1 and each load-more increments it before
     * requesting, which lets showProjectList tell a fresh first page from an appended one.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Rows shown in the list; cleared when page 1 arrives and appended to for later pages.
     */
    private List<ProjectBean> list = new ArrayList<>();

    private DictsHelper dictsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; the two @Subscribe methods receive events only
        // between these calls.
        super.onCreate(savedInstanceState);
        // 注册 EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_projectlist;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目");
        ivRight.setBackgroundResource(R.mipmap.ic_blog_search);
        setSupportToolbar(toolbar);
        dictsHelper = DbUtil.getDictsHelper();
        // Example: an extra of 2 selects typeBeans.get(1), the second project_type row, whose id
        // and label are applied before the first request.
        type = getIntent().getIntExtra("projectType", 0);
        typeDialog = new ProjectTypeDialog(mContext, R.style.TalentDialogStyle, type, toolbar);
        typeBeans.addAll(getDictsData("project_type"));
        // A positive type must not exceed the number of project_type rows, or get(type - 1)
        // throws; with no rows, any positive value throws.
        if (type > 0) {
            this.projectType = typeBeans.get(type - 1).getId();
            typeTv.setText(typeBeans.get(type - 1).getPickString());
        }

        // Picking a type stores its id and label, scrolls to the top, registers the load-more
        // listener again and reloads page 1 with all three filters.
        typeDialog.setOnOptionClickListener(new ProjectTypeDialog.OnOptionClickListener() {

            @Override
            public void onSortClick(String id, String pickString) {
                projectType = id;
                typeTv.setText(pickString);
                recyclerView.smoothScrollToPosition(0);
                adapter.setOnLoadMoreListener(() -> {
                    pageIndex++;

                    presenter.getProjectList(pageIndex, pageSize, projectType, priceBudget, "",
                            projectTime);
                }, recyclerView);
                getProjectList();
            }
        });

        // While the type dialog is open its header turns blue with the selected arrow; the dismiss
        // listener below restores grey and the normal arrow.
        typeDialog.setOnShowListener(new ProjectTypeDialog.OnShowListener() {
            @Override
            public void onShow() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel),
                        null);
            }
        });

        typeDialog.setOnDismissListener(new ProjectTypeDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor),
                        null);
            }
        });

        // Taps on the dialog's option strip go to shwDialog, like those from the budget and time
        // dialogs.
        typeDialog.setOnOptionListener(new ProjectTypeDialog.OnOptionListener() {
            @Override
            public void onClick(int index) {
                shwDialog(index);
            }
        });

        // Budget options are a leading no-limit entry with an empty id followed by the
        // price_budget dictionary rows.
        budgetDialog = new ProjectOptionDialog(mContext, R.style.TalentDialogStyle, 1, toolbar);
        budgetBeans.add(new ProjectOptionBean("", "不限"));
        budgetBeans.addAll(getDictsData("price_budget"));
        budgetDialog.setData(budgetBeans);

        // The same four listener objects serve budgetDialog and timeDialog and branch on the
        // number each dialog was built with.
        budgetDialog.setOnOptionClickListener(optionClickListener);
        budgetDialog.setOnShowListener(showListener);
        budgetDialog.setOnDismissListener(dismissListener);
        budgetDialog.setOnOptionListener(optionListener);

        // Time options are fixed codes plus an empty id for no limit and are not read from the
        // dictionary.
        timeDialog = new ProjectOptionDialog(mContext, R.style.TalentDialogStyle, 3, toolbar);
        timeBeans.add(new ProjectOptionBean("", "不限"));
        timeBeans.add(new ProjectOptionBean("01", "最近三天"));
        timeBeans.add(new ProjectOptionBean("02", "最近一周"));
        timeBeans.add(new ProjectOptionBean("03", "最近一月"));
        timeDialog.setData(timeBeans);

        timeDialog.setOnOptionClickListener(optionClickListener);
        timeDialog.setOnShowListener(showListener);
        timeDialog.setOnDismissListener(dismissListener);
        timeDialog.setOnOptionListener(optionListener);

        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        adapter = new ProjectListAdapter(list, ProjectListActivity.this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setmAdapter(adapter);
        // The reload action fetches again only when no rows are shown; with rows present it does
        // nothing.
        recyclerView.setReloadClickListener(() -> {
            // 重新加载数据
            if (ProjectListActivity.this.list == null || ProjectListActivity.this.list.size() == 0)
                getProjectList();
        });
        // Refresh reloads page 1 and registers the load-more listener again for the refreshed
        // list.
        refreshLayout.setOnRefreshListener(() -> {
            getProjectList();
            adapter.setOnLoadMoreListener(() -> {
                pageIndex++;

                presenter.getProjectList(pageIndex, pageSize, projectType, priceBudget, "", projectTime);
            }, recyclerView);
        });
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // pageIndex is increased before the request, so after page 1 the first load-more asks for
        // page 2 with the current filters.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;

            presenter.getProjectList(pageIndex, pageSize, projectType, priceBudget, "", projectTime);
        }, recyclerView);

        // position indexes list directly; a null row is skipped instead of opening the detail
        // page.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ProjectBean projectBean = list.get(position);
            if (projectBean == null) {
                return;
            }

            H5Common.jumpToProjectDetail(mContext, projectBean.getProjectNo(),
                    projectBean.getProjectState());
        });

        recyclerView.addOnScrollListener(new RecyclerViewScrollUtil(adapter));
    }

    @Override
    protected void initData() {
        // The presenter must exist before getProjectList, which calls it immediately.
        presenter = new ProjectPresenter(this);

        getProjectList();
    }

    /**
     * The search icon opens SearchActivity; each filter header shows its dialog.
     */
    @OnClick({R.id.iv_right, R.id.typeLayout, R.id.budgetLayout, R.id.periodLayout, R.id.timeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.typeLayout:
                typeDialog.show();
                break;
            case R.id.budgetLayout:
                budgetDialog.show();
                break;
            case R.id.timeLayout:
                timeDialog.show();
                break;
        }
    }

    /**
     * Starts over at page 1 with the current filters. The spinner is shown only when the network
     * is connected, but the request is made either way. The fourth presenter argument is an empty
     * string here and in every load-more call.
     */
    final void getProjectList() {
        if (NetworkUtil.isNetworkConnected(mContext)) {
            refreshLayout.setRefreshing(true);
        }
        pageIndex = 1;
        presenter.getProjectList(pageIndex, pageSize, projectType, priceBudget, "", projectTime);
    }

    /**
     * Selects rows of the given dictType whose ParentCode value is exactly two characters long,
     * using a raw condition built from the greenDAO column names, and maps each row to an option
     * with dictValue as id and dictName as label. No match gives an empty list; rows keep the
     * query's order.
     */
    public List<ProjectOptionBean> getDictsData(String dictType) {
        List<DictsBean> newlist = new ArrayList<>();
        List<ProjectOptionBean> project_type = new ArrayList<>();
        // 传入条件
        String conditionString =
                DictsBeanDao.Properties.DictType.columnName + " = '" + dictType + "' AND length(" + DictsBeanDao.Properties.ParentCode.columnName + ") = 2";
        // 查询
        newlist.addAll(dictsHelper.queryBuilder().where(new WhereCondition.StringCondition(conditionString)).list());

        for (DictsBean bean : newlist) {
            project_type.add(new ProjectOptionBean(bean.getDictValue(), bean.getDictName()));
        }
        return project_type;
    }

    /**
     * The type argument picks the filter to update: budgetDialog is built with 1 and timeDialog
     * with 3. After storing the id and label it scrolls to the top and reloads page 1, so the new
     * value combines with the other current filters.
     */
    ProjectOptionDialog.OnOptionClickListener optionClickListener =
            new ProjectOptionDialog.OnOptionClickListener() {
                @Override
                public void onSortClick(String id, String pickString, int type) {
                    switch (type) {
                        case 0:
                            projectType = id;
                            typeTv.setText(pickString);
                            break;
                        case 1:
                            priceBudget = id;
                            budgetTv.setText(pickString);
                            break;
                        case 3:
                            projectTime = id;
                            timeTv.setText(pickString);
                            break;
                    }
                    recyclerView.smoothScrollToPosition(0);
                    adapter.setOnLoadMoreListener(() -> {
                        pageIndex++;

                        presenter.getProjectList(pageIndex, pageSize, projectType, priceBudget, "", projectTime);
                    }, recyclerView);
                    getProjectList();
                }
            };

    /**
     * Highlights the header matching the dialog's number: blue text and the selected arrow.
     */
    ProjectOptionDialog.OnShowListener showListener = new ProjectOptionDialog.OnShowListener() {
        @Override
        public void onShow(int type) {
            switch (type) {
                case 0:
                    typeTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                    typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel),
                            null);
                    break;
                case 1:
                    budgetTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                    budgetTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel),
                            null);
                    break;
                case 2:
                    periodTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                    periodTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel),
                            null);
                    break;
                case 3:
                    timeTv.setTextColor(mContext.getResources().getColor(R.color.color0083ff));
                    timeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_sel),
                            null);
                    break;
            }

        }
    };

    /**
     * Restores the header matching the dialog's number to grey text and the normal arrow.
     */
    ProjectOptionDialog.OnDismissListener dismissListener = new ProjectOptionDialog.OnDismissListener() {
        @Override
        public void onDismiss(int type) {
            switch (type) {
                case 0:
                    typeTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                    typeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor),
                            null);
                    break;
                case 1:
                    budgetTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                    budgetTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor),
                            null);
                    break;
                case 2:
                    periodTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                    periodTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor),
                            null);
                    break;
                case 3:
                    timeTv.setTextColor(mContext.getResources().getColor(R.color.color666666));
                    timeTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_dropdown_nor),
                            null);
                    break;
            }

        }
    };

    ProjectOptionDialog.OnOptionListener optionListener = new ProjectOptionDialog.OnOptionListener() {
        @Override
        public void onClick(int index) {
            shwDialog(index);
        }
    };

    /**
     * Index 1 toggles the type dialog, 2 the budget dialog and 4 the time dialog, while 3 only
     * closes; each case also dismisses the other dialogs, so at most one stays open. Example: with
     * budgetDialog open, index 4 shows timeDialog and dismisses budgetDialog.
     */
    private void shwDialog(int index) {
        switch (index) {
            case 1:
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                } else {
                    typeDialog.show();
                }
                if (budgetDialog.isShowing()) {
                    budgetDialog.dismiss();
                }
                if (timeDialog.isShowing()) {
                    timeDialog.dismiss();
                }
                break;
            case 2:
                if (budgetDialog.isShowing()) {
                    budgetDialog.dismiss();
                } else {
                    budgetDialog.show();
                }
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
                if (timeDialog.isShowing()) {
                    timeDialog.dismiss();
                }
                break;
            case 3:
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
                if (budgetDialog.isShowing()) {
                    budgetDialog.dismiss();
                }
                if (timeDialog.isShowing()) {
                    timeDialog.dismiss();
                }
                break;
            case 4:
                if (timeDialog.isShowing()) {
                    timeDialog.dismiss();
                } else {
                    timeDialog.show();
                }
                if (typeDialog.isShowing()) {
                    typeDialog.dismiss();
                }
                if (budgetDialog.isShowing()) {
                    budgetDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Page 1 replaces the rows and later pages are appended. Paging ends when the response's page
     * value equals pageIndex or the row total reaches getCount. Example: with count 45 and
     * pageSize 20, list grows to 20, 40, then 45, and by the size check the third response ends
     * paging.
     */
    @Override
    public void showProjectList(BasePagerBean<ProjectBean> itemEntity) {
        refreshLayout.setRefreshing(false);
        if (pageIndex == 1) {
            list.clear();
        }
        list.addAll(itemEntity.getList());
        // 设置最小可加载单页
        if (itemEntity.getPage() == 1) {
            adapter.disableLoadMoreIfNotFullPage();
        }

        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();

        // 已到最后一页或数据已全部加载时结束加载更多
        if (itemEntity.getPage() == pageIndex || list.size() == itemEntity.getCount()) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    /**
     * Stops the spinner and ends load-more; rows already in list stay as they were.
     */
    @Override
    public void showProjectEmpty() {
        refreshLayout.setRefreshing(false);

        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    /**
     * errorCode is not inspected; any error is handled like an empty result.
     */
    @Override
    public void showError(int errorCode) {
        refreshLayout.setRefreshing(false);

        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    /**
     * Runs on the main thread because it touches the refresh spinner; any such event reloads page
     * 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCooperationProjectEvent(
            PubEvent.CooperationProjectEvent cooperationProjectEvent) {
        getProjectList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(PubEvent.UpdateUserInfo updateUserInfo) {
        getProjectList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyclerView.unregisterReceiver();
        // Without this, EventBus would keep calling getProjectList on the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
