/*
 * A popup window offering question actions (report, edit, share, delete and close), whose visible
 * entries depend on the question's status and on whether the viewer owns it. The constructor
 * inflates the menu layout, binds click handling with ButterKnife and looks up the five entries.
 * setState then shows or hides them. Tapping an entry dismisses the popup and passes the entry's
 * view id to the MenuClickedListener. darkenBackground and lightBackground change the host
 * activity's window, which requires the context to be an Activity.
 */
package com.melvelio.monkey.module.question.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.R;

public class QuestionPopupMenu extends PopupWindow {

    private Context mContext;


    public QuestionPopupMenu(Context context, MenuClickedListener listener) {
        super(context);
        // 1、加载布局
        View menuView = LayoutInflater.from(context).inflate(R.layout.popup_menu_question, null);
        // Attaches onViewClicked to the five menu entries.
        ButterKnife.bind(this, menuView);
        // 2、自定义 事件
        this.listener = listener;
        this.mContext = context;
        setContentView(menuView);
        // Together with the background drawable set below, this lets a touch outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 4、为外层view单独设置  应用外的背景 透明色
        setBackgroundDrawable(new BitmapDrawable());
        // Looked up by hand because the binding does not assign these fields. setState depends on
        // all five being found.
        reportTv = (TextView) menuView.findViewById(R.id.reportTv);
        editTv = (TextView) menuView.findViewById(R.id.editTv);
        shareTv = (TextView) menuView.findViewById(R.id.shareTv);
        deleteTv = (TextView) menuView.findViewById(R.id.deleteTv);
        closeTv = (TextView) menuView.findViewById(R.id.closeTv);
    }

    /**
     * 让屏幕发生变黑的效果
     */
    public void darkenBackground() {
        // Casts the context to Activity, so building the popup with any other context makes this
        // throw ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // An alpha of 0.8 makes the activity window slightly translucent while the popup is open.
        // lightBackground sets it back to 1.
        lp.alpha = 0.8f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 屏幕恢复亮度
     */
    public void lightBackground() {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // The dim flag is added again here, so only the alpha value differs from darkenBackground.
        lp.alpha = 1f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Receives the R.id of the tapped entry, for example R.id.deleteTv.
     */
    public interface MenuClickedListener {
        public void onMenuClicked(int id);
    }

    private MenuClickedListener listener;
    private TextView editTv;
    private TextView shareTv;
    private TextView deleteTv;
    private TextView closeTv;
    private TextView reportTv;

    /**
     * Owners never see report or share. For owners, the status decides edit, delete and close, and
     * a status not listed below leaves those three unchanged.
     */
    public void setState(int status, boolean isOwner) {
        if (isOwner) {
            reportTv.setVisibility(View.GONE);
            shareTv.setVisibility(View.GONE);
            switch (status) {
                // Status 0 or 22 shows edit and delete and hides close.
                case 0:
                case 22:
                    editTv.setVisibility(View.VISIBLE);
                    deleteTv.setVisibility(View.VISIBLE);
                    closeTv.setVisibility(View.GONE);
                    break;
                // Status 21 or 13 shows only delete.
                case 21:
                case 13:
                    editTv.setVisibility(View.GONE);
                    deleteTv.setVisibility(View.VISIBLE);
                    closeTv.setVisibility(View.GONE);
                    break;
                // Status 10, 11 or 20 shows edit and close and hides delete.
                case 10:
                case 11:
                case 20:
                    editTv.setVisibility(View.VISIBLE);
                    deleteTv.setVisibility(View.GONE);
                    closeTv.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // A viewer who is not the owner gets report and share only, whatever the status.
            reportTv.setVisibility(View.VISIBLE);
            editTv.setVisibility(View.GONE);
            shareTv.setVisibility(View.VISIBLE);
            deleteTv.setVisibility(View.GONE);
            closeTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.reportTv, R.id.editTv, R.id.shareTv, R.id.deleteTv, R.id.closeTv})
    public void onViewClicked(View view) {
        // Without a listener, the tap is only logged and the popup stays open.
        if (listener == null) {
            LogUtil.e("menuClickListener cannot null");
            return;
        }

        // The popup is dismissed first, so the listener runs with the popup already closed.
        dismiss();
        listener.onMenuClicked(view.getId());
    }
}
