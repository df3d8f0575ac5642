/*
 * A recording popup that takes neither focus nor touches, so the finger's gesture keeps going to
 * the window beneath.
 */
package com.melvelio.monkey.yuntongxun.imsdk;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 录音提示窗口：只作显示，不接收触摸，手指仍在"按住说话"按钮上
 */
public class RecordPopupWindow extends PopupWindow {

    public RecordPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(false);
        setTouchable(false);
    }
}
