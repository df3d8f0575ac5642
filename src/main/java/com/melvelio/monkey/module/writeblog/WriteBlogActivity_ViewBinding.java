/*
 * Connects WriteBlogActivity's view fields to views looked up by ID under a source view, and
 * routes clicks on nine of them to the activity's handler methods through debounced listeners. The
 * constructor must run once the layout is in place, because every lookup is required. unbind later
 * nulls every assigned field and removes each listener, using the View fields kept for that
 * purpose. The target field is the state the two share: it marks the binding as live, and unbind
 * may run only once.
 */
package com.melvelio.monkey.module.writeblog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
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
import com.melvelio.monkey.customview.richedit.RichEditor;

public class WriteBlogActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null and treats null as already
   * unbound.
   */
  private WriteBlogActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; each of the following View fields
   * does the same for one clickable view.
   */
  private View view7f0905a4;

  private View view7f090524;

  private View view7f090247;

  private View view7f090220;

  private View view7f0904e1;

  private View view7f0904d0;

  private View view7f0904cf;

  private View view7f0901fd;

  private View view7f0904e6;

  @UiThread
  public WriteBlogActivity_ViewBinding(WriteBlogActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set;
    // otherwise the required lookups below fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteBlogActivity_ViewBinding(final WriteBlogActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the ID is absent under source, and the
    // quoted string names the field in that message; a view of another type fails the cast
    // instead.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_base, "field 'ivBack'", ImageView.class);
    // A clickable view is found first and cast second, so the same reference can be stored in the
    // activity field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onSaveBlogViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0905a4 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, then forwards it to the save handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveBlogViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlDraftTip = Utils.findRequiredViewAsType(source, R.id.rl_draft_tip, "field 'rlDraftTip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_last_blog_detail, "field 'tvBlogDraftInfo' and method 'onViewClicked'");
    target.tvBlogDraftInfo = Utils.castView(view, R.id.tv_get_last_blog_detail, "field 'tvBlogDraftInfo'", TextView.class);
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Several views share onViewClicked(View), so the activity must tell them apart by the
        // passed view's ID.
        target.onViewClicked(p0);
      }
    });
    target.etTitleBlog = Utils.findRequiredViewAsType(source, R.id.et_title_blog, "field 'etTitleBlog'", AppCompatEditText.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichEditor.class);
    target.rlFooterBlog = Utils.findRequiredViewAsType(source, R.id.rl_footer_write_blog, "field 'rlFooterBlog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select_image, "field 'ivSelectImage' and method 'onViewClicked'");
    target.ivSelectImage = Utils.castView(view, R.id.iv_select_image, "field 'ivSelectImage'", ImageView.class);
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_keyboard, "field 'ivEditKeyboard' and method 'onViewClicked'");
    target.ivEditKeyboard = Utils.castView(view, R.id.iv_edit_keyboard, "field 'ivEditKeyboard'", ImageView.class);
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root_write_blog, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_blog_category, "field 'tvCategoryBlog' and method 'onChooseCategory'");
    target.tvCategoryBlog = Utils.castView(view, R.id.tv_choose_blog_category, "field 'tvCategoryBlog'", TextView.class);
    view7f0904e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_source, "field 'tvArticleSource' and method 'onViewClicked'");
    target.tvArticleSource = Utils.castView(view, R.id.tv_article_source, "field 'tvArticleSource'", TextView.class);
    view7f0904d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_category, "field 'tvArticleSort' and method 'onViewClicked'");
    target.tvArticleSort = Utils.castView(view, R.id.tv_article_category, "field 'tvArticleSort'", TextView.class);
    view7f0904cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBlogLabel = Utils.findRequiredViewAsType(source, R.id.rl_blog_label, "field 'rlBlogLabel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_blog_label, "field 'ivBlogLabel' and method 'onViewClicked'");
    target.ivBlogLabel = Utils.castView(view, R.id.iv_blog_label, "field 'ivBlogLabel'", ImageView.class);
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labelFlowLayout = Utils.findRequiredViewAsType(source, R.id.blog_label_flow_layout, "field 'labelFlowLayout'", RecyclerView.class);
    target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.parent_scroll_view, "field 'parentScrollView'", NestedScrollView.class);
    // This view gets no activity field; its listener calls the no-argument onViewClicked overload,
    // not the one taking a View.
    view = Utils.findRequiredView(source, R.id.tv_close_draft, "method 'onViewClicked'");
    view7f0904e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared before the activity's fields are.
    WriteBlogActivity target = this.target;
    // A second unbind throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its view references after its views are torn down.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.toolbar = null;
    target.rlDraftTip = null;
    target.tvBlogDraftInfo = null;
    target.etTitleBlog = null;
    target.richEditor = null;
    target.rlFooterBlog = null;
    target.ivSelectImage = null;
    target.ivEditKeyboard = null;
    target.llRoot = null;
    target.tvCategoryBlog = null;
    target.tvArticleSource = null;
    target.tvArticleSort = null;
    target.rlBlogLabel = null;
    target.ivBlogLabel = null;
    target.labelFlowLayout = null;
    target.parentScrollView = null;

    // Clearing each listener breaks the link from the view to the anonymous listener that captured
    // target, and nulling the field then releases the view itself.
    view7f0905a4.setOnClickListener(null);
    view7f0905a4 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f0904e1.setOnClickListener(null);
    view7f0904e1 = null;
    view7f0904d0.setOnClickListener(null);
    view7f0904d0 = null;
    view7f0904cf.setOnClickListener(null);
    view7f0904cf = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f0904e6.setOnClickListener(null);
    view7f0904e6 = null;
  }
}
