/*
 * Binds an AddServiceActivity's views from a root view into its fields and sends taps on ten of
 * them to the activity's onViewClicked handlers. The constructor does all lookups and listener
 * wiring at once, and unbind undoes it. Each clickable view is also kept in a private field so
 * unbind can detach its listener later. The two photo views call the no-argument onViewClicked(),
 * and the other eight pass the tapped view. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.melvelio.monkey.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.customview.banner.SimpleBanner;
import com.melvelio.monkey.customview.edittext.MoneyInputEditText;
import com.melvelio.monkey.customview.edittext.NoSpaceEditText;
import com.melvelio.monkey.customview.richedit.RichEditor;

public class AddServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AddServiceActivity target;

  /**
   * Only views that get a click listener are kept here, because unbind must call
   * setOnClickListener(null) on each one after the activity's own field is cleared.
   */
  private View tvAddPhotoView;
  private View tvAddPhotoSmallView;
  private View tvServiceTypeView;
  private View tvServiceSubTypeView;
  private View tvServiceUnitView;
  private View btnSaveServiceView;
  private View btnReleaseServiceView;
  private View ivSelectImageView;
  private View ivEditKeyboardView;
  private View tvRightView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public AddServiceActivity_ViewBinding(AddServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that is missing, or is not of the requested class, makes the Utils lookup throw right
   * away and names the field in the message.
   */
  @UiThread
  public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
    this.target = target;

    View view;
    target.llRootAddService = Utils.findRequiredViewAsType(source, R.id.ll_root_add_service, "field 'llRootAddService'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBackBase = Utils.findRequiredViewAsType(source, R.id.iv_back_base, "field 'ivBackBase'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found as plain Views first, so the same reference can be cast for the
    // activity field and also kept for unbind; the description names both the field and the
    // handler so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'tvAddPhoto' and method 'onViewClicked'");
    target.tvAddPhoto = Utils.castView(view, R.id.tv_add_photo, "field 'tvAddPhoto'", IconFontTextView.class);
    tvAddPhotoView = view;
    // DebouncingOnClickListener drops taps that come before its re-enable runs on the main thread,
    // so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both photo views call the no-argument handler, so the activity cannot tell which of the
        // two was tapped.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo_small, "field 'tvAddPhotoSmall' and method 'onViewClicked'");
    target.tvAddPhotoSmall = Utils.castView(view, R.id.tv_add_photo_small, "field 'tvAddPhotoSmall'", IconFontTextView.class);
    tvAddPhotoSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bannerService = Utils.findRequiredViewAsType(source, R.id.banner_service, "field 'bannerService'", SimpleBanner.class);
    target.tvServiceNameCount = Utils.findRequiredViewAsType(source, R.id.tv_service_name_count, "field 'tvServiceNameCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType' and method 'onViewClicked'");
    target.tvServiceType = Utils.castView(view, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    tvServiceTypeView = view;
    // Passing the tapped view lets one handler branch on the view's id for the type, sub-type,
    // unit, save, release, image, keyboard and right-hand toolbar views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_sub_type, "field 'tvServiceSubType' and method 'onViewClicked'");
    target.tvServiceSubType = Utils.castView(view, R.id.tv_service_sub_type, "field 'tvServiceSubType'", TextView.class);
    tvServiceSubTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id it is bound to, and the description string uses the field
    // name.
    target.unitView = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unitView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_unit, "field 'tvServiceUnit' and method 'onViewClicked'");
    target.tvServiceUnit = Utils.castView(view, R.id.tv_service_unit, "field 'tvServiceUnit'", TextView.class);
    tvServiceUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_service, "field 'btnSaveService' and method 'onViewClicked'");
    target.btnSaveService = Utils.castView(view, R.id.btn_save_service, "field 'btnSaveService'", AppCompatButton.class);
    btnSaveServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release_service, "field 'btnReleaseService' and method 'onViewClicked'");
    target.btnReleaseService = Utils.castView(view, R.id.btn_release_service, "field 'btnReleaseService'", AppCompatButton.class);
    btnReleaseServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Custom edit-text and editor classes are checked by type here, so the layout must declare
    // these exact classes or their subclasses.
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_add_service_name, "field 'etServiceName'", NoSpaceEditText.class);
    target.etServicePrice = Utils.findRequiredViewAsType(source, R.id.et_service_price, "field 'etServicePrice'", MoneyInputEditText.class);
    target.rlBannerParent = Utils.findRequiredViewAsType(source, R.id.rl_banner_parent, "field 'rlBannerParent'", FrameLayout.class);
    target.rlServicePrice = Utils.findRequiredViewAsType(source, R.id.rl_service_price, "field 'rlServicePrice'", RelativeLayout.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor_service_desc, "field 'richEditor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.iv_select_image, "field 'ivSelectImage' and method 'onViewClicked'");
    target.ivSelectImage = Utils.castView(view, R.id.iv_select_image, "field 'ivSelectImage'", ImageView.class);
    ivSelectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_keyboard, "field 'ivEditKeyboard' and method 'onViewClicked'");
    target.ivEditKeyboard = Utils.castView(view, R.id.iv_edit_keyboard, "field 'ivEditKeyboard'", ImageView.class);
    ivEditKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.llPriceAddService = Utils.findRequiredViewAsType(source, R.id.ll_price_add_service, "field 'llPriceAddService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every reference the binding set, so the activity no longer holds views after its layout
   * is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddServiceActivity target = this.target;
    // A second unbind, or an unbind after a failed constructor left target null, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above catches any later call, even if a
    // step below throws.
    this.target = null;

    target.llRootAddService = null;
    target.tvTitle = null;
    target.ivBackBase = null;
    target.toolbar = null;
    target.tvAddPhoto = null;
    target.tvAddPhotoSmall = null;
    target.bannerService = null;
    target.tvServiceNameCount = null;
    target.tvServiceType = null;
    target.tvServiceSubType = null;
    target.unitView = null;
    target.tvServiceUnit = null;
    target.btnSaveService = null;
    target.btnReleaseService = null;
    target.etServiceName = null;
    target.etServicePrice = null;
    target.rlBannerParent = null;
    target.rlServicePrice = null;
    target.richEditor = null;
    target.ivSelectImage = null;
    target.ivEditKeyboard = null;
    target.llRoot = null;
    target.scrollView = null;
    target.llPriceAddService = null;
    target.tvRight = null;

    // Listeners are removed because each anonymous listener holds the activity; a view that
    // outlives the activity would otherwise keep it reachable.
    tvAddPhotoView.setOnClickListener(null);
    tvAddPhotoView = null;
    tvAddPhotoSmallView.setOnClickListener(null);
    tvAddPhotoSmallView = null;
    tvServiceTypeView.setOnClickListener(null);
    tvServiceTypeView = null;
    tvServiceSubTypeView.setOnClickListener(null);
    tvServiceSubTypeView = null;
    tvServiceUnitView.setOnClickListener(null);
    tvServiceUnitView = null;
    btnSaveServiceView.setOnClickListener(null);
    btnSaveServiceView = null;
    btnReleaseServiceView.setOnClickListener(null);
    btnReleaseServiceView = null;
    ivSelectImageView.setOnClickListener(null);
    ivSelectImageView = null;
    ivEditKeyboardView.setOnClickListener(null);
    ivEditKeyboardView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
