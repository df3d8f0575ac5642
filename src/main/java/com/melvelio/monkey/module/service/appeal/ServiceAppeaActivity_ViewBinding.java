/*
 * Looks up the activity's annotated views by id under a root view and stores them in its fields.
 * It also routes taps on the commit button to onViewClicked through a debouncing listener. unbind
 * then clears those fields and detaches the listener, and it can be called only once.
 */
package com.melvelio.monkey.module.service.appeal;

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

public class ServiceAppeaActivity_ViewBinding implements Unbinder {
  private ServiceAppeaActivity target;

  /**
   * Kept so unbind can remove the commit button's listener.
   */
  private View view7f0900e0;

  @UiThread
  public ServiceAppeaActivity_ViewBinding(ServiceAppeaActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAppeaActivity_ViewBinding(final ServiceAppeaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with an error naming the field if the id is missing under source
    // or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.descEdit, "field 'descEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    view7f0900e0 = view;
    // The debouncing listener ignores repeat taps that arrive before the current one is handled,
    // so a double tap does not submit the appeal twice.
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
    ServiceAppeaActivity target = this.target;
    // A second call throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.countTv = null;
    target.descEdit = null;
    target.recyclerView = null;

    // Detaching the listener drops the button's reference to the activity.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
