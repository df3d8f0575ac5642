/*
 * Turns TextWatcher's three callbacks into one: after each change to the watched EditText, the
 * listener gets the field's full current text as a String. The before and during callbacks do
 * nothing.
 */
package com.melvelio.monkey.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Hands the whole text of an EditText to a listener after every change.
 */
public class SimpleTextWatch implements TextWatcher {
    private EditText editText;
    private SimpleTextChangedListener listener;

    public interface SimpleTextChangedListener {
        void onTextCHanged(String text);
    }

    public SimpleTextWatch(EditText editText, SimpleTextChangedListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including setText, so a listener that changes this same EditText
        // is called again.
        listener.onTextCHanged(editText.getText().toString());
    }
}
