/*
 * Builds a bottom-anchored Dialog from ytx_view_action_sheet, adds one TextView per option to its
 * sheetLayout and shows it. builder() creates the dialog and finds the layout, so it must be
 * called first; the other methods chain on the returned instance. Each option reports its number
 * to its listener and then closes the dialog, while the cancel view only closes it.
 */
package com.melvelio.monkey.yuntongxun.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvelio.monkey.R;

/**
 * 底部弹出的操作菜单：若干选项和"取消"，选项从1开始编号
 */
public class IosActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;

    public IosActionSheetDialog(Context context) {
        this.context = context;
    }

    public IosActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.ytx_view_action_sheet, null);
        sheetLayout = (LinearLayout) view.findViewById(R.id.sheetLayout);
        view.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, as tall as its content, along the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public IosActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IosActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public IosActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number is one more than the views already in sheetLayout, fixed when the item is
        // added: the first option added is 1 if the layout starts empty, the next 2.
        final int which = sheetLayout.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.ytx_item_action_sheet, sheetLayout, false);
        item.setText(text);
        // Color.parseColor reads the enum's hex string, "#037BFF" for Blue.
        item.setTextColor(Color.parseColor(color.color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, while the dialog is still showing.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        sheetLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
