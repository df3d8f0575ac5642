/*
 * Butter Knife view binding for ProjectAppeaActivity. The constructor finds each required view by
 * id in the source view and stores it in the activity's fields. It also gives the right title
 * action and the commit button click listeners that call onViewClicked. unbind reverses all of
 * this, and it may run only once.
 */
package com.melvelio.monkey.module.projectappeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ProjectAppeaActivity_ViewBinding implements Unbinder {
  private ProjectAppeaActivity target;

  private View tvRightView;
  private View commitBtnView;

  @UiThread
  public ProjectAppeaActivity_ViewBinding(ProjectAppeaActivity target) {
    // Without an explicit source, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAppeaActivity_ViewBinding(final ProjectAppeaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.descEdit, "field 'descEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    // The clickable views are kept so unbind can remove their listeners later.
    tvRightView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on commit does not send two appeals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ProjectAppeaActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the activity and its views.
    target.tvTitle = null;
    target.toolbar = null;
    target.countTv = null;
    target.descEdit = null;
    target.recyclerView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
