/*
 * Looks up the order form's annotated views by id under a root view and stores them in its twelve
 * fields. Taps on the commit button, the detail layout and the back icon are all sent to the same
 * onViewClicked method, which switches on the view id. Each clickable view is kept in its own
 * field so unbind can detach its listener. unbind clears the fields and can be called only once.
 */
package com.melvelio.monkey.module.service.buyservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.ScrollEditText;

public class BuyServiceActivity_ViewBinding implements Unbinder {
  private BuyServiceActivity target;

  private View view7f0900e0;

  private View view7f09011c;

  private View view7f0901fb;

  @UiThread
  public BuyServiceActivity_ViewBinding(BuyServiceActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyServiceActivity_ViewBinding(final BuyServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with an error naming the field if the id is missing under source
    // or the view has the wrong type.
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.shopPicIv = Utils.findRequiredViewAsType(source, R.id.shopPicIv, "field 'shopPicIv'", ImageView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detailTv, "field 'detailTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    // The view is cast to ScrollEditText, so the layout must use that class for descEdit.
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.descEdit, "field 'descEdit'", ScrollEditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", AppCompatEditText.class);
    target.wxEdit = Utils.findRequiredViewAsType(source, R.id.wxEdit, "field 'wxEdit'", AppCompatEditText.class);
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.amountEdit, "field 'amountEdit'", AppCompatEditText.class);
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.timeEdit, "field 'timeEdit'", AppCompatEditText.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    // The three clickable views share one local variable, but each is copied into its own field
    // before the variable is reused.
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    view7f0900e0 = view;
    // The debouncing listener ignores repeat taps that arrive before the current one is handled,
    // so the order is not submitted twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailLayout, "method 'onViewClicked'");
    view7f09011c = view;
    // The detail layout's taps go to the same method, which opens the store page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_base, "method 'onViewClicked'");
    view7f0901fb = view;
    // The back icon's taps go to the same method, which finishes the activity.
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
    BuyServiceActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a later call detect the repeat.
    this.target = null;

    target.shopNameTv = null;
    target.shopPicIv = null;
    target.detailTv = null;
    target.typeTv = null;
    target.descEdit = null;
    target.phoneEdit = null;
    target.wxEdit = null;
    target.amountEdit = null;
    target.timeEdit = null;
    target.priceTv = null;
    target.priceLayout = null;
    target.countTv = null;

    // Removing each listener drops the views' references to the activity through the click
    // callbacks.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
