/*
 * Binds JobFragment's fields to views under the given root, routes two views' clicks to its
 * handler methods, and lets unbind reverse all of it. Each lookup throws if the id is missing or
 * the view has the wrong type, and the error message names the field or method involved. The click
 * listeners are ButterKnife debouncing listeners that forward to the fragment.
 */
package com.melvelio.monkey.module.tabjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JobFragment_ViewBinding implements Unbinder {
    private JobFragment target;

    /**
     * Kept only so unbind can detach their click listeners: the first holds iv_message_header and
     * the second holds btn_login.
     */
    private View view2131296817;
    private View view2131296393;

    @UiThread
    public JobFragment_ViewBinding(final JobFragment target, View source) {
        this.target = target;

        View view;
        target.ivNoLogin = Utils.findRequiredViewAsType(source, R.id.iv_no_login, "field 'ivNoLogin'", ImageView.class);
        target.tvNoLoginLabel = Utils.findRequiredViewAsType(source, R.id.tv_no_login_label, "field 'tvNoLoginLabel'", TextView.class);
        target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
        target.jobIndicator = Utils.findRequiredViewAsType(source, R.id.job_indicator, "field 'jobIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.job_view_pager, "field 'viewPager'", ViewPager.class);
        target.llJobNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_job_no_login, "field 'llJobNoLogin'", LinearLayout.class);
        // iv_message_header is both a field and a click target, so it is found once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.iv_message_header, "field 'ivMessageHeader' and method 'onMessageClicked'");
        target.ivMessageHeader = Utils.castView(view, R.id.iv_message_header, "field 'ivMessageHeader'", ImageView.class);
        view2131296817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClicked();
            }
        });
        target.rlHeaderJob = Utils.findRequiredViewAsType(source, R.id.rl_header_job, "field 'rlHeaderJob'", RelativeLayout.class);
        // btn_login has no field, only the onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JobFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNoLogin = null;
        target.tvNoLoginLabel = null;
        target.llNoLogin = null;
        target.jobIndicator = null;
        target.viewPager = null;
        target.llJobNoLogin = null;
        target.ivMessageHeader = null;
        target.rlHeaderJob = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        view2131296817.setOnClickListener(null);
        view2131296817 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
    }
}
