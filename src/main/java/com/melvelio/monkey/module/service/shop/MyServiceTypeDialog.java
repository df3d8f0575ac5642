/*
 * Two-column picker dialog for product categories read from the local dictionary table. The left
 * list holds top-level product_type entries. The right list starts with an "不限" entry and then
 * holds the children of every parent, flattened in parent order. countList records each parent's
 * child count, so positions map both ways: tapping a parent scrolls the right list to that
 * parent's first child, and scrolling or tapping in the right list moves the left highlight.
 * Choosing a child reports its value and name to the listener and dismisses the dialog. onCreate
 * must run initView before initData, because initData attaches adapters to the views.
 */
package com.melvelio.monkey.module.service.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/**
 * My Service Type
 */

public class MyServiceTypeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Both views dismiss the dialog when tapped; the height of view is set from viewHeight.
     */
    private View maskView, view;
    private RecyclerView firstRView, secondRView;
    private TalentJobFirstAdapter firstAdapter;
    private TalentJobSecondAdapter secondAdapter;
    private DictsHelper dictsHelper;
    private LinearLayoutManager linearLayoutManager1, linearLayoutManager2;
    private OnOptionClickListener onOptionClickListener;
    private OnShowListener onShowListener;
    private OnDismissListener onDismissListener;
    private List<DictsBean> firstBeans = new ArrayList<>();
    private List<DictsBean> secondBeans = new ArrayList<>();
    /**
     * Entry i is the number of children of firstBeans[i]; right-list index = 1 + sum of earlier
     * counts + offset within the parent.
     */
    private List<Integer> countList = new ArrayList<>();

    /**
     * Applied as the layout height of view in initView.
     */
    private int viewHeight;
    /**
     * Set while a parent tap scrolls the right list, so that scroll does not re-derive the left
     * selection; it is cleared on the next onScrolled.
     */
    private boolean autoAcroll = false;    //自动滚动

    public MyServiceTypeDialog(Context context, int viewHeight) {
        super(context);
        this.mContext = context;
        this.viewHeight = viewHeight;
    }

    public MyServiceTypeDialog(Context context, int themeResId, int viewHeight) {
        super(context, themeResId);
        this.mContext = context;
        this.viewHeight = viewHeight;
    }

    //显示监听
    public interface OnShowListener {
        void onShow();
    }

    /**
     * Notifies this class's own show listener after the window is shown.
     */
    public void show() {
        super.show();
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }

    //选项点击监听
    public interface OnOptionClickListener {
        void onSortClick(String sortid, String sortname);
    }

    //隐藏监听
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Reached from the mask, from view, and after choosing a child; the listener runs after
     * super.dismiss.
     */
    public void dismiss() {
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_myservice_type);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Stretches the window across the screen width and sizes its height to the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The views must exist before initData builds the adapters that attach to them.
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);
        linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        // The helper is fetched before getData, which queries through it.
        dictsHelper = DbUtil.getDictsHelper();
        getData();
        setSortAdapter();
    }

    private void initView() {
        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(this);
        firstRView = (RecyclerView) findViewById(R.id.firstRView);
        secondRView = (RecyclerView) findViewById(R.id.secondRView);
        view = findViewById(R.id.view);
        view.setOnClickListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = viewHeight;
        view.setLayoutParams(params);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maskView://蒙层
                dismiss();
                break;
            case R.id.view:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void getData() {
        // All three lists are cleared first so a repeated getData does not duplicate entries.
        firstBeans.clear();
        secondBeans.clear();
        countList.clear();
        // Raw SQL: rows of type product_type whose parent code is exactly two characters long
        // become the left-column entries.
        StringBuffer where = new StringBuffer();
        where.append(DictsBeanDao.Properties.DictType.columnName);
        where.append(" = 'product_type'");
        where.append(" AND length(");
        where.append(DictsBeanDao.Properties.ParentCode.columnName);
        where.append(") = 2");
        firstBeans.addAll(dictsHelper.queryBuilder()
                                   .where(new WhereCondition.StringCondition(where.toString()))
                                   .list());
        // Always occupies index 0 of the right list, which is why every position mapping below
        // offsets by 1.
        DictsBean allDictsBean = new DictsBean();
        allDictsBean.setDictCode("");
        allDictsBean.setDictName("不限");
        allDictsBean.setDictValue("");
        secondBeans.add(allDictsBean);
        // Children are matched by parent code equal to the parent's dict code. A count is recorded
        // even when it is 0, keeping countList aligned with firstBeans.
        for (DictsBean dictsBean : firstBeans) {
            List<DictsBean> list2 = dictsHelper.queryBuilder()
                                              .where(DictsBeanDao.Properties.DictType.eq("product_type"),
                                                      DictsBeanDao.Properties.ParentCode.eq(dictsBean.getDictCode()))
                                              .list();
            countList.add(list2.size());
            secondBeans.addAll(list2);
        }
    }

    private void setSortAdapter() {
        firstAdapter = new TalentJobFirstAdapter(mContext, firstBeans);
        firstRView.setLayoutManager(linearLayoutManager1);
        firstRView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                ViewUtil.dip2px(mContext, 0.5f), mContext.getResources()
                                                         .getColor(R.color.colordedfe0)));
        firstRView.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Starts at 1 to skip the "不限" row. With counts [3,2,4], tapping parent 2 gives n
                // = 1+3+2 = 6, its first child.
                int n = 1;
                for (int i = 0; i < position; i++) {
                    n += countList.get(i);
                }
                firstAdapter.setSelectPosition(position);
                // Set before scrolling so the resulting onScrolled leaves the tapped parent
                // selected.
                autoAcroll = true;
                // Offset 0 puts that child at the top of the right list.
                linearLayoutManager2.scrollToPositionWithOffset(n, 0);
            }
        });

        secondAdapter = new TalentJobSecondAdapter(mContext, secondBeans);
        secondRView.setLayoutManager(linearLayoutManager2);
        secondRView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                ViewUtil.dip2px(mContext, 0.5f), mContext.getResources()
                                                         .getColor(R.color.colordedfe0), ViewUtil.dip2px(mContext,
                16f), 0));
        secondRView.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reports the chosen entry's dict value and name before updating selections and
                // dismissing.
                if (onOptionClickListener != null) {
                    onOptionClickListener.onSortClick(secondBeans.get(position)
                                                                 .getDictValue(),
                            secondBeans.get(position)
                                       .getDictName());
                }
                secondAdapter.setSelectPosition(position);
                // Finds the parent of a child position. With counts [3,2,4], position 5 gives 4,
                // which is not below 3 but is below 5, so parent 1 is chosen. Position 0 ("不限")
                // gives -1 and selects parent 0.
                int n = 0;
                for (int i = 0; i < countList.size(); i++) {
                    n += countList.get(i);
                    if (position - 1 < n) {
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
                // Only user scrolls are mapped; when the "不限" row is the first visible item, the
                // left selection stays unchanged.
                if (!autoAcroll) {
                    if (linearLayoutManager2.findFirstVisibleItemPosition() > 0) {
                        int n = 0;
                        for (int i = 0; i < countList.size(); i++) {
                            n += countList.get(i);
                            // Same cumulative mapping as the child tap, applied to the top visible
                            // row of the right list.
                            if (linearLayoutManager2.findFirstVisibleItemPosition() - 1 < n) {
                                firstAdapter.setSelectPosition(i);
                                break;
                            }
                        }
                    }
                }
                // Reset after one callback, so only the scroll started by a parent tap is skipped.
                if (autoAcroll) {
                    autoAcroll = false;
                }
            }
        });
    }

    //设置选项点击监听
    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    //设置显示监听
    public void setOnShowListener(OnShowListener onShowListener) {
        // Takes this class's own OnShowListener, which is called from the show override above.
        this.onShowListener = onShowListener;
    }

    //设置隐藏监听
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}
