/*
 * Callback that receives the new selection start and end offsets after they change.
 */
package com.melvelio.monkey.customview.richedittext;

/**
 * 功能： 富文本输入框选区变化后回调
 */

public interface RichEditTextListener {

    public void onSelectionChanged(int selStart, int selEnd);
}
