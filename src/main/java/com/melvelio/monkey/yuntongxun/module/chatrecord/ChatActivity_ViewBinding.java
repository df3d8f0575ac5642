/*
 * Binds ChatActivity to its layout. The constructor looks up each view by id in the source view,
 * casts it and stores it in the activity's fields. For tv_right, unreadTv and iv_back_base it adds
 * a debouncing click listener that forwards to onViewClicked. unbind() clears those fields and
 * listeners, and a second call throws.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.yuntongxun.chat.FaceRelativeLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept so unbind() can remove the click listeners it installed.
   */
  private View tvRightView;
  private View unreadTvView;
  private View ivBackBaseView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or of
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", IconFontTextView.class);
    tvRightView = view;
    // Clicks arriving in quick succession are collapsed into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.chatting_bg_ll, "field 'parentLayout'", LinearLayout.class);
    target.mFaceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.FaceRelativeLayout, "field 'mFaceRelativeLayout'", FaceRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.unreadTv, "field 'unreadTv' and method 'onViewClicked'");
    target.unreadTv = Utils.castView(view, R.id.unreadTv, "field 'unreadTv'", TextView.class);
    unreadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // iv_back_base gets only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back_base, "method 'onViewClicked'");
    ivBackBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Nulling target below makes a repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.parentLayout = null;
    target.mFaceRelativeLayout = null;
    target.unreadTv = null;
    target.recyclerView = null;

    // Removing listeners drops their references to the activity along with the view references.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    unreadTvView.setOnClickListener(null);
    unreadTvView = null;
    ivBackBaseView.setOnClickListener(null);
    ivBackBaseView = null;
  }
}
