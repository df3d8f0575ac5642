/*
 * Wires BaseInfoActivity's views and clicks when constructed, and releases them in unbind(). The
 * constructor looks up fifteen views into the activity's fields. It also attaches a debouncing
 * click listener to six views, tv_right plus five row layouts, and each listener forwards to
 * target.onViewClicked. The views that carry listeners are also kept in this object's own fields,
 * because unbind() must reach them again to detach those listeners after the activity's fields are
 * cleared. Construction needs the layout already inflated, and unbind() may run only once.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind(), which is how a second unbind() call is detected.
     */
    private BaseInfoActivity target;

    /**
     * One reference per clicked view, held so unbind() can remove its listener; apart from
     * tv_right, these views have no field on the activity.
     */
    private View view7f09014b;
    private View view7f0905a4;
    private View view7f090434;
    private View view7f0905f3;
    private View view7f0900c5;
    private View view7f090174;

    @UiThread
    public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
        // Searches from the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing from source or the view has the wrong
        // type; the quoted text names the field in that error.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_right is both a field and a click target, so it is found once, kept as a View for the
        // listener and cast separately for the field.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f0905a4 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // re-enabled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.enterTypeTv = Utils.findRequiredViewAsType(source, R.id.enterTypeTv, "field 'enterTypeTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
        target.wxEdit = Utils.findRequiredViewAsType(source, R.id.wxEdit, "field 'wxEdit'", AppCompatEditText.class);
        target.qqEdit = Utils.findRequiredViewAsType(source, R.id.qqEdit, "field 'qqEdit'", AppCompatEditText.class);
        target.mailEdit = Utils.findRequiredViewAsType(source, R.id.mailEdit, "field 'mailEdit'", AppCompatEditText.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.expTv = Utils.findRequiredViewAsType(source, R.id.expTv, "field 'expTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
        target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nickNameEdit, "field 'nickNameEdit'", AppCompatEditText.class);
        target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", AppCompatEditText.class);
        target.salaryEdit = Utils.findRequiredViewAsType(source, R.id.salaryEdit, "field 'salaryEdit'", AppCompatEditText.class);
        // These five layouts are click targets only; every listener passes the clicked view to the
        // same onViewClicked method.
        view = Utils.findRequiredView(source, R.id.enterTypeLayout, "method 'onViewClicked'");
        view7f09014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sexLayout, "method 'onViewClicked'");
        view7f090434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
        view7f0905f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expLayout, "method 'onViewClicked'");
        view7f090174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cityLayout, "method 'onViewClicked'");
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseInfoActivity target = this.target;
        // target is cleared before anything else, so a second unbind() call fails here instead of
        // clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbinding.
        target.parentLayout = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.enterTypeTv = null;
        target.sexTv = null;
        target.wxEdit = null;
        target.qqEdit = null;
        target.mailEdit = null;
        target.typeTv = null;
        target.expTv = null;
        target.cityTv = null;
        target.nickNameEdit = null;
        target.titleEdit = null;
        target.salaryEdit = null;

        // Each listener captures target, so the listeners are detached as well; otherwise the
        // views would keep the activity reachable.
        view7f0905a4.setOnClickListener(null);
        view7f0905a4 = null;
        view7f09014b.setOnClickListener(null);
        view7f09014b = null;
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f0905f3.setOnClickListener(null);
        view7f0905f3 = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f090174.setOnClickListener(null);
        view7f090174 = null;
    }
}
