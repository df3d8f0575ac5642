/*
 * Finds ExampleDialog's title and content views in the given layout and wires the close icon to
 * onViewClicked. unbind undoes this, and only once.
 */
package com.melvelio.monkey.module.example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class ExampleDialog_ViewBinding implements Unbinder {
    private ExampleDialog target;

    /**
     * Kept so that unbind can remove the close icon's listener.
     */
    private View view2131296781;

    @UiThread
    public ExampleDialog_ViewBinding(final ExampleDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has another type.
        target.tvTitleExampleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_example_dialog, "field 'tvTitleExampleDialog'", TextView.class);
        target.tvExampleContent = Utils.findRequiredViewAsType(source, R.id.tv_example_content, "field 'tvExampleContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_example_dialog, "method 'onViewClicked'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExampleDialog target = this.target;
        // A second unbind fails here, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleExampleDialog = null;
        target.tvExampleContent = null;

        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}
