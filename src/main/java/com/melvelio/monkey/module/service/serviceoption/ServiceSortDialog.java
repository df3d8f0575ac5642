/*
 * Shows a dialog that drops a single-choice option list just below a given top view and reports
 * which option was tapped. Callers set the data and listeners before the first show. onCreate then
 * sizes the window to the host activity, finds the views, and builds the adapter over the list
 * held at that moment. Tapping a row sends its id and text to the option-click listener, marks the
 * row, and dismisses the dialog, while tapping the mask or the spacer only dismisses. The show and
 * dismiss listeners fire after each base call.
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
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ServiceSortDialog extends Dialog implements View.OnClickListener {
    private View maskView;
    private OnDismissListener onDismissListener;
    private OnShowListener onShowListener;
    private Context mContext;
    private OnOptionClickListener onOptionClickListener;
    private OnOptionListener onOptionListener;

    private View topView;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The click handler reads rows from this field by position, so positions match the adapter
     * only while the field still holds the list handed over in setSortAdapter.
     */
    private List<ServiceOptionBean> optionBeans = new ArrayList<>();
    private ServiceOptionAdapter optionAdapter;

    private View view;
    private View view1;
    private View view2;
    private View view3;

    /**
     * topView is used in initView to size the spacer above the list; the theme resource goes
     * straight to Dialog.
     */
    public ServiceSortDialog(Context context, int themeResId, View topView) {
        super(context, themeResId);
        this.mContext = context;
        this.topView = topView;
    }


    public ServiceSortDialog(Context context) {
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
        setContentView(R.layout.dialog_service_option);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The context must be an Activity or this cast throws. The window takes the decor view's
        // current size, so the activity must already be laid out, otherwise both width and height
        // are 0.
        View view = ((Activity) mContext).getWindow().getDecorView();
        lp.width = view.getWidth(); // 设置宽度
        lp.height = view.getHeight(); // 设置高度
        window.setAttributes(lp);
        // initView must come first, because setSortAdapter, reached through initData, attaches to
        // the recyclerView found there.
        initView();
        initData();
        initListener();
    }

    private void initData() {

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置平滑滚动条
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        setSortAdapter();

    }

    private void initView() {

        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        view = findViewById(R.id.view);
        // Spacer with the height of topView's bottom minus the status bar, so the list starts just
        // under topView and tapping the spacer closes the dialog. With the one-argument
        // constructor topView is null and the spacer keeps its layout height.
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

        // Mask and spacer close the dialog; view1, view2 and view3 send the fixed codes 1, 2 and 3
        // to the option listener and leave the dialog open.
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


    public void setSelectPosition(int position){


        // optionAdapter exists only after onCreate, so call this once the dialog has been shown.
        optionAdapter.setSelectPosition(position);
    }

    public void setData(List<ServiceOptionBean> serviceOptionBeans){

        // Only the reference is kept, so call this before the first show for the adapter built in
        // onCreate to receive this list.
        this.optionBeans = serviceOptionBeans;


    }

    private void setSortAdapter() {

        optionAdapter = new ServiceOptionAdapter(mContext, optionBeans);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, 0, ViewUtil.dip2px(mContext, 0.5f), mContext.getResources().getColor(R.color.colordedfe0), ViewUtil.dip2px(mContext, 20), 0));//设置分割线
        recyclerView.setAdapter(optionAdapter);

        //item点击事件
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onOptionClickListener != null) {
                    // Sends the tapped row's id and pick string, then marks the row before
                    // dismissing, so that row stays checked if the same dialog is shown again.
                    onOptionClickListener.onSortClick(optionBeans.get(position).getId(),optionBeans.get(position).getPickString());
                }
                optionAdapter.setSelectPosition(position);

                dismiss();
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
     * Gets the chosen option's id first and its pick string second.
     */
    public interface OnOptionClickListener {
        void onSortClick(String string,String sortString);
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Gets 1, 2 or 3, depending on which of view1, view2 or view3 was tapped.
     */
    public interface OnOptionListener {
        void onClick(int type);
    }

}
