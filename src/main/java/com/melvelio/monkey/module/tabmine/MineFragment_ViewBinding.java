/*
 * Looks up MineFragment's app bar, profile header, order and wallet figures, blog counts and
 * scroll container in the fragment's view, and wires seventeen views to the fragment's
 * onViewClicked handler. Four of those views (phone text, avatar, login button and message icon)
 * are also stored as fields; the thirteen menu entries are stored only here. unbind clears every
 * field, detaches each listener and drops the stored views, and it may run only once.
 */
package com.melvelio.monkey.module.tabmine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;

/**
 * Binds MineFragment's header and counts and routes the clicks on its entries to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which makes a second unbind throw.
   */
  private MineFragment target;

  /**
   * Held only for unbind; until its listener is removed, each of these views keeps the fragment
   * reachable.
   */
  private View telTvView;
  private View headCIVView;
  private View loginBtnView;
  private View ivMessageHeaderView;
  private View settingLayoutView;
  private View persnalLayoutView;
  private View walletLayoutView;
  private View talentLayoutView;
  private View feedbackLayoutView;
  private View inviteLayoutView;
  private View rlMyOrderView;
  private View rlMyShopView;
  private View rlMyCollectView;
  private View rlBlogMineView;
  private View rlFansMineView;
  private View rlAttentionMineView;
  private View rlQuestionView;

  /**
   * The source is the fragment's inflated root; all lookups are required and throw
   * IllegalStateException naming the field when an id is missing or has the wrong type.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Several field names differ from their view ids (appBarLayout from mine_app_bar_layout,
    // toolbar from mine_toolbar, scrollView from login_form, tvName from tv_user_name), so search
    // by id when tracing a view in the layout.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.mine_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.mine_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    // nameTv and tvName are two different views, bound from nameTv and tv_user_name.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", AppCompatTextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sexIv, "field 'sexIv'", ImageView.class);
    // The phone text is both a field and a click target, so it is found once, cast, kept for
    // unbind and given the shared listener.
    view = Utils.findRequiredView(source, R.id.telTv, "field 'telTv' and method 'onViewClicked'");
    target.telTv = Utils.castView(view, R.id.telTv, "field 'telTv'", TextView.class);
    telTvView = view;
    // Debounced: after one click, further clicks are dropped until the main thread runs the posted
    // re-enable, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the tapped view, so the fragment must switch on its id to tell the
        // seventeen targets apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.headCIV, "field 'headCIV' and method 'onViewClicked'");
    // The cast checks the class, so the layout must declare this view as CircleImageView or a
    // subclass of it.
    target.headCIV = Utils.castView(view, R.id.headCIV, "field 'headCIV'", CircleImageView.class);
    headCIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onViewClicked'");
    // Typed as AppCompatButton; the layout's view must be that class or a subclass for the cast to
    // pass.
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", AppCompatButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The order, amount and status texts are display-only and get no listener.
    target.orderCountTv = Utils.findRequiredViewAsType(source, R.id.orderCountTv, "field 'orderCountTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mine_toolbar, "field 'toolbar'", Toolbar.class);
    // The blog info row and its four counts are display-only here; the clickable blog, fans,
    // attention and question entries are bound further down by their own ids.
    target.llBlogInfo = Utils.findRequiredViewAsType(source, R.id.ll_blog_info, "field 'llBlogInfo'", LinearLayout.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvBlogNum = Utils.findRequiredViewAsType(source, R.id.tv_blog_num, "field 'tvBlogNum'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    // The message icon in the header is the last view that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_message_header, "field 'ivMessageHeader' and method 'onViewClicked'");
    target.ivMessageHeader = Utils.castView(view, R.id.iv_message_header, "field 'ivMessageHeader'", ImageView.class);
    ivMessageHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookup order matters only for which missing id is reported first, since the first failure
    // throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'scrollView'", NestedScrollView.class);
    // From here on the entries are click targets only; the fragment has no field for them, so
    // their ids are the only way to recognise them in onViewClicked.
    view = Utils.findRequiredView(source, R.id.settingLayout, "method 'onViewClicked'");
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.persnalLayout, "method 'onViewClicked'");
    persnalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.walletLayout, "method 'onViewClicked'");
    walletLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.talentLayout, "method 'onViewClicked'");
    talentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'onViewClicked'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteLayout, "method 'onViewClicked'");
    inviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The seven rl_ entries share the same handler as the layouts above.
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onViewClicked'");
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_shop, "method 'onViewClicked'");
    rlMyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "method 'onViewClicked'");
    rlMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blog_mine, "method 'onViewClicked'");
    rlBlogMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans_mine, "method 'onViewClicked'");
    rlFansMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attention_mine, "method 'onViewClicked'");
    rlAttentionMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question, "method 'onViewClicked'");
    rlQuestionView = view;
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
    MineFragment target = this.target;
    // A second call finds target null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view tree be collected while the fragment
    // itself lives on.
    target.appBarLayout = null;
    target.refreshLayout = null;
    target.toolbarLayout = null;
    target.tvName = null;
    target.nameTv = null;
    target.sexIv = null;
    target.telTv = null;
    target.headCIV = null;
    target.loginBtn = null;
    target.orderCountTv = null;
    target.amountTv = null;
    target.statusTv = null;
    target.toolbar = null;
    target.llBlogInfo = null;
    target.tvAttentionNum = null;
    target.tvFansNum = null;
    target.tvBlogNum = null;
    target.tvQuestionNum = null;
    target.ivMessageHeader = null;
    target.scrollView = null;

    // Each listener is removed before its reference is dropped; the views themselves stay in the
    // layout.
    telTvView.setOnClickListener(null);
    telTvView = null;
    headCIVView.setOnClickListener(null);
    headCIVView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    ivMessageHeaderView.setOnClickListener(null);
    ivMessageHeaderView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    persnalLayoutView.setOnClickListener(null);
    persnalLayoutView = null;
    walletLayoutView.setOnClickListener(null);
    walletLayoutView = null;
    talentLayoutView.setOnClickListener(null);
    talentLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlMyShopView.setOnClickListener(null);
    rlMyShopView = null;
    rlMyCollectView.setOnClickListener(null);
    rlMyCollectView = null;
    rlBlogMineView.setOnClickListener(null);
    rlBlogMineView = null;
    rlFansMineView.setOnClickListener(null);
    rlFansMineView = null;
    rlAttentionMineView.setOnClickListener(null);
    rlAttentionMineView = null;
    rlQuestionView.setOnClickListener(null);
    rlQuestionView = null;
  }
}
