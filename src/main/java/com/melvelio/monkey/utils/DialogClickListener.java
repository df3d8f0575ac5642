package com.melvelio.monkey.utils;

/**
 * Answer of a two-button dialog.
 */
public interface DialogClickListener {
    void onConfirmClick();

    void onCancelClick();
}
