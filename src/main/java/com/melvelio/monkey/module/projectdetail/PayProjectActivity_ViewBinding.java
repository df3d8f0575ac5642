/*
 * Connects PayProjectActivity's fields to views in a source view and attaches click handlers to
 * five of them. The project title, avatar, user name and telephone views all call
 * onViewClicked(View) with the clicked view, and that method tells them apart by id. The commit
 * button calls the no-argument onViewClicked overload instead. Each clickable view is also stored
 * here so unbind can later null the activity's fields and detach every listener. unbind may run
 * only once.
 */
package com.melvelio.monkey.module.projectdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.CircleImageView;

public class PayProjectActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value makes any later unbind throw.
     */
    private PayProjectActivity target;

    /**
     * Stored so unbind can detach the project title's listener; the next four fields do the same
     * for the avatar, user name, telephone and commit views.
     */
    private View view2131298012;
    private View view2131297452;
    private View view2131298034;
    private View view2131298025;
    private View view2131296480;

    @UiThread
    public PayProjectActivity_ViewBinding(PayProjectActivity target) {
        // Uses the window's decor view as the source, so the layout must already be in place;
        // every lookup here is required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayProjectActivity_ViewBinding(final PayProjectActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes this lookup throw, naming the field in the
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar
                .class);
        // Found once, then both cast into the field and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_title_project_pay, "field 'tvTitleProjectPay' and method 'onViewClicked'");
        target.tvTitleProjectPay = Utils.castView(view, R.id.tv_title_project_pay, "field " +
                "'tvTitleProjectPay'", TextView.class);
        view2131298012 = view;
        // The debouncing listener drops a click that follows another handled click too closely, so
        // a double tap on the title finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        target.tvMoneyProjectPay = Utils.findRequiredViewAsType(source, R.id.tv_money_project_pay, "field " +
                "'tvMoneyProjectPay'", TextView.class);
        target.tvDateProjectPay = Utils.findRequiredViewAsType(source, R.id.tv_date_project_pay, "field " +
                "'tvDateProjectPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_header_project_pay, "field 'ivHeaderProjectPay' and method 'onViewClicked'");
        target.ivHeaderProjectPay = Utils.castView(view, R.id.iv_header_project_pay, "field " +
                "'ivHeaderProjectPay'", CircleImageView.class);
        view2131297452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name_project_pay, "field " +
                "'tvUserNameProjectPay' and method 'onViewClicked'");
        target.tvUserNameProjectPay = Utils.castView(view, R.id.tv_user_name_project_pay, "field " +
                "'tvUserNameProjectPay'", TextView.class);
        view2131298034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_telephone_project_pay, "field " +
                "'tvTelephoneProjectPay' and method 'onViewClicked'");
        target.tvTelephoneProjectPay = Utils.castView(view, R.id.tv_telephone_project_pay, "field " +
                "'tvTelephoneProjectPay'", TextView.class);
        view2131298025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio buttons get no click handler here; PayProjectActivity sets their check
        // listeners itself in initView.
        target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", RadioButton.class);
        target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", AppCompatButton
                .class);
        view2131296480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This no-argument overload is the commit handler, which checks the selected
                // channel and starts the prepay or payment.
                target.onViewClicked();
            }
        });
        // The second price view is bound last; unbind still clears it with the rest.
        target.tvPriceProject = Utils.findRequiredViewAsType(source, R.id.tv_price_project, "field 'tvPriceProject'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayProjectActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from reaching views after unbinding.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvTitleProjectPay = null;
        target.tvMoneyProjectPay = null;
        target.tvDateProjectPay = null;
        target.ivHeaderProjectPay = null;
        target.tvUserNameProjectPay = null;
        target.tvTelephoneProjectPay = null;
        target.cbZfb = null;
        target.cbWx = null;
        target.commitBtn = null;
        target.tvPriceProject = null;

        // Listeners are removed from the stored views so they no longer call into the activity.
        view2131298012.setOnClickListener(null);
        view2131298012 = null;
        view2131297452.setOnClickListener(null);
        view2131297452 = null;
        view2131298034.setOnClickListener(null);
        view2131298034 = null;
        view2131298025.setOnClickListener(null);
        view2131298025 = null;
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
    }
}
