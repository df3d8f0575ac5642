/*
 * Keeps a label showing "current/max" character counts for an EditText while it is edited. Only
 * onTextChanged does work, and it reads the field's whole length rather than the callback
 * arguments.
 */
package com.melvelio.monkey.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextCountChangedListener implements TextWatcher {

    private int maxLength;
    private EditText editText;
    private TextView countSizeView;

    public EditTextCountChangedListener(EditText editText, TextView countSizeView, int maxLength) {
        this.editText = editText;
        this.countSizeView = countSizeView;
        this.maxLength = maxLength;

        // Sets the field's maximum width in ems from maxLength.
        editText.setMaxEms(maxLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, 12 characters with maxLength 50 shows "12/50".
        int count1 = editText.getText().length();
        countSizeView.setText(String.format("%s/%s", count1, maxLength));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
