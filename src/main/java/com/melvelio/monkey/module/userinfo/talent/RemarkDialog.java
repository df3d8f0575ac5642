/*
 * Bottom-animated dialog for entering a talent remark. A caller sets a listener, and optionally a
 * starting remark through editRemark, before showing it. onCreateView styles the window and fills
 * the text field, and onResume sets the width. Confirm passes non-empty text to the listener and
 * dismisses, while cancel and close just dismiss.
 */
package com.melvelio.monkey.module.userinfo.talent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.utils.DialogEditContentListener;

public class RemarkDialog extends DialogFragment {

    @BindView(R.id.et_content_remark_dialog)
    EditText etContentRemarkDialog;

    private String remark;
    Unbinder unbinder;
    private DialogEditContentListener listener;

    public void setListener(DialogEditContentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Window settings are applied while the view is created: a transparent background so only
        // the inflated layout shows, and the bottom animation style.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.dialog_bottom;
            getDialog().getWindow().setAttributes(lp);
        }
        // Title removal has to come before the dialog gets its content view, which DialogFragment
        // sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_talent_remark, container, false);
        // The binding is kept so onDestroyView can release it; each view creation makes a new one.
        unbinder = ButterKnife.bind(this, view);

        // The text is set each time the view is created, so a remark passed in through editRemark
        // shows up even when the dialog is reused. A null or empty remark clears the field.
        if (!TextUtils.isEmpty(remark)) {
            etContentRemarkDialog.setText(remark);
            etContentRemarkDialog.setSelection(remark.length());
        } else {
            etContentRemarkDialog.setText("");
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width is recomputed on each resume as the display width less
            // ViewUtil.dip2px(getActivity(), 30), and the height follows the content.
            window.setLayout(ViewUtil.getDisplayWidth(getActivity()) - ViewUtil.dip2px(getActivity(), 30), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings clears the field and click listeners; a second unbind on the same
        // binding throws.
        unbinder.unbind();
    }

    /**
     * Call this before show(), because the field is only read when the view is created.
     */
    public void editRemark(String remark) {
        this.remark = remark;
    }

    @OnClick({R.id.tv_cancel_remark_dialog, R.id.tv_confirm_remark_dialog, R.id.iv_close_remark_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close and cancel both dismiss without calling the listener.
            case R.id.iv_close_remark_dialog:
            case R.id.tv_cancel_remark_dialog:
                dismiss();
                break;
            case R.id.tv_confirm_remark_dialog:
                // Empty text shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(ViewUtil.getViewText(etContentRemarkDialog))) {
                    ToastUtil.showMessage("请输入备注内容");
                    return;
                }
                // The listener is optional; without one, confirm only dismisses.
                if (listener != null) {
                    listener.onFinishEdit(ViewUtil.getViewText(etContentRemarkDialog));
                }
                dismiss();
                break;
        }
    }
}
