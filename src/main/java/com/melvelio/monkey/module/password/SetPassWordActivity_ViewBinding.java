/*
 * Wires the activity's annotated fields to views in its layout and sends clicks on the done button
 * to onViewClicked. The constructor looks up each id under the source view and throws if a view is
 * missing or has the wrong type. unbind nulls every field, detaches the click listener and may be
 * called only once.
 */
package com.melvelio.monkey.module.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.PasswordView;

public class SetPassWordActivity_ViewBinding implements Unbinder {
    private SetPassWordActivity target;

    /**
     * Keeps the button so that unbind can detach its listener after the target's fields have been
     * cleared.
     */
    private View view7f090099;

    @UiThread
    public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
        // The window's decor view is used as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_pass_word_view, "field 'newPasswordView'", PasswordView.class);
        target.againPasswordView = Utils.findRequiredViewAsType(source, R.id.new_pass_word_again_view, "field 'againPasswordView'", PasswordView.class);
        // The button is fetched once as a plain View and then cast, because it serves both as a
        // field and as the click source.
        view = Utils.findRequiredView(source, R.id.btn_set_pass_done, "field 'btnSetPassDone' and method 'onViewClicked'");
        target.btnSetPassDone = Utils.castView(view, R.id.btn_set_pass_done, "field 'btnSetPassDone'", AppCompatButton.class);
        view7f090099 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not submit the
        // reset twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPassWordActivity target = this.target;
        // target is set to null right after this check, so a second unbind call throws here
        // instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.newPasswordView = null;
        target.againPasswordView = null;
        target.btnSetPassDone = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        view7f090099.setOnClickListener(null);
        view7f090099 = null;
    }
}
