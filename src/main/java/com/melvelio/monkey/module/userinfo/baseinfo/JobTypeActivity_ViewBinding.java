/*
 * Binds JobTypeActivity's four views and routes tv_right clicks to onViewClicked, undoing both in
 * unbind(), which may run only once.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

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

public class JobTypeActivity_ViewBinding implements Unbinder {
    private JobTypeActivity target;

    /**
     * Kept so unbind() can detach the tv_right listener.
     */
    private View view2131297700;

    @UiThread
    public JobTypeActivity_ViewBinding(JobTypeActivity target) {
        // Searches from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobTypeActivity_ViewBinding(final JobTypeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Found once as a View for the listener, then cast for the tvRight field; a missing id or
        // wrong type throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131297700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        JobTypeActivity target = this.target;
        // Clearing target first makes a second unbind() call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.recyclerView = null;

        // The listener captures target, so it is removed along with the field references.
        view2131297700.setOnClickListener(null);
        view2131297700 = null;
    }
}
