/*
 * Connects each Butterknife-bound field of MsgSetActivity to its view by id, and clears those
 * fields again on unbind.
 */
package com.melvelio.monkey.yuntongxun.module.msgset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class MsgSetActivity_ViewBinding implements Unbinder {
  private MsgSetActivity target;

  @UiThread
  public MsgSetActivity_ViewBinding(MsgSetActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSetActivity_ViewBinding(MsgSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class.
    // The quoted field name is used in that failure's message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pushTB = Utils.findRequiredViewAsType(source, R.id.pushTB, "field 'pushTB'", ToggleButton.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.contentTB = Utils.findRequiredViewAsType(source, R.id.contentTB, "field 'contentTB'", ToggleButton.class);
    target.soundTB = Utils.findRequiredViewAsType(source, R.id.soundTB, "field 'soundTB'", ToggleButton.class);
    target.vibrateTB = Utils.findRequiredViewAsType(source, R.id.vibrateTB, "field 'vibrateTB'", ToggleButton.class);
    target.disturbTB = Utils.findRequiredViewAsType(source, R.id.disturbTB, "field 'disturbTB'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSetActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.pushTB = null;
    target.bottomLayout = null;
    target.contentTB = null;
    target.soundTB = null;
    target.vibrateTB = null;
    target.disturbTB = null;
  }
}
