/*
 * Shows a bottom-anchored dialog listing fixed reasons for closing a project and reports the
 * tapped reason through a ChooseCloseRemarkListener. onCreate fills reasonList, onCreateView
 * styles the window, inflates and binds the layout and puts an adapter over that list, and
 * onResume stretches the window to the display width. chooseItemPosition is shared between the
 * click handler and the adapter so the tapped row is drawn checked. setListener must be called
 * before a tap for the choice to be delivered and the dialog closed.
 */
package com.melvelio.monkey.module.projectdetail.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;

import java.util.ArrayList;
import java.util.List;

public class CloseProjectDialogFragment extends DialogFragment {
    @BindView(R.id.close_reason_recycler_view)
    RecyclerView closeReasonRecyclerView;

    private ChooseCloseRemarkListener listener;
    private List<String> reasonList = new ArrayList<>();
    /**
     * Index of the checked row; -1 matches no adapter position, so every radio button starts
     * unchecked.
     */
    private int chooseItemPosition = -1;
    protected View view;
    private Unbinder unbinder;

    public void setListener(ChooseCloseRemarkListener listener) {
        this.listener = listener;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first stops a repeated onCreate on the same instance from adding duplicates;
        // the strings are shown as-is, surrounding spaces included, and handed verbatim to the
        // listener.
        reasonList.clear();
        reasonList.add(" 项目不想做了 ");
        reasonList.add(" 通过公司内部人员来做了 ");
        reasonList.add(" 不想通过示例平台找人做了 ");
        reasonList.add(" 通过其他方式找到了合伙人 ");
        reasonList.add(" 其他 ");
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        //如果不设置，弹出的效果两边会有空白
        if (window != null) {
            //去掉window自带的背景
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //更改动画效果，显示否从底部进入
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.windowAnimations = R.style.dialog_bottom;
            //显示在底部
            windowParams.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(windowParams);
        }

        // requestWindowFeature only takes effect before the dialog's content view is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = inflater.inflate(R.layout.dialog_project_close_reason, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        closeReasonRecyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Divider decoration: onDraw paints the whole canvas grey beneath the rows, and the
        // 1-pixel top offset on each item leaves a gap through which that grey shows as a line
        // above every row, the first one included.
        closeReasonRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#CCCCCC"));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 1;
            }
        });
        CloseReasonAdapter adapter = new CloseReasonAdapter(reasonList);
        closeReasonRecyclerView.setAdapter(adapter);
        // Tap handling: record the position, rebind all rows so convert re-evaluates which radio
        // button is checked, then hand the reason text to the listener and close. With no listener
        // set, the row is checked but the dialog stays open. The lambda's view parameter shadows
        // the field of the same name.
        adapter.setOnItemClickListener((mAdapter, view, position) -> {
            chooseItemPosition = position;
            mAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onChooseRemark(reasonList.get(chooseItemPosition));
                dismiss();
            }
        });
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        //设置details的宽度
        Window window = getDialog().getWindow();
        if (window != null) {
            // Runs each time the dialog resumes, setting the width to the value from
            // ViewUtil.getDisplayWidth and letting the height wrap the content.
            window.setLayout(ViewUtil.getDisplayWidth(getActivity()),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; unbinding twice throws, so this must pair with the single bind
        // in onCreateView.
        unbinder.unbind();
    }

    /**
     * Dismisses without calling the listener, so closing this way reports no reason.
     */
    @OnClick(R.id.tv_close_dialog) public void onViewClicked() {
        dismiss();
    }

    /**
     * Inner class so convert can read chooseItemPosition from the fragment.
     */
    private class CloseReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        CloseReasonAdapter(@Nullable List<String> data) {
            super(R.layout.item_close_reason, data);
        }

        @Override protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.rbtn_reason_item, item);
            // Example: after a tap on the third row chooseItemPosition is 2, so after
            // notifyDataSetChanged only the row at position 2 is checked.
            helper.setChecked(R.id.rbtn_reason_item, chooseItemPosition == helper.getAdapterPosition());
        }
    }
}
