/*
 * Counts down on a TextView, disabling it and showing the whole seconds left, then re-enables it
 * with resend text when the time runs out.
 */
package com.melvelio.commonlibrary.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

//这里说明：而onTick方法在倒计时期间会不断的调用，所以，我们可以在这里这样处理：
//
//millisUntilFinished代表距离销毁的时间，根据millisUntilFinished/1000得到秒
//
public class TimeCountUtil extends CountDownTimer{

    private TextView getCodeTv;
    private Context mContext;

    public TimeCountUtil(Context context,TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        getCodeTv = tv;
    }
    @Override
    public void onFinish() {
        getCodeTv.setText("重新发送");
        getCodeTv.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Less than a second left is treated as finished, so the view is re-enabled early. For
        // example, 59,400 ms shows "59s后重发".
        if(millisUntilFinished < 1000){
            onFinish();
        }else{
            getCodeTv.setClickable(false);
            getCodeTv.setText(String.format("%ss后重发",millisUntilFinished/1000 + ""));
        }
    }

}
