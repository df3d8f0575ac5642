/*
 * ButterKnife binding for SetCityActivity. The constructor finds each annotated view under the
 * given root, casts it to the field's type and stores it on the activity. It also routes clicks on
 * the relocation layout through a debouncing listener to onViewClicked. unbind reverses this once,
 * nulling the fields and the listener. Every lookup is required, so a layout missing any of these
 * ids fails at binding time.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.indexbar.SideBar;

public class SetCityActivity_ViewBinding implements Unbinder {
    private SetCityActivity target;

    private View relocationLayoutView;

    @UiThread
    public SetCityActivity_ViewBinding(SetCityActivity target) {
        // Searches from the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetCityActivity_ViewBinding(final SetCityActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.relocationIv = Utils.findRequiredViewAsType(source, R.id.relocationIv, "field 'relocationIv'", ImageView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        View view;
        // If the id is absent, the description string is what the failure message names.
        view = Utils.findRequiredView(source, R.id.relocationLayout, "method 'onViewClicked'");
        relocationLayoutView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
        // trigger onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetCityActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.relocationIv = null;
        target.cityTv = null;
        target.listView = null;
        target.sideBar = null;

        // Removing the listener drops the view's reference back to the activity.
        relocationLayoutView.setOnClickListener(null);
        relocationLayoutView = null;
    }
}
