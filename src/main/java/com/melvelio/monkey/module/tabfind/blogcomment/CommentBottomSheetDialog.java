/*
 * Sizes the sheet container to the screen height minus the status bar each time content is set.
 */
package com.melvelio.monkey.module.tabfind.blogcomment;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.melvelio.commonlibrary.utils.ViewUtil;

/**
 * Bottom sheet for comment threads: opens fully expanded, as tall as the screen below the status
 * bar.
 */
public class CommentBottomSheetDialog extends BottomSheetDialog {

    public CommentBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only valid after super.setContentView, which places the view inside the sheet container.
        View sheet = (View) view.getParent();
        // For a 1920-pixel screen and a 72-pixel status bar, the height and the peek height are
        // both 1848.
        int height = getContext().getResources().getDisplayMetrics().heightPixels - (int) ViewUtil.getStatusBarHeight(getContext());
        sheet.getLayoutParams().height = height;
        BottomSheetBehavior.from(sheet).setPeekHeight(height);
    }
}
