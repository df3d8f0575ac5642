/*
 * Binds the preview fragment's six view fields to their views in the inflated layout and clears
 * them again on unbind. The constructor runs on the UI thread after the layout is inflated, and
 * each lookup fails if a view is missing or of the wrong type.
 */
package com.melvelio.monkey.module.userinfo.preview;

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

public class PreviewInfoFragment_ViewBinding implements Unbinder {
  private PreviewInfoFragment target;

  @UiThread
  public PreviewInfoFragment_ViewBinding(PreviewInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast, and names
    // the field in its message.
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
    PreviewInfoFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind fails at this check
    // instead of passing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree.
    target.dataLayout = null;
    target.emptyLayout = null;
    target.introTv = null;
    target.jobRV = null;
    target.skillRV = null;
    target.sampleRV = null;
  }
}
