package com.melvelio.monkey.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melvelio.monkey.R;

/**
 * Dialog fragment whose subclasses give the layout and the window's gravity, width, animation and
 * outside-touch behaviour; the view is built by initView(View) and filled by initData().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getContentViewId();

    public abstract int gravity();

    public abstract int getLayoutParamsWidth();

    public abstract int getWindowAnimationId();

    public abstract boolean canceledOnTouchOutside();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside());
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity();
            lp.width = getLayoutParamsWidth();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = getWindowAnimationId();
            window.setAttributes(lp);
        }
    }
}
