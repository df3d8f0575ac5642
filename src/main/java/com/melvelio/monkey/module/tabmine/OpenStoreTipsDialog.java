/*
 * Asks a user without a shop to open one and offers a way to the user-info screen. The dialog
 * draws its own layout without a title bar, and either button closes it; only the confirm button
 * also starts UserInfoActivity.
 */
package com.melvelio.monkey.module.tabmine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melvelio.monkey.R;
import com.melvelio.monkey.module.userinfo.UserInfoActivity;

/**
 * Tells a user without a shop that a shop opens once the homepage has passed review, and leads to
 * the homepage editor.
 */
public class OpenStoreTipsDialog extends DialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own background shows
        // around the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // This runs before the view is returned, so the title bar is removed before any content is
        // attached to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_open_store_tips, container, false);
        view.findViewById(R.id.tv_cancel_open_store).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm_open_store).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The cancel button needs no branch because closing the dialog is all it does.
        if (v.getId() == R.id.tv_confirm_open_store) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        }
        dismiss();
    }
}
