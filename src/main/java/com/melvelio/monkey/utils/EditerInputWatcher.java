/*
 * Keeps an EditText at no more than maxLength characters. beforeTextChanged saves the old text,
 * onTextChanged flags an edit made while the field was already full, and afterTextChanged either
 * restores the saved text or cuts the text down to maxLength. It reads the EditText given to the
 * constructor, so it must be attached to that same field.
 */
package com.melvelio.monkey.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * EditText 字符长度输入限制
 */
public class EditerInputWatcher implements TextWatcher {
    private int maxLength;
    private CharSequence beforeChar;
    private EditText et;
    /**
     * True when the text changed, the old text was exactly maxLength long, and the new text is at
     * least maxLength long. With max 5 and "abcde", typing an extra letter or replacing one letter
     * both set it, and the old text is restored.
     */
    private boolean hasTextChanage;
    private boolean restoring;

    public EditerInputWatcher(int maxlen, EditText et) {
        this.maxLength = maxlen;
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeChar = et.getText().toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hasTextChanage = !beforeChar.toString().equals(et.getText().toString()) && beforeChar.length() == maxLength && et.getText().length() >= maxLength ? true : false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A maxLength of 0 turns the limit off.
        if (maxLength == 0 || restoring) return;
        // Restoring the old text with setText triggers the watcher again; that pass is skipped
        // while the restore is in progress.
        if (beforeChar.length() == maxLength && hasTextChanage) {
            hasTextChanage = false;
            restoring = true;
            try {
                et.setText(beforeChar);
            } finally {
                restoring = false;
            }
            // After a restore, the cursor is placed at the end of the text.
            et.setSelection(maxLength);
        } else {
            Editable editable = et.getText();
            int len = editable.length();
            //监听事件中进行字符串的截取工作并进行再次赋值,赋值之后保持光标位置(不超过新长度)
            if (len > maxLength) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, maxLength);
                et.setText(newStr);
                editable = et.getText();
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }

    }
}
