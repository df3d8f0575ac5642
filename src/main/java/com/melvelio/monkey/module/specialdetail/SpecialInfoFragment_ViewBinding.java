/*
 * Binds the six views of SpecialInfoFragment's inflated layout to its fields, and nulls them again
 * in unbind. There are no click listeners here, so nothing else needs detaching. A second unbind
 * throws, because target has already been cleared by then.
 */
package com.melvelio.monkey.module.specialdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.expandtextview.ExpandableTextView;
import com.melvelio.monkey.customview.flowtag.FlowTagView;

public class SpecialInfoFragment_ViewBinding implements Unbinder {
  private SpecialInfoFragment target;

  @UiThread
  public SpecialInfoFragment_ViewBinding(SpecialInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has the wrong class, so a
    // layout without any one of these six views fails during binding.
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", RelativeLayout.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.introTv, "field 'introTv'", ExpandableTextView.class);
    target.jobRV = Utils.findRequiredViewAsType(source, R.id.jobRV, "field 'jobRV'", FlowTagView.class);
    target.skillRV = Utils.findRequiredViewAsType(source, R.id.skillRV, "field 'skillRV'", FlowTagView.class);
    target.sampleRV = Utils.findRequiredViewAsType(source, R.id.sampleRV, "field 'sampleRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataLayout = null;
    target.emptyLayout = null;
    target.introTv = null;
    target.jobRV = null;
    target.skillRV = null;
    target.sampleRV = null;
  }
}
