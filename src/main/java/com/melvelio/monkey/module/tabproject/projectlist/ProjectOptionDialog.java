/*
 * Shows a full-window dialog with a single-choice list placed just below an anchor view. onCreate
 * sizes the window to the host activity, finds the views, then builds the layout manager and
 * adapter, in that order. Tapping a row sends its id, text and the dialog's index to the click
 * listener, moves the highlight and closes the dialog. The four extra views send the codes 1 to 4
 * to a separate listener. The spacer or mask closes the dialog. Show and dismiss both report the
 * index, so a caller can tell several of these dialogs apart.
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
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ProjectOptionDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View topView,view,maskView, view1, view2, view3, view4;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private List<ProjectOptionBean> optionBeans = new ArrayList<>();
    private ProjectOptionAdapter optionAdapter;
    private OnOptionClickListener onOptionClickListener;
    private ProjectOptionDialog.OnShowListener onShowListener;
    private ProjectOptionDialog.OnDismissListener onDismissListener;
    private OnOptionListener onOptionListener;
    /**
     * Stays 0 when the three-argument constructor is used; it is only echoed back to listeners.
     */
    private int index = 0;
    /**
     * Read only when setSortAdapter builds the adapter, so it takes effect only if set before the
     * first show triggers onCreate.
     */
    private int selectPos = 0;

    public ProjectOptionDialog(Context context, int style, int index,View v) {
        super(context, style);
        this.mContext = context;
        this.index = index;
        this.topView = v;
    }

    public ProjectOptionDialog(Context context, int style, View v) {
        super(context, style);
        this.mContext = context;
        this.topView = v;
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, so the views exist by the time the listener hears
        // about it.
        super.show();
        if (onShowListener != null) {
            onShowListener.onShow(index);
        }
    }

    @Override
    public void dismiss() {
        // Runs on every close, including after a row tap and a mask or spacer tap, so the dismiss
        // listener fires in each case.
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_talent_option);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Sets the window to the decor view's current width and height. mContext must be an
        // Activity, or the cast throws ClassCastException.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        View view = ((Activity) mContext).getWindow().getDecorView();
        int dialogWidth = view.getWidth();
        int dialogHeight = view.getHeight();
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        dialogWindow.setAttributes(lp);
        // initView must come first: initData uses recyclerView, which only initView looks up.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        setSortAdapter();
    }

    private void initListener() {
    }

    private void initView() {
        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        view = (View) findViewById(R.id.view);
        // The spacer height is the anchor's bottom minus the status bar height, which keeps the
        // list just below the anchor. For example, a bottom of 300px and a 60px status bar give a
        // 240px spacer.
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
        // The mask and the spacer only close the dialog. view1 to view4 call onOptionListener
        // without a null check, so it must be set before those views can be tapped.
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
     * Refills the existing list object in place, so an adapter built on it sees the new items. No
     * refresh is requested here.
     */
    public void setData(List<ProjectOptionBean> result) {
        if (optionBeans != null) {
            optionBeans.clear();
        }
        optionBeans.addAll(result);
    }

    /**
     * Adopts the caller's list object. If no adapter exists yet, one is built here, which needs
     * recyclerView and linearLayoutManager from onCreate.
     */
    public void setData(List<ProjectOptionBean> result, int selectPosition) {
        optionBeans = result;
        if (optionAdapter==null){
            setSortAdapter();
        }
        optionAdapter.setSelectPosition(selectPosition);
    }

    /**
     * Only stored here. The adapter picks it up when setSortAdapter runs.
     */
    public void setSelectPosition(int position) {
        selectPos = position;
    }

    private void setSortAdapter() {
        optionAdapter = new ProjectOptionAdapter(mContext, optionBeans);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f),
                mContext.getResources().getColor(R.color.colordedfe0), ViewUtil.dip2px(mContext, 15), 0));
        recyclerView.setAdapter(optionAdapter);
        // Applies any position set through setSelectPosition before the dialog was created.
        optionAdapter.setSelectPosition(selectPos);
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // optionBeans is read at click time, so the bean reported is whichever one is at
                // that index in the current list.
                if (onOptionClickListener != null) {
                    onOptionClickListener.onSortClick(optionBeans.get(position).getId(),optionBeans.get(position).getPickString(),index);
                }
                // The highlight moves before the close, so reopening the same dialog shows the
                // last pick.
                optionAdapter.setSelectPosition(position);
                dismiss();
            }
        });
    }

    public void setOnOptionClickListener(ProjectOptionDialog.OnOptionClickListener onSortClickListener) {
        this.onOptionClickListener = onSortClickListener;
    }

    public void setOnShowListener(ProjectOptionDialog.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setOnDismissListener(ProjectOptionDialog.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnOptionListener(ProjectOptionDialog.OnOptionListener onSortListener) {
        this.onOptionListener = onSortListener;
    }


    /**
     * The second argument carries the option's pick text, not a position.
     */
    public interface OnOptionClickListener {
        void onSortClick(String id, String position, int index);
    }

    public interface OnShowListener {
        void onShow(int index);
    }

    public interface OnDismissListener {
        void onDismiss(int index);
    }

    public interface OnOptionListener {
        void onClick(int type);
    }
}
