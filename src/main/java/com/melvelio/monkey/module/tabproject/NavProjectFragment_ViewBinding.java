/*
 * Connects a NavProjectFragment to its layout: the constructor finds each required view by id,
 * stores it in the fragment's fields, and gives the search text and message icon debounced click
 * listeners that call the fragment's handlers. It keeps those two views so unbind can null the
 * fragment's fields, detach the listeners and drop its own references. unbind works once and
 * throws if called again.
 */
package com.melvelio.monkey.module.tabproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class NavProjectFragment_ViewBinding implements Unbinder {
    private NavProjectFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view2131297709;
    private View view2131296817;

    @UiThread
    public NavProjectFragment_ViewBinding(final NavProjectFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws with the given description if the id is missing, so the layout must
        // contain every bound view.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearchClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131297709 = view;
        // Debounced so a burst of taps yields a single handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message_header, "field 'ivMessageHeader' and method 'onMessageClicked'");
        target.ivMessageHeader = Utils.castView(view, R.id.iv_message_header, "field 'ivMessageHeader'", ImageView.class);
        view2131296817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMessageClicked();
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.projectContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_content_recycler_view, "field 'projectContentRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavProjectFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch = null;
        target.ivMessageHeader = null;
        target.appBarLayout = null;
        target.projectContentRecyclerView = null;
        target.swipeRefreshLayout = null;

        // Listeners are removed so the views no longer reach the fragment through the handlers.
        view2131297709.setOnClickListener(null);
        view2131297709 = null;
        view2131296817.setOnClickListener(null);
        view2131296817 = null;
    }
}
