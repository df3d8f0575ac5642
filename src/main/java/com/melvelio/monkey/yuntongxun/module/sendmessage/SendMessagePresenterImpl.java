/*
 * Sends chat items to the server one at a time, spacing calls at least rate milliseconds apart,
 * and reports each result to the view. The synchronized send method sleeps while holding the lock,
 * so concurrent callers queue behind it. It builds a parameter map from the cached user id and the
 * item, posts it, and maps error to fail and both success and empty data to success.
 */
package com.melvelio.monkey.yuntongxun.module.sendmessage;

import android.content.Context;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;

import java.util.HashMap;
import java.util.Map;

public class SendMessagePresenterImpl implements SendMessagePresenter {

    private Context mContext;

    private ISendMessageView view;

    /**
     * Time of the last send in milliseconds; zero means none yet, so the first call never waits.
     */
    private long lastTime = 0;

    /**
     * 访问频率 每1秒访问slow一次
     */
    private long rate = 1000;

    public SendMessagePresenterImpl(Context mContext){
        this.mContext = mContext;
    }

    public SendMessagePresenterImpl(Context mContext, ISendMessageView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public synchronized void sendMessage(final ChatItemModel itemModel) {
        try {
            // 距上次发送不足rate时，睡眠剩余时间（保持持有锁）
            if (lastTime != 0 && System.currentTimeMillis() - lastTime < rate) {
                // Example: last send at 5000, now 5400, rate 1000 gives a 600 ms sleep.
                Thread.sleep(lastTime + rate - System.currentTimeMillis());
            }
            lastTime = System.currentTimeMillis();

            Map<String, Object> map = new HashMap<>();
            map.put("userId", ShareCacheHelper.getUserId(mContext));
            map.put("dialoguleId", itemModel.getDialoguleId());
            map.put("content", itemModel.getContent());
            map.put("contentType", itemModel.getContentType());

            ApiRequest.getInstance().post("user/userAuth/completeUserIntro", map, new ResponseCallback<String>() {
                @Override
                public void onError(int code, ApiResponseBean error) {
                    view.fail(itemModel);
                }

                @Override
                public void onSuccess(String response) {
                    view.success(itemModel);
                }

                @Override
                public void onEmptyData() {
                    view.success(itemModel);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure before or during the post, including an interrupted sleep, is reported
            // as fail.
            view.fail(itemModel);
        }
    }
}
