package com.melvelio.monkey.utils;

/**
 * Text entered in an edit dialog once the user confirms it.
 */
public interface DialogEditContentListener {
    void onFinishEdit(String content);
}
