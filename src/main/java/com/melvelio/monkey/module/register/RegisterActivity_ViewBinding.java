/*
 * Connects RegisterActivity's fields and click handlers to the views of its layout, and undoes
 * that connection again. The constructor looks up each view by id under source (the window's decor
 * view when only the Activity is given), casts it to the field's type and stores it in the target.
 * The five clickable views also get a DebouncingOnClickListener that forwards to onViewClicked.
 * Each of these views is kept in a field of this class so unbind can detach its listener. unbind
 * may run only once; a second call throws.
 */
package com.melvelio.monkey.module.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.PasswordView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * The Activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private RegisterActivity target;

    /**
     * These views received click listeners and are kept so unbind can remove those listeners.
     */
    private View view2131297613;
    private View view2131297767;
    private View view2131296369;
    private View view2131297479;
    private View view2131296775;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the Activity's decor view as the root under which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
        target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
        view2131297613 = view;
        // The login link maps to the no-argument onViewClicked, unlike the other four clickable
        // views, which pass the clicked view along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Views without a click handler are looked up and cast in a single findRequiredViewAsType
        // step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etPhoneRegister = Utils.findRequiredViewAsType(source, R.id.et_phone_register, "field 'etPhoneRegister'", AppCompatEditText.class);
        target.etVerifyingCodeRegister = Utils.findRequiredViewAsType(source, R.id.et_verifying_code_register, "field 'etVerifyingCodeRegister'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_verifying_code_register, "field 'btnVerifyingCodeRegister' and method 'onViewClicked'");
        target.btnVerifyingCodeRegister = Utils.castView(view, R.id.tv_verifying_code_register, "field 'btnVerifyingCodeRegister'", AppCompatTextView.class);
        view2131297767 = view;
        // The code button, register button, agreement text and clear icon all forward to
        // onViewClicked(View), which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.pass_word_view, "field 'passwordView'", PasswordView.class);
        view = Utils.findRequiredView(source, R.id.btn_action_register, "field 'btnActionRegister' and method 'onViewClicked'");
        target.btnActionRegister = Utils.castView(view, R.id.btn_action_register, "field 'btnActionRegister'", AppCompatButton.class);
        view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view2131297479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean_input_register, "field 'ivCleanInput' and method 'onViewClicked'");
        target.ivCleanInput = Utils.castView(view, R.id.iv_clean_input_register, "field 'ivCleanInput'", ImageView.class);
        view2131296775 = view;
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
        // Copies target to a local first so the field can be cleared before the Activity's fields
        // are nulled.
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field, so the Activity must not touch these views after unbind.
        target.tvLoginRegister = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.etPhoneRegister = null;
        target.etVerifyingCodeRegister = null;
        target.btnVerifyingCodeRegister = null;
        target.passwordView = null;
        target.btnActionRegister = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.ivCleanInput = null;

        // Detaches each listener so the views no longer call back into the Activity, then drops
        // the reference.
        view2131297613.setOnClickListener(null);
        view2131297613 = null;
        view2131297767.setOnClickListener(null);
        view2131297767 = null;
        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131297479.setOnClickListener(null);
        view2131297479 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
    }
}
