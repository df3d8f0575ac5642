/*
 * Hooks the three buttons of SaveDraftDialog to its onViewClicked(View) through debounced click
 * listeners, and unbind detaches them again. No dialog fields are assigned; the three views are
 * kept only so unbind can clear their listeners.
 */
package com.melvelio.monkey.module.writeblog.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class SaveDraftDialog_ViewBinding implements Unbinder {
    private SaveDraftDialog target;

    private View view7f0905ab;

    private View view7f090521;

    private View view7f0904dc;

    /**
     * The only constructor, so the caller must pass the dialog's root view; a missing ID makes the
     * required lookup throw.
     */
    @UiThread
    public SaveDraftDialog_ViewBinding(final SaveDraftDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_save_draft, "method 'onViewClicked'");
        view7f0905ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share onViewClicked, which must tell them apart by the ID of
                // p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        view7f090521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_save_draft, "method 'onViewClicked'");
        view7f0904dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners releases the anonymous listeners that captured the dialog.
        view7f0905ab.setOnClickListener(null);
        view7f0905ab = null;
        view7f090521.setOnClickListener(null);
        view7f090521 = null;
        view7f0904dc.setOnClickListener(null);
        view7f0904dc = null;
    }
}
