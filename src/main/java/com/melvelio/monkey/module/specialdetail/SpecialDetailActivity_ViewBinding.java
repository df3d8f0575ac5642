/*
 * Binds the views of a SpecialDetailActivity layout to the activity's fields, routes ten clickable
 * views to the activity's single onViewClicked handler, and undoes all of this in unbind. The
 * one-argument constructor passes the window's decor view to the two-argument constructor as the
 * search root. That constructor looks up every required id under that root and casts each view to
 * its field's type. Clickable views are also kept in private fields here, because some of them
 * have no field on the activity and unbind still has to detach their listeners. unbind may run
 * only once; a second call throws.
 */
package com.melvelio.monkey.module.specialdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings have already been cleared.
   */
  private SpecialDetailActivity target;

  /**
   * The clickable views below are held only so unbind can remove their listeners; chat, apply, the
   * three count layouts, share, send and back have no matching field on the activity.
   */
  private View headCIVView;

  private View chatView;

  private View applyView;

  private View focusLayoutView;

  private View fansLayoutView;

  private View orderLayoutView;

  private View shareView;

  private View sendView;

  private View backView;

  private View loadAgainView;

  @UiThread
  public SpecialDetailActivity_ViewBinding(SpecialDetailActivity target) {
    // The decor view is the root of the whole window, so lookups reach the toolbar as well as the
    // content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'sendLayout'", LinearLayout.class);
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
    // headCIV is both a field and a click source, so it is found untyped first, cast for the
    // field, and the raw view is kept in headCIVView for unbind.
    view = Utils.findRequiredView(source, R.id.headCIV, "field 'headCIV' and method 'onViewClicked'");
    target.headCIV = Utils.castView(view, R.id.headCIV, "field 'headCIV'", CircleImageView.class);
    headCIVView = view;
    // DebouncingOnClickListener ignores taps that come before the previous one has finished being
    // handled, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the tapped view, so the activity must branch
        // on v's id to tell the ten sources apart.
        target.onViewClicked(v);
      }
    });
    target.focusedTv = Utils.findRequiredViewAsType(source, R.id.focusedTv, "field 'focusedTv'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'llEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_load_again, "field 'btnLoadAgain' and method 'onViewClicked'");
    target.btnLoadAgain = Utils.castView(view, R.id.btn_load_again, "field 'btnLoadAgain'", AppCompatButton.class);
    loadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This and the following lookups only attach a listener and assign nothing on the activity, so
    // a missing id still fails here even though no field depends on it.
    view = Utils.findRequiredView(source, R.id.tv_action_chat_project_detail, "method 'onViewClicked'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.focusLayout, "method 'onViewClicked'");
    focusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansLayout, "method 'onViewClicked'");
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderLayout, "method 'onViewClicked'");
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareTv, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDetailActivity target = this.target;
    // A second unbind reaches this line with target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any activity code that touches these fields gets a
    // NullPointerException, so unbind must come after the last use of the views.
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.bottomLayout = null;
    target.sendLayout = null;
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
    target.focusedTv = null;
    target.mIndicator = null;
    target.viewPager = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnLoadAgain = null;

    // The anonymous listeners capture target, so they are detached here so that the views stop
    // holding a reference to the activity.
    headCIVView.setOnClickListener(null);
    headCIVView = null;
    loadAgainView.setOnClickListener(null);
    loadAgainView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    focusLayoutView.setOnClickListener(null);
    focusLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
