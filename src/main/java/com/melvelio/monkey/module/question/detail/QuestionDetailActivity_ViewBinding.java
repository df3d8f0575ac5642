/*
 * Connects the question detail activity to its layout views through ButterKnife. The constructor
 * looks up each required view by id and assigns the typed ones to the activity's fields. It
 * attaches a debouncing click listener to eight views, each of which forwards to the activity's
 * single onViewClicked, which must tell them apart by view id. The clickable views are also kept
 * in fields here so that unbind can detach their listeners. unbind clears both the activity's
 * fields and these references, and it can run only once.
 */
package com.melvelio.monkey.module.question.detail;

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

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  private View ivRightView;
  private View topHeadCIVView;
  private View topNameTvView;
  private View topFocusBtnView;
  private View collectIvView;
  private View commentTvView;
  /**
   * contentTv and reloadBtn have no field in the activity, so these two references are the only
   * way unbind can reach them.
   */
  private View contentTvView;
  private View reloadBtnView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once, cast to the field's type, stored
    // for unbind, then given a listener.
    View view;
    // findRequiredViewAsType both finds and casts the view. The string names the field in the
    // error raised when the id is missing or the type does not match.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    // The state layouts are kept as plain View, so only a lookup is needed, with no cast.
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.checkingLayout = Utils.findRequiredView(source, R.id.checkingLayout, "field 'checkingLayout'");
    target.deleteLayout = Utils.findRequiredView(source, R.id.deleteLayout, "field 'deleteLayout'");
    target.illegalLayout = Utils.findRequiredView(source, R.id.illegalLayout, "field 'illegalLayout'");
    target.loadingIV = Utils.findRequiredViewAsType(source, R.id.loadingIV, "field 'loadingIV'", ImageView.class);
    target.newRV = Utils.findRequiredViewAsType(source, R.id.newRV, "field 'newRV'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method because this view is bound and also
    // clickable.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener ignores a second tap that arrives before the first has finished
    // being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topHeadCIV, "field 'topHeadCIV' and method 'onViewClicked'");
    target.topHeadCIV = Utils.castView(view, R.id.topHeadCIV, "field 'topHeadCIV'", CircleImageView.class);
    topHeadCIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topNameTv, "field 'topNameTv' and method 'onViewClicked'");
    target.topNameTv = Utils.castView(view, R.id.topNameTv, "field 'topNameTv'", TextView.class);
    topNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topFocusBtn, "field 'topFocusBtn' and method 'onViewClicked'");
    target.topFocusBtn = Utils.castView(view, R.id.topFocusBtn, "field 'topFocusBtn'", TextView.class);
    topFocusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectIv, "field 'collectIv' and method 'onViewClicked'");
    target.collectIv = Utils.castView(view, R.id.collectIv, "field 'collectIv'", ImageView.class);
    collectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentTv, "field 'commentTv' and method 'onViewClicked'");
    target.commentTv = Utils.castView(view, R.id.commentTv, "field 'commentTv'", TextView.class);
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // contentTv is only clickable. No activity field receives it, so only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.contentTv, "method 'onViewClicked'");
    contentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reloadBtn, "method 'onViewClicked'");
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Nulling these fields releases the activity's hold on the view tree.
    target.parentLayout = null;
    target.dataLayout = null;
    target.errorLayout = null;
    target.loadingLayout = null;
    target.checkingLayout = null;
    target.deleteLayout = null;
    target.illegalLayout = null;
    target.loadingIV = null;
    target.newRV = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.topHeadCIV = null;
    target.topNameTv = null;
    target.topFocusBtn = null;
    target.collectIv = null;
    target.commentTv = null;

    // Removing each listener drops the views' reference back to the activity, which is held
    // through the anonymous listener.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    topHeadCIVView.setOnClickListener(null);
    topHeadCIVView = null;
    topNameTvView.setOnClickListener(null);
    topNameTvView = null;
    topFocusBtnView.setOnClickListener(null);
    topFocusBtnView = null;
    collectIvView.setOnClickListener(null);
    collectIvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    contentTvView.setOnClickListener(null);
    contentTvView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
