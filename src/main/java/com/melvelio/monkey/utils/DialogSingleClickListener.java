package com.melvelio.monkey.utils;

/**
 * Answer of a one-button dialog.
 */
public interface DialogSingleClickListener {
    void onConfirmClick();
}
