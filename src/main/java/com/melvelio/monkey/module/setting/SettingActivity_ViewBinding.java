/*
 * Connects a SettingActivity to its layout views and routes clicks from eight rows and buttons to
 * a single handler. The constructor looks up each required view by resource id and assigns the
 * typed ones to the activity's fields. It also attaches a debouncing click listener that passes
 * the clicked view to target.onViewClicked, so that method must branch on the view it receives.
 * The clicked views are also kept in private fields so unbind can later detach their listeners.
 * Construction must come before unbind, and unbind can run only once; a second call throws.
 */
package com.melvelio.monkey.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Held only so unbind can remove the click listener from the logout row; the other seven view
   * fields below do the same for their own views.
   */
  private View view2131297256;

  private View view2131296762;

  private View view2131297257;

  private View view2131297258;

  private View view2131297254;

  private View view2131297252;

  private View view2131297255;

  private View view2131297253;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception ButterKnife raises when the id is
    // missing or the view is not of the requested type.
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvCustomerServiceSetting = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_setting, "field 'tvCustomerServiceSetting'", TextView.class);
    target.tvCustomerServiceTimeSetting = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_time_setting, "field 'tvCustomerServiceTimeSetting'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // The logout row is both a field and a click source. It is looked up once as a plain View,
    // then cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_setting_logout, "field 'logoutLayout' and method 'onViewClicked'");
    target.logoutLayout = Utils.castView(view, R.id.rl_setting_logout, "field 'logoutLayout'", RelativeLayout.class);
    view2131297256 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining seven views have no field and exist only to receive clicks. The local view
    // variable is reused, and each view is stored only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_message_notice, "method 'onViewClicked'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_password, "method 'onViewClicked'");
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_agreement, "method 'onViewClicked'");
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about, "method 'onViewClicked'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_clean_cache, "method 'onViewClicked'");
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_account, "method 'onViewClicked'");
    view2131297253 = view;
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
    // Copied to a local so the activity's fields can still be nulled after this.target is cleared.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so a second call stops at the check above instead of calling
    // methods on views that are already null.
    this.target = null;

    // Drops the activity's references to views of a layout that is being torn down.
    target.toolbar2 = null;
    target.collapsingToolbarLayout = null;
    target.tvCustomerServiceSetting = null;
    target.tvCustomerServiceTimeSetting = null;
    target.tvCacheSize = null;
    target.logoutLayout = null;

    // Each listener is removed before its view reference is dropped. The anonymous listener
    // captures target, so leaving it attached would keep the activity reachable through the view.
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
