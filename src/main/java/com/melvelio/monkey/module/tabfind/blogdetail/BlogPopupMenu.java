/*
 * Popup menu for a blog article with share, report, delete, edit and pin entries. isSelf switches
 * between two groups of entries, and setTop relabels the pin entry. Any click closes the popup and
 * passes the clicked view's id to a MenuClickedListener. darkenBackground and lightBackground dim
 * and restore the host window; both need the context to be an Activity.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;

public class BlogPopupMenu extends PopupWindow {

    private LinearLayout layout1;
    private LinearLayout layout2;
    private TextView settopTv;

    private MenuClickedListener listener;

    private Context mContext;

    public BlogPopupMenu(Context context, MenuClickedListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_menu_blog, null);
        // Binding here only attaches the @OnClick handler; the three fields below are looked up
        // directly.
        ButterKnife.bind(this, view);
        this.listener = listener;
        mContext = context;
        setContentView(view);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older Android releases an outside-touchable PopupWindow dismisses on outside taps
        // only when it has a background; the empty BitmapDrawable gives it one.
        setBackgroundDrawable(new BitmapDrawable());

        layout1 = view.findViewById(R.id.layout1);
        layout2 = view.findViewById(R.id.layout2);
        settopTv = view.findViewById(R.id.settopTv);
    }

    public void darkenBackground() {
        // mContext is cast to Activity, so a non-Activity context throws ClassCastException. An
        // alpha of 0.8 makes the whole window partly transparent.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.8f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void lightBackground() {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // An alpha of 1 restores full opacity and undoes darkenBackground.
        lp.alpha = 1f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void isSelf(boolean isself) {
        // Exactly one group shows: true shows layout2 and hides layout1, and false does the
        // reverse.
        layout1.setVisibility(isself ? View.GONE : View.VISIBLE);
        layout2.setVisibility(!isself ? View.GONE : View.VISIBLE);
    }

    public void setTop(boolean top) {
        if (top) {
            // The four-character label gets 10dp of side padding, and the two-character label gets
            // 20dp.
            settopTv.setText("取消置顶");
            settopTv.setPadding(ViewUtil.dip2px(mContext, 10), 0, ViewUtil.dip2px(mContext, 10), 0);
        } else {
            settopTv.setText("置顶");
            settopTv.setPadding(ViewUtil.dip2px(mContext, 20), 0, ViewUtil.dip2px(mContext, 20), 0);
        }
    }

    @OnClick({R.id.shareTv, R.id.reportTv, R.id.deleteTv, R.id.editTv, R.id.settopTv})
    public void onViewClicked(View view) {
        // With no listener, the click is only logged and the popup stays open.
        if (listener == null) {
            LogUtil.e("menuClickListener cannot null");
            return;
        }
        // The popup closes before the listener runs. The listener receives one of the five ids
        // listed in @OnClick.
        dismiss();
        listener.onMenuClicked(view.getId());
    }

    public interface MenuClickedListener {
        void onMenuClicked(int id);
    }
}
