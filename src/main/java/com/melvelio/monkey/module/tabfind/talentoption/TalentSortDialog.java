/*
 * Dialog sized to its host activity's window that offers a list of options plus four fixed option
 * views. On first show Android runs onCreate, which looks up the views and then builds the list
 * from whatever setData supplied. A row tap reports the row's id and text, checks that row and
 * closes the dialog. Taps on view1 to view4 report types 1 to 4 and leave it open, and taps on the
 * mask or the top spacer close it. The show and dismiss overrides notify the dialog's own
 * listeners.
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
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class TalentSortDialog extends Dialog implements View.OnClickListener {

    private OnDismissListener onDismissListener;
    private Context mContext;
    private OnShowListener onShowListener;
    private OnOptionClickListener onOptionClickListener;
    private OnOptionListener onOptionListener;

    private View topView;

    public TalentSortDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * topView is the view the content should sit just below; the one-argument constructor leaves
     * it null, so the spacer keeps its layout height.
     */
    public TalentSortDialog(Context context, int theme, View topView) {
        super(context, theme);
        mContext = context;
        this.topView = topView;
    }

    @Override
    public void show() {
        // The base show runs onCreate on the first call, so the views and the list exist before
        // onShow is reported.
        super.show();
        if (null != onShowListener) {
            onShowListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        // Every close path in this class (mask, spacer, row tap) goes through here, so onDismiss
        // fires for each of them.
        super.dismiss();
        if (null != onDismissListener) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_talent_option);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // mContext must be an Activity, or this cast throws ClassCastException; the dialog window
        // then takes the decor view's current pixel size.
        final View decor = ((Activity) mContext).getWindow().getDecorView();
        lp.width = decor.getWidth();
        lp.height = decor.getHeight();
        win.setAttributes(lp);
        // initView must run before initData, because setSortAdapter in initData uses the
        // recyclerView that initView looks up.
        initView();
        initData();
        initListener();
    }

    private LinearLayoutManager linearLayoutManager;

    /**
     * Builds a vertical layout manager and then the option list; this runs once per dialog, from
     * onCreate.
     */
    private void initData() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        setSortAdapter();
    }

    private View maskView;
    private RecyclerView recyclerView;
    private View view;
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    private void initView() {
        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        view = findViewById(R.id.view);
        // Spacer height is the bottom of topView minus the status bar height, so the content
        // starts just below topView; without a topView the spacer keeps its layout height.
        if (topView != null) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topView.getBottom() - ViewUtil.getStatusBarHeight(mContext));
            view.setLayoutParams(ll);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maskView:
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
            case R.id.view:
                dismiss();
                break;
        }
    }

    private TalentOptionAdapter optionAdapter;
    private List<TalentOptionBean> optionBeans = new ArrayList<>();

    /**
     * 设置适配器所需要的数据
     *
     * @param optionBeans
     */
    public void setData(List<TalentOptionBean> optionBeans) {
        this.optionBeans = optionBeans;
    }

    /**
     * 设置分类
     */
    private void setSortAdapter() {
        optionAdapter = new TalentOptionAdapter(mContext, optionBeans);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Dividers are 0.5dp converted to pixels and drawn in colordedfe0; the 20dp value is
        // passed on to RecycleViewDivider as is.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.colordedfe0), ViewUtil.dip2px(mContext, 20), 0));
        recyclerView.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != onOptionClickListener) {
                    onOptionClickListener.onSortClick(optionBeans.get(position).getId(), optionBeans.get(position).getPickString());
                }
                optionAdapter.setSelectPosition(position);
                dismiss();
            }
        });
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    /**
     * Receives the id and pickString of a tapped list row.
     */
    public interface OnOptionClickListener {
        void onSortClick(String id, String name);
    }

    public interface OnOptionListener {
        void onClick(int type);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Separate from Dialog's DialogInterface listener; only the dismiss override above calls it.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnShowListener {
        void onShow();
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }
}
