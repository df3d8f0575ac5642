/*
 * Connects IntroduceActivity's annotated fields and click handler to the views in its layout, and
 * undoes this on unbind. The constructor looks up each required view by id under the source view
 * and stores it in the activity's field. For the save, close and example views it installs a
 * debouncing click listener that forwards to onViewClicked. Those three click views are kept in
 * fields so unbind can detach their listeners; unbind nulls every field and may run only once.
 */
package com.melvelio.monkey.module.userinfo.userintroduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;

public class IntroduceActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private IntroduceActivity target;
    /**
     * These view fields are held only so unbind can remove the click listeners set on them.
     */
    private View view2131297708;
    private View view2131296782;
    private View view2131297558;

    @UiThread
    public IntroduceActivity_ViewBinding(IntroduceActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's layout is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
        this.target = target;

        View view;
        // The save view is both a field and a click target, so it is looked up once, cast into the
        // field, then given a listener; findRequiredView throws if the id is not in the layout,
        // using the description string in its message.
        view = Utils.findRequiredView(source, R.id.tv_save_job_description, "field 'tvSaveJobDescription' and method 'onViewClicked'");
        target.tvSaveJobDescription = Utils.castView(view, R.id.tv_save_job_description, "field 'tvSaveJobDescription'", TextView.class);
        view2131297708 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap on save does not send the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlTitleHeader = Utils.findRequiredViewAsType(source, R.id.rl_title_header, "field 'rlTitleHeader'", RelativeLayout.class);
        target.etJobDescription = Utils.findRequiredViewAsType(source, R.id.et_job_description, "field 'etJobDescription'", EditText.class);
        target.tvCountSizeDescription = Utils.findRequiredViewAsType(source, R.id.tv_count_size_description, "field 'tvCountSizeDescription'", TextView.class);
        target.rlFooterJobDescription = Utils.findRequiredViewAsType(source, R.id.rl_footer_job_description, "field 'rlFooterJobDescription'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.description_scroll_view, "field 'scrollView'", ScrollView.class);
        target.rlJobRoot = Utils.findRequiredViewAsType(source, R.id.rl_job_description_root, "field 'rlJobRoot'", RelativeLayout.class);
        // The close and example views only get listeners; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.iv_close_job_description, "method 'onViewClicked'");
        view2131296782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exam_description, "method 'onViewClicked'");
        view2131297558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroduceActivity target = this.target;
        // A second unbind throws instead of silently touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSaveJobDescription = null;
        target.rlTitleHeader = null;
        target.etJobDescription = null;
        target.tvCountSizeDescription = null;
        target.rlFooterJobDescription = null;
        target.scrollView = null;
        target.rlJobRoot = null;

        // Removing the listeners drops their references to the activity, so it can be collected
        // after destruction.
        view2131297708.setOnClickListener(null);
        view2131297708 = null;
        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        view2131297558.setOnClickListener(null);
        view2131297558 = null;
    }
}
