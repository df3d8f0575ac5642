/*
 * Shows a two-pane picker of product types loaded from the local dictionary table. Parent types
 * appear on the left. The right pane is a flat list: a catch-all row followed by every parent's
 * child types, in parent order. getData fills both lists and countList, which holds the child
 * count for each parent, and syncing the two panes depends on those three staying aligned. Tapping
 * a parent scrolls the right pane to its first child, while scrolling or tapping on the right
 * moves the left selection to the owning parent. A tapped child is reported by value and name, and
 * the dialog then dismisses.
 */
package com.melvelio.monkey.module.service.serviceoption;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.module.tabfind.talentoption.TalentJobFirstAdapter;
import com.melvelio.monkey.module.tabfind.talentoption.TalentJobSecondAdapter;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ServiceTypeDialog extends Dialog implements View.OnClickListener {
    private View maskView;
    private OnDismissListener onDismissListener;
    private OnShowListener onShowListener;
    private Context mContext;
    private OnOptionClickListener onOptionClickListener;
    private OnOptionListener onOptionListener;

    private View topView;

    private RecyclerView firstRView;
    private RecyclerView secondRView;
    private LinearLayoutManager linearLayoutManager1;
    private LinearLayoutManager linearLayoutManager2;

    private List<DictsBean> firstBeans = new ArrayList<>();
    private List<DictsBean> secondBeans = new ArrayList<>();
    /**
     * countList.get(i) is the number of children of firstBeans.get(i); it turns right-pane
     * positions into parent indices and back.
     */
    private List<Integer> countList = new ArrayList<>();
    /**
     * Set just before a jump triggered from the left pane, so the next onScrolled call leaves the
     * left selection alone; that call then clears it.
     */
    private boolean autoAcroll = false;

    private TalentJobFirstAdapter firstAdapter;
    private TalentJobSecondAdapter secondAdapter;

    private View view;
    private View view1;
    private View view2;
    private View view3;
    private DictsHelper dictsHelper;

    public ServiceTypeDialog(Context context, int themeResId, View topView) {
        super(context, themeResId);
        this.mContext = context;
        this.topView = topView;
    }


    public ServiceTypeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void show() {
        super.show();
        if (onShowListener != null) onShowListener.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_type);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Needs an Activity context; the dialog window copies the decor view's current width and
        // height.
        View view = ((Activity) mContext).getWindow().getDecorView();
        lp.width = view.getWidth(); // 设置宽度
        lp.height = view.getHeight(); // 设置高度
        window.setAttributes(lp);
        initView();
        initData();
        initListener();
    }

    private void initData() {


        linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        //设置平滑滚动条
        linearLayoutManager1.setSmoothScrollbarEnabled(true);

        linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        //设置平滑滚动条
        linearLayoutManager2.setSmoothScrollbarEnabled(true);

        // dictsHelper must be set before getData, which queries through it, and getData must fill
        // the lists before setSortAdapter hands them to the adapters.
        dictsHelper = DbUtil.getDictsHelper();
        //查询服务类型数据
        getData();
        setSortAdapter();

    }

    private void initView() {

        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(this);

        firstRView = (RecyclerView) findViewById(R.id.firstRView);
        secondRView = (RecyclerView) findViewById(R.id.secondRView);

        view = findViewById(R.id.view);
        // The spacer is sized to topView's bottom minus the status bar so the panes start just
        // under topView, and tapping it dismisses the dialog. Without a topView the spacer keeps
        // its layout height.
        if (topView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    topView.getBottom() - ViewUtil.getStatusBarHeight(mContext));
            view.setLayoutParams(layoutParams);
        }
        view.setOnClickListener(this);
        view1 = findViewById(R.id.view1);
        view1.setOnClickListener(this);
        view2 = findViewById(R.id.view2);
        view2.setOnClickListener(this);
        view3 = findViewById(R.id.view3);
        view3.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {

        // Mask and spacer dismiss the dialog; view1 to view3 pass 1 to 3 to the option listener.
        switch (view.getId()) {
            case R.id.maskView:
                dismiss();
                break;
            case R.id.view:
                dismiss();
                break;
            case R.id.view1:
                onOptionListener.onClick(1);
                break;
            case R.id.view2:
                onOptionListener.onClick(2);
                break;
            case R.id.view3:
                onOptionListener.onClick(3);
                break;
        }
    }

    //查询服务类型数据：一级类型及其下属二级类型
    public void getData() {
        // Clearing first lets repeated calls rebuild the lists instead of appending duplicates.
        firstBeans.clear();
        secondBeans.clear();
        countList.clear();

        // Top-level rows are those with dictionary type product_type whose parent code is exactly
        // two characters long, built as a raw SQL condition from the DAO column names.
        String firstWhere = DictsBeanDao.Properties.DictType.columnName + " = " + "'product_type'" + " AND " + "length(" + DictsBeanDao.Properties.ParentCode.columnName + ") = 2";
        firstBeans.addAll(dictsHelper.queryBuilder().where(new WhereCondition.StringCondition(firstWhere)).list());
        // The catch-all row sits at right-pane index 0, before any child, which is why the
        // position math below offsets by one.
        DictsBean all = new DictsBean();
        all.setDictCode("");
        all.setDictName("不限");
        all.setDictValue("");
        secondBeans.add(all);
        for (DictsBean firstBean : firstBeans) {
            // Children of each parent are appended in parent order, so parent i's children start
            // at index 1 plus the counts of parents 0 to i-1.
            List<DictsBean> list = dictsHelper.queryBuilder().where(DictsBeanDao.Properties.DictType.eq("product_type"),DictsBeanDao.Properties.ParentCode.eq(firstBean.getDictCode())).list();
            countList.add(list.size());
            secondBeans.addAll(list);
        }

    }


    private void setSortAdapter() {

        //左侧
        firstAdapter = new TalentJobFirstAdapter(mContext, firstBeans);
        firstRView.setLayoutManager(linearLayoutManager1);
        firstRView.addItemDecoration(new RecycleViewDivider(
                mContext, 0, ViewUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.colordedfe0)));//设置分割线
        firstRView.setAdapter(firstAdapter);

        //item点击事件
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with counts [3, 2], tapping parent 1 gives 1 + 3 = 4, the first child
                // of parent 1, and tapping parent 0 gives 1.
                int mCurrentPos = 1;
                for (int i = 0; i < position; i++) {
                    mCurrentPos = mCurrentPos + countList.get(i);
                }

                firstAdapter.setSelectPosition(position);
                autoAcroll = true;
                // Offset 0 puts that child at the top of the right pane.
                linearLayoutManager2.scrollToPositionWithOffset(mCurrentPos, 0);

            }
        });

        //右侧
        secondAdapter = new TalentJobSecondAdapter(mContext, secondBeans);
        secondRView.setLayoutManager(linearLayoutManager2);
        secondRView.addItemDecoration(new RecycleViewDivider(
                mContext, 0, ViewUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.colordedfe0), ViewUtil.dip2px(mContext, 16), 0));//设置分割线
        secondRView.setAdapter(secondAdapter);

        //item点击事件
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onOptionClickListener != null) {
                    // Reports the tapped row's dict value and dict name.
                    onOptionClickListener.onSortClick(secondBeans.get(position).getDictValue(),secondBeans.get(position).getDictName());
                }
                secondAdapter.setSelectPosition(position);
                // Finds the parent that owns right-pane position p. With counts [3, 2], p = 5
                // gives p - 1 = 4, which is not below 3 but is below 5, so parent 1 is selected. p
                // = 0, the catch-all row, gives -1 and selects parent 0. With no parents, nothing
                // is selected.
                int mCurrentPos = 0;
                for (int i = 0; i < countList.size(); i++) {
                    mCurrentPos = mCurrentPos + countList.get(i);
                    if (position - 1 < mCurrentPos) {

                        firstAdapter.setSelectPosition(i);
                        break;
                    }
                }
                dismiss();
            }

        });

        secondRView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped right after a left-pane jump and while the catch-all row is the first
                // visible one. Otherwise the first visible row is mapped to its parent with the
                // same running sum used for a tap.
                if (!autoAcroll && linearLayoutManager2.findFirstVisibleItemPosition() > 0) {
                    int mCurrentPos = 0;
                    for (int i = 0; i < countList.size(); i++) {
                        mCurrentPos = mCurrentPos + countList.get(i);
                        if (linearLayoutManager2.findFirstVisibleItemPosition() - 1 < mCurrentPos) {

                            firstAdapter.setSelectPosition(i);
                            break;
                        }
                    }
                }
                // Cleared after one scroll callback, so only the callback caused by the jump is
                // ignored.
                if (autoAcroll) autoAcroll = false;
            }
        });


    }


    public void setOnOptionClickListener(OnOptionClickListener l) {
        this.onOptionClickListener = l;
    }

    public void setOnShowListener(OnShowListener l) {
        this.onShowListener = l;
    }

    public void setOnDismissListener(OnDismissListener l) {
        this.onDismissListener = l;
    }

    public void setOnOptionListener(OnOptionListener l){
        this.onOptionListener = l;
    }

    private void initListener() {

    }


    /**
     * Gets the chosen row's dict value first and its dict name second.
     */
    public interface OnOptionClickListener {
        void onSortClick(String id ,String name);
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Gets 1, 2 or 3 for view1, view2 or view3; the dialog stays open after these clicks.
     */
    public interface OnOptionListener {
        void onClick(int type);
    }

}
