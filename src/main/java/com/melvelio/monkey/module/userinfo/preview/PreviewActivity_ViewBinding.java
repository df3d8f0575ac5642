/*
 * Connects PreviewActivity's bound fields and click handler to views under a given root. Each
 * field is looked up by id and cast to its declared type, and the five clickable views get
 * debounced listeners that all forward to onViewClicked. The one-argument constructor uses the
 * activity's window decor view as the root. unbind reverses this work by nulling every field and
 * listener, and it can succeed only once.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what makes a second unbind throw.
   */
  private PreviewActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners; the avatar view is held both
   * here and in the activity's headCIV field.
   */
  private View view2131296685;

  private View view2131296638;

  private View view2131296663;

  private View view2131297336;

  private View view2131297066;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // named type, and the quoted text names the field in that failure message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tittleTv = Utils.findRequiredViewAsType(source, R.id.tittleTv, "field 'tittleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.salaryTv = Utils.findRequiredViewAsType(source, R.id.salaryTv, "field 'salaryTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.cityTv1 = Utils.findRequiredViewAsType(source, R.id.cityTv1, "field 'cityTv1'", TextView.class);
    target.expTv = Utils.findRequiredViewAsType(source, R.id.expTv, "field 'expTv'", TextView.class);
    target.enterTypeTv = Utils.findRequiredViewAsType(source, R.id.enterTypeTv, "field 'enterTypeTv'", TextView.class);
    target.focusTv = Utils.findRequiredViewAsType(source, R.id.focusTv, "field 'focusTv'", TextView.class);
    target.fansTv = Utils.findRequiredViewAsType(source, R.id.fansTv, "field 'fansTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.orderTv, "field 'orderTv'", TextView.class);
    // The avatar is both a bound field and a click target, so it is found once, cast separately,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.headCIV, "field 'headCIV' and method 'onViewClicked'");
    target.headCIV = Utils.castView(view, R.id.headCIV, "field 'headCIV'", CircleImageView.class);
    view2131296685 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click's
    // re-enable has run on the main thread, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Views that only carry a click handler are stored here, not on the activity.
    view = Utils.findRequiredView(source, R.id.focusLayout, "method 'onViewClicked'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansLayout, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderLayout, "method 'onViewClicked'");
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareTv, "method 'onViewClicked'");
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callable once per binding; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no references to views after unbinding.
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.tittleTv = null;
    target.nameTv = null;
    target.salaryTv = null;
    target.titleTv = null;
    target.cityTv = null;
    target.cityTv1 = null;
    target.expTv = null;
    target.enterTypeTv = null;
    target.focusTv = null;
    target.fansTv = null;
    target.orderTv = null;
    target.headCIV = null;
    target.mIndicator = null;
    target.viewPager = null;

    // Listeners are removed from every clicked view so they no longer call back into the activity.
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
  }
}
