/*
 * Wraps an inflated edit text with a clear icon. A text watcher shows the icon whenever the
 * trimmed text is non-empty and hides it otherwise, and tapping the icon empties the field. The
 * setters pass straight through to the inner edit text, and getContent reads its trimmed text
 * back.
 */
package com.melvelio.monkey.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvelio.monkey.R;

public class CleanEditView extends RelativeLayout {

    private AppCompatEditText editText;
    private ImageView cleanView;
    private int maxLength;

    public CleanEditView(Context context) {
        this(context, null);
    }

    public CleanEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, so the child views and listeners exist before any setter
     * touches editText.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_clean_edit, this);
        editText = (AppCompatEditText) findViewById(R.id.edit_text);
        cleanView = (ImageView) findViewById(R.id.iv_clean_input);
        cleanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText also fires the watcher below with empty text, which hides the icon as
                // well.
                editText.setText("");
                cleanView.setVisibility(GONE);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed, so input of only spaces counts as empty and keeps the icon hidden.
                if (editText.getText().toString().trim().length() == 0) {
                    cleanView.setVisibility(GONE);
                } else {
                    cleanView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setMaxLines(int maxLines) {
        editText.setMaxLines(maxLines);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Replaces the whole filter array, so any filters set earlier on the edit text are
        // dropped; a length of 10 stops input at ten characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setKeylistener(String keyListener) {
        // Only characters in the given string are accepted, for example "0123456789" limits input
        // to digits.
        editText.setKeyListener(DigitsKeyListener.getInstance(keyListener));
    }

    public void setImeOption(int imeOption) {
        editText.setImeOptions(imeOption);
    }

    public String getContent() {
        // Leading and trailing spaces are stripped, the same rule the watcher uses to decide
        // whether the icon shows.
        return editText.getText().toString().trim();
    }
}
