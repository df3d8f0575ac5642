/*
 * Binds BlogListActivity's title, toolbar and right-hand icon from its layout, and routes icon
 * taps, debounced, to the activity's onViewClicked. unbind is allowed only once: it nulls the
 * three fields, then detaches the icon's listener through the separately kept ivRightView
 * reference.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class BlogListActivity_ViewBinding implements Unbinder {
  private BlogListActivity target;

  private View ivRightView;

  @UiThread
  public BlogListActivity_ViewBinding(BlogListActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogListActivity_ViewBinding(final BlogListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The icon is looked up once and serves both as the typed ivRight field and as the click
    // source; castView fails if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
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
    BlogListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ivRight = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
