/*
 * Starts an Alipay payment on a worker thread and handles the result on the thread that owns its
 * Handler. doAlipay stores the activity and order string in the shared instance, then starts a
 * thread that runs payRunnable. That runnable blocks in PayTask.payV2 and posts the result map to
 * mHandler. On success the handler shows a toast, then posts an EventBus event and may open or
 * close screens depending on which pay activity started the payment. Otherwise it shows a failure
 * toast. An auth-result branch is handled the same way.
 */
package com.melvelio.monkey.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.monkey.alipay.AuthResult;
import com.melvelio.monkey.alipay.PayResult;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.projectdetail.PayProjectActivity;
import com.melvelio.monkey.module.question.pay.PayQuestionActivity;
import com.melvelio.monkey.module.service.pay.OrderPayActivity;
import com.melvelio.monkey.module.wallet.pay.PaySuccessActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝
 */

public class AlipayHelp {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("StaticFieldLeak")
    private static AlipayHelp alipayHelp;
    private Activity activity;
    private int payType;
    private String orderNo;

    public static AlipayHelp getInstance() {
        if (alipayHelp == null) {
            alipayHelp = new AlipayHelp();
        }
        return alipayHelp;
    }

    /**
     * payV2 blocks until the payment flow finishes, so this runs on the thread started by doAlipay
     * and never on the UI thread.
     */
    private Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            // The orderNo field is passed to payV2 as the order string.
            Map<String, String> result = alipay.payV2(orderNo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // Hands the result map back through mHandler, so the toasts and screen changes run on
            // the handler's thread and not the worker thread.
            mHandler.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The handler reads the activity field when the message arrives, so it uses
                    // the activity from the most recent doAlipay call.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        // The instanceof chain runs the follow-up for each known pay screen. Any
                        // other activity gets only the success toast.
                        if (activity instanceof PayProjectActivity) {
                            // 更新项目列表
                            EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("8"));
                            // The success screen is started before PayProjectActivity is finished,
                            // so it is shown as the pay screen closes.
                            activity.startActivity(new Intent(activity, PaySuccessActivity.class));
                            ActivityUtil.getInstance().finishActivity(PayProjectActivity.class);
                        } else if (activity instanceof OrderPayActivity) {
                            EventBus.getDefault().post(new PubEvent.UpdateOrderList());
                            ActivityUtil.getInstance().finishActivity(OrderPayActivity.class);
                        } else if (activity instanceof PayQuestionActivity) {
                            EventBus.getDefault().post(new PubEvent.ClosePayQuestionEvent());
                        }
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(activity,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The fields are written before the thread starts, so the new thread reads this call's values.
     */
    public void doAlipay(Activity activity, String orderNo, int payType) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.payType = payType;
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
