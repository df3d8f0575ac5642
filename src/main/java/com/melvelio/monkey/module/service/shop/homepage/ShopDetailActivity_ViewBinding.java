/*
 * Connects ShopDetailActivity's annotated fields to views found in its layout, and routes clicks
 * from seven views to the activity's onViewClicked. unbind undoes both steps, so the activity
 * holds no view references and the views hold no listeners.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.customview.IconFontTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ShopDetailActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View shopNameClickView;
  private View moreClickView;
  private View submitClickView;
  private View closeClickView;
  private View contactLayoutClickView;
  private View collectLayoutClickView;
  private View close1ClickView;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type. The description string names the
    // field in the error message.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    View view;
    // Views that are both a field and a click target are found once, then cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.shopNameTv, "field 'shopNameTv' and method 'onViewClicked'");
    target.shopNameTv = Utils.castView(view, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    shopNameClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one click,
    // further clicks are dropped until the next main-loop pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreTv, "field 'moreTv' and method 'onViewClicked'");
    target.moreTv = Utils.castView(view, R.id.moreTv, "field 'moreTv'", TextView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.headCIV = Utils.findRequiredViewAsType(source, R.id.headCIV, "field 'headCIV'", CircleImageView.class);
    target.ordersTv = Utils.findRequiredViewAsType(source, R.id.ordersTv, "field 'ordersTv'", TextView.class);
    target.collectNumTv = Utils.findRequiredViewAsType(source, R.id.collectNumTv, "field 'collectNumTv'", TextView.class);
    target.collectIFTv = Utils.findRequiredViewAsType(source, R.id.collectIFTv, "field 'collectIFTv'", IconFontTextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
    target.contactIFTv = Utils.findRequiredViewAsType(source, R.id.contactIFTv, "field 'contactIFTv'", IconFontTextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contactTv, "field 'contactTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.rlFooterSave = Utils.findRequiredViewAsType(source, R.id.rl_footer_save, "field 'rlFooterSave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_shop_info, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit_shop_info, "field 'btnSubmit'", AppCompatButton.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // closeTv, contactLayout, collectLayout and closeTv1 have no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.closeTv, "method 'onViewClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactLayout, "method 'onViewClicked'");
    contactLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLayout, "method 'onViewClicked'");
    collectLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeTv1, "method 'onViewClicked'");
    close1ClickView = view;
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
    ShopDetailActivity target = this.target;
    // A second call throws rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field of the activity that the constructor set.
    target.errorLayout = null;
    target.shopNameTv = null;
    target.descTv = null;
    target.moreTv = null;
    target.mIndicator = null;
    target.viewPager = null;
    target.headCIV = null;
    target.ordersTv = null;
    target.collectNumTv = null;
    target.collectIFTv = null;
    target.collectTv = null;
    target.contactIFTv = null;
    target.contactTv = null;
    target.bottomLayout = null;
    target.rlFooterSave = null;
    target.btnSubmit = null;

    // Removing listeners before dropping the references keeps the views from pointing back at the
    // activity.
    shopNameClickView.setOnClickListener(null);
    shopNameClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    contactLayoutClickView.setOnClickListener(null);
    contactLayoutClickView = null;
    collectLayoutClickView.setOnClickListener(null);
    collectLayoutClickView = null;
    close1ClickView.setOnClickListener(null);
    close1ClickView = null;
  }
}
