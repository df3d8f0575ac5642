/*
 * Connects ProjectFragment to its layout: it looks up the fragment's header, banner, content
 * blocks, tab indicator and pager and stores them in the fragment's fields. It also attaches
 * debounced click handlers to the message icon, the search box, the "more projects" link and the
 * five menu entries. The constructor must run once, after the fragment's view exists. unbind must
 * then be called once, when the view goes away, to clear every field and listener. A second unbind
 * throws instead of running again.
 */
package com.melvelio.monkey.module.tabproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.GreetingView;
import com.melvelio.monkey.customview.banner.xbanner.XBanner;
import com.melvelio.monkey.module.tabproject.view.ProjectBlogView;
import com.melvelio.monkey.module.tabproject.view.ProjectNewsView;
import com.melvelio.monkey.module.tabproject.view.ProjectQuestionView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ProjectFragment's header, blocks and tabs and routes the message, search and menu clicks.
 */
public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null between binding and unbind, and unbind uses it to detect a repeated call.
   */
  private ProjectFragment target;

  /**
   * These references exist only so unbind can remove the click listeners it attached; the fragment
   * itself has no fields for most of these views.
   */
  private View ivMessageView;
  private View tvSearchView;
  private View tvMoreProjectView;
  private View menuServiceView;
  private View menuBlogView;
  private View menuQuestionView;
  private View menuProjectView;
  private View menuTalentView;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // class, and the quoted text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.greetingView = Utils.findRequiredViewAsType(source, R.id.greeting_view, "field 'greetingView'", GreetingView.class);
    target.tabProjectToolbar = Utils.findRequiredViewAsType(source, R.id.tab_project_toolbar, "field 'tabProjectToolbar'", Toolbar.class);
    target.projectTabMagicIndicator = Utils.findRequiredViewAsType(source, R.id.project_tab_magic_indicator, "field 'projectTabMagicIndicator'", MagicIndicator.class);
    target.projectViewPager = Utils.findRequiredViewAsType(source, R.id.project_view_pager, "field 'projectViewPager'", ViewPager.class);
    target.projectNestedScrollView = Utils.findRequiredViewAsType(source, R.id.project_nested_scroll_view, "field 'projectNestedScrollView'", LinearLayout.class);
    target.llRootProject = Utils.findRequiredViewAsType(source, R.id.ll_root_project, "field 'llRootProject'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
    target.projectNewsView = Utils.findRequiredViewAsType(source, R.id.project_news_view, "field 'projectNewsView'", ProjectNewsView.class);
    // The message icon is both stored in a fragment field and given a click handler, so one lookup
    // serves both and the result is then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_message_header, "field 'ivMessage' and method 'onMessageClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message_header, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    // Butter Knife's debouncing listener lets a quick double tap call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMessageClicked();
      }
    });
    target.projectQuestionView = Utils.findRequiredViewAsType(source, R.id.project_question_view, "field 'projectQuestionView'", ProjectQuestionView.class);
    target.blogView = Utils.findRequiredViewAsType(source, R.id.project_blog_view, "field 'blogView'", ProjectBlogView.class);
    // The search box gets a handler but no fragment field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClicked();
      }
    });
    // The "more projects" link and the five menu entries below share onViewClicked and pass the
    // clicked view to it, so the fragment must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_more_project, "method 'onViewClicked'");
    tvMoreProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_service, "method 'onViewClicked'");
    menuServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_blog, "method 'onViewClicked'");
    menuBlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_question, "method 'onViewClicked'");
    menuQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_project, "method 'onViewClicked'");
    menuProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_talent, "method 'onViewClicked'");
    menuTalentView = view;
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
    ProjectFragment target = this.target;
    // Nulling target first makes any later call fail here, before the fields below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is
    // destroyed.
    target.appBarLayout = null;
    target.greetingView = null;
    target.tabProjectToolbar = null;
    target.projectTabMagicIndicator = null;
    target.projectViewPager = null;
    target.projectNestedScrollView = null;
    target.llRootProject = null;
    target.swipeRefreshLayout = null;
    target.mBanner = null;
    target.projectNewsView = null;
    target.ivMessage = null;
    target.projectQuestionView = null;
    target.blogView = null;

    // Each listener is removed before its reference is dropped, so a detached view no longer holds
    // the anonymous listener and, through it, the fragment.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvMoreProjectView.setOnClickListener(null);
    tvMoreProjectView = null;
    menuServiceView.setOnClickListener(null);
    menuServiceView = null;
    menuBlogView.setOnClickListener(null);
    menuBlogView = null;
    menuQuestionView.setOnClickListener(null);
    menuQuestionView = null;
    menuProjectView.setOnClickListener(null);
    menuProjectView = null;
    menuTalentView.setOnClickListener(null);
    menuTalentView = null;
  }
}
