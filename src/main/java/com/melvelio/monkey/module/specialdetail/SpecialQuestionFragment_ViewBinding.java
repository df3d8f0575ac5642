/*
 * Binds the fragment's two list views by id and clears them on unbind. Each lookup fails if the
 * view is absent or of the wrong type.
 */
package com.melvelio.monkey.module.specialdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class SpecialQuestionFragment_ViewBinding implements Unbinder {
    private SpecialQuestionFragment target;

    @UiThread
    public SpecialQuestionFragment_ViewBinding(SpecialQuestionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
        target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialQuestionFragment target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's own null checks detect that the views are gone.
        target.recyclerView = null;
        target.labelRecyclerView = null;
    }
}
