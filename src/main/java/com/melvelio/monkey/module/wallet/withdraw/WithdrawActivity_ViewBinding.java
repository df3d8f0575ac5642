/*
 * ButterKnife binding for WithdrawActivity. The constructor looks up each view in source by id,
 * stores it in the activity's field, and puts debounced click listeners on allTv and commitBtn
 * that call onViewClicked. unbind reverses this, nulling every field and removing both listeners,
 * and it can run only once.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

/**
 * Binds WithdrawActivity's form and routes the commit and all-balance clicks to onViewClicked.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View allTvView;
  private View commitBtnView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the place to look up the views, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its message,
    // if the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.timesTv, "field 'timesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allTv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.allTv, "field 'allTv'", TextView.class);
    // Kept so unbind can remove the listener after the activity's fields are cleared.
    allTvView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.amountEdit, "field 'amountEdit'", EditText.class);
    target.zfbEdit = Utils.findRequiredViewAsType(source, R.id.zfbEdit, "field 'zfbEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", AppCompatButton.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.timesTv = null;
    target.allTv = null;
    target.amountEdit = null;
    target.zfbEdit = null;
    target.nameEdit = null;
    target.commitBtn = null;

    // The listeners are removed last, through the kept views, since the activity's fields are
    // already null.
    allTvView.setOnClickListener(null);
    allTvView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
