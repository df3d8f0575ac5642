/*
 * Connects the views of a UserInfoActivity layout to the activity's fields and routes their clicks
 * to its onViewClicked method. The constructor looks up each view by id under a root view, casts
 * it to the field's declared type and stores it on the activity. Twelve of the views also get a
 * debouncing click listener, and those views are kept in private fields here. Every lookup is
 * required, so a missing id or a wrong type stops construction with an exception. unbind reverses
 * the work once: it clears the activity fields, detaches the twelve listeners and drops the
 * target, after which a second call fails.
 */
package com.melvelio.monkey.module.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.melvelio.monkey.customview.flowtag.FlowTagView;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as already cleared,
 * and that is the only state unbind checks.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each of these twelve fields keeps a view that received a click listener, so unbind can detach
   * it after the activity's own fields are nulled, including the five views the activity never
   * stores.
   */
  private View tvRightView;
  private View editBtn2View;
  private View headCIV1View;
  private View headCIV2View;
  private View edtiTv2View;
  private View addSkillTv2View;
  private View addSampleTv2View;
  private View editBtn1View;
  private View edtiTv1View;
  private View addSkillTv1View;
  private View addSampleTv1View;
  private View commitBtnView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window are found;
    // the content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in layout-field order, and the first missing id or wrong type throws, leaving
    // the activity with only the fields bound before it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // For views that are both fields and click targets the lookup and the cast are split:
    // findRequiredView fetches the untyped view once, castView narrows it for the field, and the
    // same untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending in the same main-loop pass, so a rapid double tap reaches
    // onViewClicked once. Every bound view calls the same onViewClicked, so the activity must tell
    // the views apart by the view it is passed, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups with no listener find, check and cast in one step; the description string names the
    // field so that a failure message points at it.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.baseEmptyLayout = Utils.findRequiredViewAsType(source, R.id.baseEmptyLayout, "field 'baseEmptyLayout'", LinearLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.editBtn2, "field 'editBtn2' and method 'onViewClicked'");
    target.editBtn2 = Utils.castView(view, R.id.editBtn2, "field 'editBtn2'", RelativeLayout.class);
    editBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.nameTv1, "field 'nameTv1'", TextView.class);
    target.nameTv2 = Utils.findRequiredViewAsType(source, R.id.nameTv2, "field 'nameTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headCIV1, "field 'headCIV1' and method 'onViewClicked'");
    target.headCIV1 = Utils.castView(view, R.id.headCIV1, "field 'headCIV1'", CircleImageView.class);
    headCIV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headCIV2, "field 'headCIV2' and method 'onViewClicked'");
    target.headCIV2 = Utils.castView(view, R.id.headCIV2, "field 'headCIV2'", CircleImageView.class);
    headCIV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statusTv is looked up as an ImageView, so the layout element and the activity field must
    // both be of that type or the cast throws.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", ImageView.class);
    target.enterTypeTv = Utils.findRequiredViewAsType(source, R.id.enterTypeTv, "field 'enterTypeTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.weixinTv, "field 'weixinTv'", TextView.class);
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wxLayout, "field 'wxLayout'", LinearLayout.class);
    target.qqTv = Utils.findRequiredViewAsType(source, R.id.qqTv, "field 'qqTv'", TextView.class);
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qqLayout, "field 'qqLayout'", LinearLayout.class);
    target.mailTv = Utils.findRequiredViewAsType(source, R.id.mailTv, "field 'mailTv'", TextView.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.mailLayout, "field 'mailLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.jobtypeTv = Utils.findRequiredViewAsType(source, R.id.jobtypeTv, "field 'jobtypeTv'", TextView.class);
    target.expTv = Utils.findRequiredViewAsType(source, R.id.expTv, "field 'expTv'", TextView.class);
    target.salaryLayout = Utils.findRequiredViewAsType(source, R.id.salaryLayout, "field 'salaryLayout'", LinearLayout.class);
    target.salaryTv = Utils.findRequiredViewAsType(source, R.id.salaryTv, "field 'salaryTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.introEmptyLayout = Utils.findRequiredViewAsType(source, R.id.introEmptyLayout, "field 'introEmptyLayout'", LinearLayout.class);
    target.introLayout = Utils.findRequiredViewAsType(source, R.id.introLayout, "field 'introLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edtiTv2, "field 'edtiTv2' and method 'onViewClicked'");
    target.edtiTv2 = Utils.castView(view, R.id.edtiTv2, "field 'edtiTv2'", TextView.class);
    edtiTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introTv = Utils.findRequiredViewAsType(source, R.id.introTv, "field 'introTv'", TextView.class);
    target.skillEmptyLayout = Utils.findRequiredViewAsType(source, R.id.skillEmptyLayout, "field 'skillEmptyLayout'", LinearLayout.class);
    target.skillLayout = Utils.findRequiredViewAsType(source, R.id.skillLayout, "field 'skillLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addSkillTv2, "field 'addSkillTv2' and method 'onViewClicked'");
    target.addSkillTv2 = Utils.castView(view, R.id.addSkillTv2, "field 'addSkillTv2'", TextView.class);
    addSkillTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // skillRV is cast to FlowTagView while sampleRV below is a RecyclerView; each cast follows the
    // field's declared type, not its name.
    target.skillRV = Utils.findRequiredViewAsType(source, R.id.skillRV, "field 'skillRV'", FlowTagView.class);
    target.sampleEmptyLayout = Utils.findRequiredViewAsType(source, R.id.sampleEmptyLayout, "field 'sampleEmptyLayout'", LinearLayout.class);
    target.sampleLayout = Utils.findRequiredViewAsType(source, R.id.sampleLayout, "field 'sampleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addSampleTv2, "field 'addSampleTv2' and method 'onViewClicked'");
    target.addSampleTv2 = Utils.castView(view, R.id.addSampleTv2, "field 'addSampleTv2'", TextView.class);
    addSampleTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sampleRV = Utils.findRequiredViewAsType(source, R.id.sampleRV, "field 'sampleRV'", RecyclerView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", RelativeLayout.class);
    // From here on the views are click targets only: the description mentions just the method,
    // nothing is assigned on the activity, and the private field is the only reference kept to the
    // view.
    view = Utils.findRequiredView(source, R.id.editBtn1, "method 'onViewClicked'");
    editBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtiTv1, "method 'onViewClicked'");
    edtiTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addSkillTv1, "method 'onViewClicked'");
    addSkillTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addSampleTv1, "method 'onViewClicked'");
    addSampleTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commitBtn goes through the same path as the other click targets, so no view in this class
    // has a handler of its own.
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    commitBtnView = view;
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
    // Reads the target into a local and nulls the field before any other work, so a repeated call
    // fails fast with IllegalStateException instead of clearing things twice.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity, releasing those references; the
    // five listener-only views were never assigned there and need nothing in this block.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvRight = null;
    target.topLayout = null;
    target.baseEmptyLayout = null;
    target.baseLayout = null;
    target.editBtn2 = null;
    target.nameTv1 = null;
    target.nameTv2 = null;
    target.headCIV1 = null;
    target.headCIV2 = null;
    target.statusTv = null;
    target.enterTypeTv = null;
    target.sexTv = null;
    target.weixinTv = null;
    target.wxLayout = null;
    target.qqTv = null;
    target.qqLayout = null;
    target.mailTv = null;
    target.mailLayout = null;
    target.titleTv = null;
    target.jobtypeTv = null;
    target.expTv = null;
    target.salaryLayout = null;
    target.salaryTv = null;
    target.cityTv = null;
    target.introEmptyLayout = null;
    target.introLayout = null;
    target.edtiTv2 = null;
    target.introTv = null;
    target.skillEmptyLayout = null;
    target.skillLayout = null;
    target.addSkillTv2 = null;
    target.skillRV = null;
    target.sampleEmptyLayout = null;
    target.sampleLayout = null;
    target.addSampleTv2 = null;
    target.sampleRV = null;
    target.btnLayout = null;

    // Detaching each listener drops the anonymous classes that captured the activity, so clicks
    // after unbind no longer reach it; each view reference is then cleared too. These private
    // fields are not null here, because a constructor that returned normally set all twelve.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    editBtn2View.setOnClickListener(null);
    editBtn2View = null;
    headCIV1View.setOnClickListener(null);
    headCIV1View = null;
    headCIV2View.setOnClickListener(null);
    headCIV2View = null;
    edtiTv2View.setOnClickListener(null);
    edtiTv2View = null;
    addSkillTv2View.setOnClickListener(null);
    addSkillTv2View = null;
    addSampleTv2View.setOnClickListener(null);
    addSampleTv2View = null;
    editBtn1View.setOnClickListener(null);
    editBtn1View = null;
    edtiTv1View.setOnClickListener(null);
    edtiTv1View = null;
    addSkillTv1View.setOnClickListener(null);
    addSkillTv1View = null;
    addSampleTv1View.setOnClickListener(null);
    addSampleTv1View = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
