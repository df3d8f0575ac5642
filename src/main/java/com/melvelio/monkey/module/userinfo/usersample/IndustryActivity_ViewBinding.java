/*
 * Connects IndustryActivity's title, save button, toolbar and list fields to its layout views, and
 * forwards save taps to onViewClicked through a debouncing listener. unbind clears all four
 * fields, removes the listener and may run only once.
 */
package com.melvelio.monkey.module.userinfo.usersample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class IndustryActivity_ViewBinding implements Unbinder {

    private IndustryActivity target;
    /**
     * Save view kept only so that unbind can detach its listener.
     */
    private View view2131297700;

    @UiThread
    public IndustryActivity_ViewBinding(IndustryActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndustryActivity_ViewBinding(final IndustryActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up once and used for both the field and the click listener; a missing id makes
        // the lookup throw.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131297700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndustryActivity target = this.target;
        // Throws on a second unbind because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.recyclerView = null;

        view2131297700.setOnClickListener(null);
        view2131297700 = null;
    }
}
