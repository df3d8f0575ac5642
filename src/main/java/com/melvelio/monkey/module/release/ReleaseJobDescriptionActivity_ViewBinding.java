/*
 * Connects a ReleaseJobDescriptionActivity to views found under a root view and undoes that in
 * unbind. Nine fields are assigned from required lookups, and three views forward clicks to
 * onViewClicked. Those three views are kept in fields so unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.melvelio.monkey.module.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ReleaseJobDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ReleaseJobDescriptionActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131297708;

  private View view2131296782;

  private View view2131297558;

  @UiThread
  public ReleaseJobDescriptionActivity_ViewBinding(ReleaseJobDescriptionActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, since every
    // lookup below is a required one.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseJobDescriptionActivity_ViewBinding(final ReleaseJobDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler for the save view.
    view = Utils.findRequiredView(source, R.id.tv_save_job_description, "field 'tvSaveJobDescription' and method 'onViewClicked'");
    target.tvSaveJobDescription = Utils.castView(view, R.id.tv_save_job_description, "field 'tvSaveJobDescription'", TextView.class);
    view2131297708 = view;
    // The debouncing listener from ButterKnife drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup checks that the view exists and has the stated type before assigning the field.
    target.rlTitleHeader = Utils.findRequiredViewAsType(source, R.id.rl_title_header, "field 'rlTitleHeader'", RelativeLayout.class);
    target.etJobDescription = Utils.findRequiredViewAsType(source, R.id.et_job_description, "field 'etJobDescription'", EditText.class);
    target.tvCountSizeDescription = Utils.findRequiredViewAsType(source, R.id.tv_count_size_description, "field 'tvCountSizeDescription'", TextView.class);
    target.rlFooterJobDescription = Utils.findRequiredViewAsType(source, R.id.rl_footer_job_description, "field 'rlFooterJobDescription'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.description_scroll_view, "field 'scrollView'", ScrollView.class);
    target.rlJobRoot = Utils.findRequiredViewAsType(source, R.id.rl_job_description_root, "field 'rlJobRoot'", RelativeLayout.class);
    target.projectDescriptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_description_recycler_view, "field 'projectDescriptionRecyclerView'", RecyclerView.class);
    target.projectFileRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_description_file_recycler_view, "field 'projectFileRecyclerView'", RecyclerView.class);
    // The close and example views are bound only for clicks and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_close_job_description, "method 'onViewClicked'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_description, "method 'onViewClicked'");
    view2131297558 = view;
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
    ReleaseJobDescriptionActivity target = this.target;
    // A second call to unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaveJobDescription = null;
    target.rlTitleHeader = null;
    target.etJobDescription = null;
    target.tvCountSizeDescription = null;
    target.rlFooterJobDescription = null;
    target.scrollView = null;
    target.rlJobRoot = null;
    target.projectDescriptionRecyclerView = null;
    target.projectFileRecyclerView = null;

    // Detaching the listeners stops these views from calling back into the released target.
    view2131297708.setOnClickListener(null);
    view2131297708 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
  }
}
