/*
 * Bottom-anchored dialog with three choices; the host sets a DialogClickListener before showing
 * it. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, and onStart
 * restyles the window every time the dialog starts.
 */
package com.melvelio.monkey.module.writeblog.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvelio.monkey.R;
import com.melvelio.monkey.utils.DialogClickListener;

/**
 * Asked when leaving an editor with unsaved text: save a draft (the listener's onCancelClick),
 * leave without saving (onConfirmClick) or stay.
 */
public class SaveDraftDialog extends DialogFragment {

    private DialogClickListener listener;
    private Unbinder unbinder;

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the window title so only the layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_save_draft, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background and full width let the layout's own shape reach edge to
            // edge; the window sits at the bottom and uses the dialog_bottom animation.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.dialog_bottom;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, so clicks stop reaching this fragment once its view
        // is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_save_draft, R.id.tv_finish, R.id.tv_cancel_save_draft})
    public void onViewClicked(View view) {
        // Dismissed before the listener check, so every choice closes the dialog even when no
        // listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // tv_cancel_save_draft has no case, so that choice only closes the dialog.
        switch (view.getId()) {
            case R.id.tv_save_draft:
                listener.onCancelClick();
                break;
            case R.id.tv_finish:
                listener.onConfirmClick();
                break;
        }
    }
}
