/*
 * Shows a two-pane project-type picker read from the local dictionary table. The left pane lists
 * the top-level types. The right pane is one flat list: a placeholder at position 0, then each
 * top-level type's children in the same order as the left pane. countList records each parent's
 * child count and maps positions between the panes both ways. Picking a parent scrolls the right
 * pane to that parent's group; tapping or scrolling the right pane moves the left highlight.
 * Tapping a child reports its value and name, then closes the dialog.
 */
package com.melvelio.monkey.module.tabproject.projectlist;

import android.app.Activity;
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

public class ProjectTypeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private RecyclerView firstRView;
    private View topView;
    private View view, maskView, view1, view2, view3, view4;
    private RecyclerView secondRView;
    private TalentJobFirstAdapter firstAdapter;
    private TalentJobSecondAdapter secondAdapter;
    private LinearLayoutManager linearLayoutManager1, linearLayoutManager2;
    private List<DictsBean> firstBeans = new ArrayList<>();
    private List<DictsBean> secondBeans = new ArrayList<>();
    /**
     * Entry i is the number of children of firstBeans entry i, in the same order. With the
     * placeholder at 0, group i starts at 1 plus the sum of the earlier counts.
     */
    private List<Integer> countList = new ArrayList<>();
    private DictsHelper dictsHelper;
    private ProjectTypeDialog.OnOptionClickListener onOptionClickListener;
    private ProjectTypeDialog.OnShowListener onShowListener;
    private ProjectTypeDialog.OnDismissListener onDismissListener;
    private OnOptionListener onOptionListener;
    /**
     * Set just before a programmatic scroll and cleared by the next onScrolled call. This stops
     * that call from overriding the parent chosen in setFirstAdapterIndex.
     */
    private boolean autoAcroll = false;
    /**
     * Counts from 1: 0 preselects nothing, and a value n greater than 0 selects left item n-1.
     */
    private int selectIndex = 0;

    public ProjectTypeDialog(Context context, int style, int selectIndex, View topView) {
        super(context, style);
        this.mContext = context;
        this.selectIndex = selectIndex;
        this.topView = topView;
    }

    public ProjectTypeDialog(Context context, int style, View topView) {
        super(context, style);
        this.mContext = context;
        this.topView = topView;
    }

    @Override
    public void show() {
        super.show();
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_type);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // mContext must be an Activity; the window takes the decor view's current size, as in the
        // other dialog.
        View view = ((Activity) mContext).getWindow().getDecorView();
        int dialogWidth = view.getWidth();
        int dialogHeight = view.getHeight();
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        dialogWindow.setAttributes(lp);
        initView();
        initData();
    }

    private void initData() {
        linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);

        linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        dictsHelper = DbUtil.getDictsHelper();
        // Order matters. The lists must be filled before the adapters are built, and
        // setFirstAdapterIndex needs both countList and the adapters.
        getData();
        setSortAdapter();
        // For example, a selectIndex of 2 highlights the second parent and scrolls the right pane
        // to that parent's first child.
        if (selectIndex > 0) {
            setFirstAdapterIndex(selectIndex - 1);
        }
    }

    private void initView() {
        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(this);
        firstRView = (RecyclerView) findViewById(R.id.firstRView);
        secondRView = (RecyclerView) findViewById(R.id.secondRView);
        view = (View) findViewById(R.id.view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                topView.getBottom() - ViewUtil.getStatusBarHeight(mContext));
        view.setLayoutParams(params);
        view.setOnClickListener(this);
        view1 = (View) findViewById(R.id.view1);
        view1.setOnClickListener(this);
        view2 = (View) findViewById(R.id.view2);
        view2.setOnClickListener(this);
        view3 = (View) findViewById(R.id.view3);
        view3.setOnClickListener(this);
        view4 = (View) findViewById(R.id.view4);
        view4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The mask and the spacer close the dialog. view1 to view4 call onOptionListener without a
        // null check, so it must be set first.
        switch (v.getId()) {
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

    /**
     * Clears all three lists first so that repeated calls don't pile up entries, and leaves them
     * empty if the table has no matching rows.
     */
    public void getData() {
        firstBeans.clear();
        secondBeans.clear();
        countList.clear();
        // Top-level types are project_type rows whose parent code is exactly two characters long.
        // Column names come from the DAO properties, so the raw SQL follows the generated schema.
        String a = DictsBeanDao.Properties.DictType.columnName + " = 'project_type' AND "
                + "length(" + DictsBeanDao.Properties.ParentCode.columnName + ")" + " = 2";
        firstBeans.addAll(dictsHelper.queryBuilder()
                .where(new WhereCondition.StringCondition(a))
                .list());
        // The placeholder has an empty code and value, so picking it reports an empty value with
        // its label.
        DictsBean allBean = new DictsBean();
        allBean.setDictCode("");
        allBean.setDictName("不限");
        allBean.setDictValue("");
        secondBeans.add(allBean);
        // Runs one query per parent and appends the children in parent order. The position mapping
        // relies on that order matching countList.
        for (DictsBean bean : firstBeans) {
            List<DictsBean> secondBeanss = dictsHelper.queryBuilder()
                    .where(DictsBeanDao.Properties.DictType.eq("project_type"),
                            DictsBeanDao.Properties.ParentCode.eq(bean.getDictCode())
                    )
                    .list();
            countList.add(secondBeanss.size());
            secondBeans.addAll(secondBeanss);
        }
    }

    private void setSortAdapter() {
        firstAdapter = new TalentJobFirstAdapter(mContext, firstBeans);
        firstRView.setLayoutManager(linearLayoutManager1);
        firstRView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f),
                mContext.getResources().getColor(R.color.colordedfe0)));
        firstRView.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setFirstAdapterIndex(position);
            }
        });

        secondAdapter = new TalentJobSecondAdapter(mContext, secondBeans);
        secondRView.setLayoutManager(linearLayoutManager2);
        secondRView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f),
                mContext.getResources().getColor(R.color.colordedfe0), ViewUtil.dip2px(mContext, 16), 0));
        secondRView.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onOptionClickListener != null) {
                    onOptionClickListener.onSortClick(secondBeans.get(position).getDictValue(), secondBeans.get(position).getDictName());
                }
                secondAdapter.setSelectPosition(position);
                // Subtracting 1 skips the placeholder, then the loop adds up group sizes until the
                // position falls inside a group. With counts [3,2], position 4 gives 3 < 3 (no),
                // then 3 < 5, so the second parent is selected. Position 0 gives -1 < 3, so the
                // placeholder highlights the first parent.
                int count = 0;
                for (int i = 0; i < countList.size(); i++) {
                    count += countList.get(i);
                    if (position - 1 < count) {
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
                // Uses the same mapping for the first visible row. It skips position 0, the
                // placeholder, and -1, which means no rows.
                if (!autoAcroll) {
                    if (linearLayoutManager2.findFirstVisibleItemPosition() > 0) {
                        int count = 0;
                        for (int i = 0; i < countList.size(); i++) {
                            count += countList.get(i);
                            if (linearLayoutManager2.findFirstVisibleItemPosition() - 1 < count) {
                                firstAdapter.setSelectPosition(i);
                                break;
                            }
                        }
                    }
                }
                // Clears the flag on the first scroll callback after a programmatic jump, so only
                // that one callback is ignored.
                if (autoAcroll) {
                    autoAcroll = false;
                }
            }
        });
    }

    /**
     * position must be below countList.size(). With counts [3,2] and position 1, count becomes 1 +
     * 3 = 4, the first child of the second parent, and the scroll brings that row to the top.
     */
    public void setFirstAdapterIndex(int position) {
        // start at 1 to skip the leading "不限" entry
        int count = 1;
        for (int i = 0; i < position; i++) {
            count += countList.get(i);
        }
        firstAdapter.setSelectPosition(position);
        autoAcroll = true;
        linearLayoutManager2.scrollToPositionWithOffset(count, 0);
    }

    public void setOnOptionClickListener(ProjectTypeDialog.OnOptionClickListener onSortClickListener) {
        this.onOptionClickListener = onSortClickListener;
    }

    public void setOnShowListener(ProjectTypeDialog.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setOnDismissListener(ProjectTypeDialog.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnOptionListener(ProjectTypeDialog.OnOptionListener onSortListener) {
        this.onOptionListener = onSortListener;
    }

    /**
     * value is the child's dict value and msg is its dict name.
     */
    public interface OnOptionClickListener {
        void onSortClick(String value, String msg);
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnOptionListener {
        void onClick(int type);
    }
}
