/*
 * A dialog that shows a title and a message and closes itself two seconds after
 * show(FragmentManager, DismissListener) is called. Both the timer and a direct dismiss go through
 * the overridden dismiss, which cancels the timer and then calls the stored listener. The window
 * width and the outside-touch setting are fixed in the constructor.
 */
package com.melvelio.monkey.module.setpass;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;

/**
 * 提交成功对话框
 */

public class SubmitSuccessDialog extends Dialog {

    @BindView(R.id.tv_submit_success_title)
    TextView tvSubmitSuccessTitle;
    @BindView(R.id.tv_submit_success_message)
    TextView tvSubmitSuccessMessage;


    private DismissListener listener;

    /**
     * The timer runs 2000 ms with 1000 ms ticks; the ticks do nothing, and only onFinish acts, by
     * dismissing.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    public SubmitSuccessDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            // The width is two thirds of the display, so a 1080-pixel-wide display gives 720.
            window.setLayout(ViewUtil.getDisplayWidth(context) * 2 / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_submit_success);
        // Binding happens after setContentView, because the bound text views exist only once the
        // layout is inflated.
        ButterKnife.bind(this, this);
    }

    public void setTvSubmitSuccessMessage(String tvSubmitSuccessMessage) {
        this.tvSubmitSuccessMessage.setText(tvSubmitSuccessMessage);
    }

    public void setTvSubmitSuccessTitle(String tvSubmitSuccessTitle) {
        this.tvSubmitSuccessTitle.setText(tvSubmitSuccessTitle);
    }

    public void show(FragmentManager fragmentManager, DismissListener listener) {
        this.listener = listener;
        timer.start();
        show();
    }

    @Override
    public void dismiss() {
        //停止计时器
        if (timer != null) {
            // The timer is cancelled so that a dismiss made before the two seconds are up does not
            // fire a second dismiss later.
            timer.cancel();
        }
        super.dismiss();
        listener.onDismiss();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
