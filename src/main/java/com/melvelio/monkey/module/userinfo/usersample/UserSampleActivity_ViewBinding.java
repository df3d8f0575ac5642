/*
 * Connects UserSampleActivity's annotated fields to views found under a root view and sends clicks
 * on five views to onViewClicked. Each required lookup throws if the view is missing or has the
 * wrong type, and the text passed with it names the field or method for that error. The clickable
 * views are also kept here, so unbind can clear the target's fields first and still remove every
 * listener afterwards.
 */
package com.melvelio.monkey.module.userinfo.usersample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class UserSampleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also serves as the flag for whether the bindings are still
   * active.
   */
  private UserSampleActivity target;

  /**
   * These five are held here because industryLayout has no field in the target and the other
   * fields are nulled before their listeners are removed.
   */
  private View tvRightView;
  private View picTvView;
  private View deleteIvView;
  private View commitBtnView;
  private View industryLayoutView;

  @UiThread
  public UserSampleActivity_ViewBinding(UserSampleActivity target) {
    // The decor view is used as the root, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSampleActivity_ViewBinding(final UserSampleActivity target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on save does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", AppCompatEditText.class);
    target.industryTv = Utils.findRequiredViewAsType(source, R.id.industryTv, "field 'industryTv'", TextView.class);
    target.linkEdit = Utils.findRequiredViewAsType(source, R.id.linkEdit, "field 'linkEdit'", AppCompatEditText.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.descEdit, "field 'descEdit'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.picTv, "field 'picTv' and method 'onViewClicked'");
    target.picTv = Utils.castView(view, R.id.picTv, "field 'picTv'", TextView.class);
    picTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.picIv = Utils.findRequiredViewAsType(source, R.id.picIv, "field 'picIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    deleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", AppCompatButton.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // industryLayout is looked up only for its click handler and is stored in no field of the
    // target.
    view = Utils.findRequiredView(source, R.id.industryLayout, "method 'onViewClicked'");
    industryLayoutView = view;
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
    UserSampleActivity target = this.target;
    // A second call to unbind fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.nameEdit = null;
    target.industryTv = null;
    target.linkEdit = null;
    target.descEdit = null;
    target.countTv = null;
    target.picTv = null;
    target.picIv = null;
    target.deleteIv = null;
    target.commitBtn = null;

    // Listeners are removed through the saved views, because the target's fields were cleared just
    // above.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    picTvView.setOnClickListener(null);
    picTvView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    industryLayoutView.setOnClickListener(null);
    industryLayoutView = null;
  }
}
