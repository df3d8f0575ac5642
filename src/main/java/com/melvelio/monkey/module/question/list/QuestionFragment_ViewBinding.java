/*
 * Binds a QuestionFragment to its layout. The constructor assigns the refresh layout, list and
 * four label text views to the fragment's fields, then attaches click listeners to six views that
 * all forward to the fragment's onViewClicked. Each clicked view is kept in a field so that unbind
 * can detach its listener. Bind before the fragment reads these fields, and unbind only once,
 * because a second call throws.
 */
package com.melvelio.monkey.module.question.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CustomRecyclerView;

public class QuestionFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private QuestionFragment target;

    /**
     * These views are kept only so unbind can clear their listeners. Five of them (sortLayout,
     * typeLayout, priceLayout, statusLayout and closeIv) are never stored on the fragment.
     */
    private View view2131755451;

    private View view2131755733;

    private View view2131755735;

    private View view2131755480;

    private View view2131755479;

    private View view2131755478;

    @UiThread
    public QuestionFragment_ViewBinding(final QuestionFragment target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type. The
        // quoted text names the field or handler in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // picLayout is both a field and a click source, so it is found once, cast for the field,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.picLayout, "field 'picLayout' and method 'onViewClicked'");
        target.picLayout = Utils.castView(view, R.id.picLayout, "field 'picLayout'", RelativeLayout.class);
        view2131755451 = view;
        // The debouncing listener filters rapid repeat clicks. The fragment tells the six click
        // sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.questionRView = Utils.findRequiredViewAsType(source, R.id.questionRView, "field 'questionRView'", CustomRecyclerView.class);
        target.sortTv = Utils.findRequiredViewAsType(source, R.id.sortTv, "field 'sortTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
        // The same local is reused for each click-only lookup, so each view is saved to its field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.sortLayout, "method 'onViewClicked'");
        view2131755733 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
        view2131755735 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.priceLayout, "method 'onViewClicked'");
        view2131755480 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.statusLayout, "method 'onViewClicked'");
        view2131755479 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeIv, "method 'onViewClicked'");
        view2131755478 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        QuestionFragment target = this.target;
        // A second unbind fails here instead of clearing references that are already null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.picLayout = null;
        target.questionRView = null;
        target.sortTv = null;
        target.typeTv = null;
        target.priceTv = null;
        target.statusTv = null;

        // Listeners are removed before their references are dropped, because each anonymous
        // listener captures the fragment and would keep it reachable from the view.
        view2131755451.setOnClickListener(null);
        view2131755451 = null;
        view2131755733.setOnClickListener(null);
        view2131755733 = null;
        view2131755735.setOnClickListener(null);
        view2131755735 = null;
        view2131755480.setOnClickListener(null);
        view2131755480 = null;
        view2131755479.setOnClickListener(null);
        view2131755479 = null;
        view2131755478.setOnClickListener(null);
        view2131755478 = null;
    }
}
