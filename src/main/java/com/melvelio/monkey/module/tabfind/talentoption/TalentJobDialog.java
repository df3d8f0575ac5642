/*
 * Shows a full-window, two-column job-type picker built from the dictionary table. The left column
 * lists parent categories. The right column starts with a "不限" entry, followed by each category's
 * children in left-column order. countList holds each category's child count, which maps between
 * the two columns in both directions. Tapping a left row scrolls the right column to that
 * category's first child. Scrolling the right column highlights the category of its first visible
 * item. Tapping a right row reports that entry's value and name and closes the dialog.
 */
package com.melvelio.monkey.module.tabfind.talentoption;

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
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class TalentJobDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View view, view1, view2, view3, view4, maskView;
    private TalentJobFirstAdapter firstAdapter;
    private TalentJobSecondAdapter secondAdapter;
    /**
     * Set when a left-column tap scrolls the right column; the next onScrolled call then skips the
     * highlight sync and clears the flag.
     */
    private boolean autoAcroll = false;
    private RecyclerView firstRView;
    private RecyclerView secondRView;

    private LinearLayoutManager linearLayoutManager1;
    private LinearLayoutManager linearLayoutManager2;

    private DictsHelper dictsHelper;
    private List<DictsBean> firstBeans = new ArrayList<>();
    private List<DictsBean> secondBeans = new ArrayList<>();
    /**
     * countList[i] is the number of children of firstBeans[i]; the right-column index math depends
     * on this order matching.
     */
    private List<Integer> countList = new ArrayList<>();
    private View topView;

    public TalentJobDialog(Context context, int themeResId,View topView) {
        super(context, themeResId);
        this.mContext = context;
        this.topView =topView;
    }

    public TalentJobDialog(Context context) {
        super(context);
        this.mContext =context;
    }

    public void show() {
        super.show();
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }

    public void dismiss() {
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_talent_job);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        //设置弹窗的宽与高
        View dl = ((Activity) mContext).getWindow().getDecorView();
        params.width = dl.getWidth();
        params.height = dl.getHeight();

        window.setAttributes(params);
        initView();
        // initData needs the RecyclerViews found in initView, so the two calls must stay in this
        // order.
        initData();
        initListener();
    }

    private void initData() {
        linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);

        linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);

        dictsHelper = DbUtil.getDictsHelper();

        // getData must fill the lists before setSortAdapter hands them to the adapters.
        getData();
        setSortAdapter();
    }

    private void initView() {
        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(this);

        firstRView = (RecyclerView) findViewById(R.id.firstRView);
        secondRView = (RecyclerView) findViewById(R.id.secondRView);

        view = findViewById(R.id.view);
        if (topView != null) {
            // The strip height is topView's bottom edge minus the status bar height; with no
            // topView the layout height stays.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,topView.getBottom() - ViewUtil.getStatusBarHeight(mContext));
            view.setLayoutParams(params);
        }
        view.setOnClickListener(this);

        view1 = findViewById(R.id.view1);
        view1.setOnClickListener(this);

        view2 = findViewById(R.id.view2);
        view2.setOnClickListener(this);

        view3 = findViewById(R.id.view3);
        view3.setOnClickListener(this);

        view4 = findViewById(R.id.view4);
        view4.setOnClickListener(this);
    }

    private void initListener() {

    }

    /**
     * Clears all three lists first, so calling it again rebuilds the data instead of appending to
     * it.
     */
    public void getData() {

        //首先清除
        firstBeans.clear();
        secondBeans.clear();
        countList.clear();

        //获取职位类型
        String dictType = DictsBeanDao.Properties.DictType.columnName + " = 'job_type' AND length("+DictsBeanDao.Properties.ParentCode.columnName+") = 2";
        firstBeans.addAll(dictsHelper.queryBuilder().where(new WhereCondition.StringCondition(dictType)).list());
        // Index 0 of the right column is a placeholder with empty code and value, so every real
        // child sits one position later than its running count.
        DictsBean dictsBean = new DictsBean();
        dictsBean.setDictCode("");
        dictsBean.setDictName("不限");
        dictsBean.setDictValue("");
        secondBeans.add(dictsBean);
        for (DictsBean bean : firstBeans) {
            List<DictsBean> temList = dictsHelper.queryBuilder().where(DictsBeanDao.Properties.DictType.eq("job_type") , DictsBeanDao.Properties.ParentCode.eq(bean.getDictCode())).list();
            // For example, counts [3, 2] lay the right column out as 0 for "不限", 1 to 3 for
            // category 0 and 4 to 5 for category 1.
            countList.add(temList.size());
            secondBeans.addAll(temList);
        }
    }

    private void setSortAdapter() {

        firstAdapter = new TalentJobFirstAdapter(mContext, firstBeans);
        firstRView.setLayoutManager(linearLayoutManager1);
        firstRView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext,0.5f), mContext.getResources().getColor(R.color.colordedfe0)));
        firstRView.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts at 1 to skip "不限" and adds the counts of earlier categories; with counts
                // [3, 2], tapping position 1 gives 1 + 3 = 4.
                int posTemp = 1;

                for (int i = 0; i < position; i++) {
                    posTemp = posTemp + countList.get(i);
                }
                firstAdapter.setSelectPosition(position);
                // Keeps the scroll listener from overriding the highlight just set for the tapped
                // row.
                autoAcroll = true;
                linearLayoutManager2.scrollToPositionWithOffset(posTemp, 0);

            }
        });

        secondAdapter = new TalentJobSecondAdapter(mContext, secondBeans);
        secondRView.setLayoutManager(linearLayoutManager2);
        secondRView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext,0.5f), mContext.getResources().getColor(R.color.colordedfe0), ViewUtil.dip2px(mContext,16), 0));
        secondRView.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onOptionClickListener != null) {
                    // Reports DictValue as the code; the placeholder row gives an empty value with
                    // the name "不限".
                    onOptionClickListener.onSortClick(secondBeans.get(position).getDictValue(), secondBeans.get(position).getDictName());
                }
                secondAdapter.setSelectPosition(position);

                // 根据点击的position 定位到对应的一级分类选中状态
                int temp = 0;
                for (int i = 0; i < countList.size(); i++) {
                    temp = temp + countList.get(i);

                    if (position - 1 < temp) {
                        firstAdapter.setSelectPosition(i);
                        break;
                    }
                }

                dismiss();
            }
        });


        /**
         * 自动联动选中效果
         */

        secondRView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!autoAcroll) {

                    // While "不限" is the first visible row, the left selection is left as it was.
                    if (linearLayoutManager2.findFirstVisibleItemPosition() > 0) {
                        int temp = 0;
                        for (int i = 0; i < countList.size(); i++) {
                            temp = temp + countList.get(i);

                            if (linearLayoutManager2.findFirstVisibleItemPosition() - 1 < temp) {
                                firstAdapter.setSelectPosition(i);
                                break;
                            }
                        }
                    }
                }
                if (autoAcroll) {
                    autoAcroll = false;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The mask and the top strip close the dialog without reporting a choice; view1 to
            // view4 forward 1 to 4 and keep it open.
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
            case R.id.view4:
                onOptionListener.onClick(4);
                break;
        }
    }


    private OnOptionClickListener onOptionClickListener;

    public interface OnOptionClickListener {
        //点击排序选项后执行
        void onSortClick(String code, String content);
    }

    /**
     * Right-column picks report through this listener with the dictionary value and name.
     */
    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    //显示监听
    private OnShowListener onShowListener;

    public interface OnShowListener {
        void onShow();
    }

    /**
     * Overloads Dialog's setOnShowListener by parameter type; this listener is called only from
     * the overridden show.
     */
    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    //dismiss监听
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private OnOptionListener onOptionListener;

    public interface OnOptionListener {
        void onClick(int option);
    }

    /**
     * onClick forwards 1 to 4 from view1 to view4 to this listener, so it is expected to be set
     * before those views can be tapped.
     */
    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

}
