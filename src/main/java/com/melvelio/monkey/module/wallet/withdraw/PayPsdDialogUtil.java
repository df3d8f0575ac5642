/*
 * Bottom-aligned, full-width dialog where a four-digit code is typed on a NumberKeyboardView. Key
 * presses edit stringBuilder, which is mirrored into psdEdit with setText; the resulting
 * text-change callback checks the builder and passes it to InputView.finishInput when it holds
 * four characters. showDialog clears the entry on each opening, and the close icon or an outside
 * touch dismisses it.
 */
package com.melvelio.monkey.module.wallet.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;

public class PayPsdDialogUtil implements View.OnClickListener, TextWatcher, NumberKeyboardView.IOnKeyboardListener {

    private Context mContext;
    private Dialog dialog;
    private PasswordInputView psdEdit;
    private NumberKeyboardView keyboardView;
    private TextView phoneTv;
    /**
     * Holds the typed code, capped at four characters; psdEdit only displays it.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private InputView view;

    private String phone;

    public PayPsdDialogUtil(Context mContext, InputView view, String phone) {
        this.mContext = mContext;
        this.view = view;
        this.phone = phone;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_paypsd, null);
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        ImageView dimissTv = v.findViewById(R.id.dimissTv);
        dimissTv.setOnClickListener(this);
        psdEdit = v.findViewById(R.id.psdEdit);
        phoneTv = v.findViewById(R.id.phoneTv);
        phoneTv.setText("验证码已发送至" + StringUtil.phoneFormat(phone)+"请注意查收");

        psdEdit.addTextChangedListener(this);

        keyboardView = v.findViewById(R.id.keyboardView);
        keyboardView.setIOnKeyboardListener(this);

        // Casts the context to Activity, so the constructor needs an Activity context; the dialog
        // width is then set to the full display width.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
    }

    public void showDialog() {
        // A new builder drops digits left from an earlier opening; the setText that follows fires
        // afterTextChanged with length 0, which reports nothing.
        stringBuilder = new StringBuilder();
        psdEdit.setText(stringBuilder.toString());
        dialog.show();
    }

    public void dimissDialog() {
        dialog.dismiss();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dimissTv:
                dimissDialog();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the builder, not the editable: typing 1, 2, 3, 4 makes the builder "1234" and
        // reports it; deleting one digit and typing another reports the new four-digit code again.
        if (stringBuilder.length() == 4) {
            view.finishInput(stringBuilder.toString());
        }
    }

    @Override
    public void onInsertKeyEvent(String text) {
        // A fifth key press is ignored, so the code never exceeds four characters.
        if (stringBuilder.length() < 4) {
            stringBuilder.append(text);
            psdEdit.setText(stringBuilder.toString());
        }
    }

    @Override
    public void onDeleteKeyEvent() {
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            psdEdit.setText(stringBuilder.toString());
        }
    }

}
