/*
 * A progress dialog built by the static show method. The constructor applies the dialog style and
 * layout. show then fills or hides the message line, sets up cancelling, centres and dims the
 * window, and displays it. It returns the shown dialog so the caller can dismiss it later.
 */
package com.melvelio.commonlibrary.view.progressview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvelio.monkey.R;

/**
 * A small centred progress dialog: a spinner with an optional message below it.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.custom_progress);
    }

    /**
     * Builds and shows the dialog; an empty message hides the text line.
     */
    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        TextView messageView = (TextView) dialog.findViewById(R.id.tv_progress_message);
        if (TextUtils.isEmpty(message)) {
            // GONE rather than INVISIBLE, so an empty message leaves no blank space under the
            // spinner.
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        dialog.setCancelable(cancelable);
        // Touches outside never cancel the dialog. The back key cancels only when cancelable is
        // true, and cancelling calls cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // A dim of 0.2 darkens the screen behind only slightly. The attributes are written back to
        // the window so the changes take effect before show.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }
}
