/*
 * Wires AccountSettingActivity's views with ButterKnife. The title, toolbar and three nickname
 * labels are looked up into fields. The three platform state views are both cast into fields and
 * given debounced click listeners that call onViewClicked. References to those three views are
 * kept here so unbind can detach their listeners after clearing every field, and unbind may run
 * only once.
 */
package com.melvelio.monkey.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomAttentionStateView;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View view7f090629;

  private View view7f090379;

  private View view7f09062a;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.wechat_bind_state_view, "field 'wechatBindStateView' and method 'onViewClicked'");
    // A single lookup feeds both the field and the kept reference. castView fails if the view is
    // not a CustomAttentionStateView.
    target.wechatBindStateView = Utils.castView(view, R.id.wechat_bind_state_view, "field 'wechatBindStateView'", CustomAttentionStateView.class);
    view7f090629 = view;
    // Debounced clicks from all three views go to the same onViewClicked, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_bind_state_view, "field 'qqBindStateView' and method 'onViewClicked'");
    target.qqBindStateView = Utils.castView(view, R.id.qq_bind_state_view, "field 'qqBindStateView'", CustomAttentionStateView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_bind_state_view, "field 'weiboBindStateView' and method 'onViewClicked'");
    target.weiboBindStateView = Utils.castView(view, R.id.weibo_bind_state_view, "field 'weiboBindStateView'", CustomAttentionStateView.class);
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWechatNickName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nick_name, "field 'tvWechatNickName'", TextView.class);
    target.tvQqNickName = Utils.findRequiredViewAsType(source, R.id.tv_qq_nick_name, "field 'tvQqNickName'", TextView.class);
    target.tvSinaNickName = Utils.findRequiredViewAsType(source, R.id.tv_sina_nick_name, "field 'tvSinaNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.wechatBindStateView = null;
    target.qqBindStateView = null;
    target.weiboBindStateView = null;
    target.tvWechatNickName = null;
    target.tvQqNickName = null;
    target.tvSinaNickName = null;

    // Listeners are cleared through the kept references because the target's fields were already
    // set to null above.
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
  }
}
