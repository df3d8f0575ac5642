/*
 * Binds the type dialog's Cancel and Finish text views and its two wheels to the dialog's fields,
 * and routes both clicks to onViewClicked. The view passed in must be the dialog's content root,
 * since every id is looked up under it. unbind nulls the fields and detaches both listeners.
 */
package com.melvelio.monkey.module.question.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.melvelio.monkey.R;

public class QuestionTypeDialog_ViewBinding implements Unbinder {

    private QuestionTypeDialog target;

    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    private View cancelTvView, finishTvView;

    @UiThread
    public QuestionTypeDialog_ViewBinding(final QuestionTypeDialog target, View source) {
        this.target = target;
        // Both clickable views are found as plain Views so one instance serves the field and the
        // listener.
        View viewCancelTv = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(viewCancelTv, R.id.cancelTv, "field 'cancelTv'", TextView.class);
        cancelTvView = viewCancelTv;
        viewCancelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewFinishTv = Utils.findRequiredView(source, R.id.finishTv, "field 'finishTv' and method 'onViewClicked'");
        target.finishTv = Utils.castView(viewFinishTv, R.id.finishTv, "field 'finishTv'", TextView.class);
        finishTvView = viewFinishTv;
        viewFinishTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The wheels get no listener here; the dialog attaches its own item listeners in initData.
        target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
        target.options2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'options2'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionTypeDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelTv = null;
        target.finishTv = null;
        target.options1 = null;
        target.options2 = null;

        // Removing listeners drops the views' references to the dialog.
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        finishTvView.setOnClickListener(null);
        finishTvView = null;
    }
}
