/*
 * Validates and uploads the user's self-introduction for the introduction screen. saveIntroduce
 * rejects empty text and text shorter than 100 characters with a toast. Otherwise it shows a
 * progress dialog and posts the text; on success or an empty reply it broadcasts an UpdateUserInfo
 * event and tells the view the save finished.
 */
package com.melvelio.monkey.module.userinfo.userintroduce;

import android.content.Context;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class IntroducePresenter implements IIntroducePresenter {
    /**
     * Screen that receives the toasts, progress dialog changes and the save callback.
     */
    private IIntroduceView view;
    private Context mContext;


    IntroducePresenter(Context context, IIntroduceView v) {
        view = v;
        this.mContext = context;
    }

    @Override
    public void saveIntroduce(String content) {

        if (StringUtil.isNullOrEmpty(content)) {
            view.showToast("详细介绍不能为空");
            return;
        }

        // Counts UTF-16 characters: 99 characters are rejected, and exactly 100 go on to the
        // request.
        if (content.length() < 100) {
            view.showToast("详细介绍不能少于100字");
            return;
        }

        view.showProgressDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("introduction", content);

        ApiRequest.getInstance().post("user/userAuth/completeUserIntro", param, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.dismissProgressDialog();
                // Posted before the screen closes so that subscribers can reload the user info
                // with the new introduction.
                EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                view.saveIntroduce();
            }

            @Override
            public void onError(int code, ApiResponseBean errorResponse) {
                // On failure only the dialog is dismissed and the view gets no callback, so the
                // screen stays open.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                view.saveIntroduce();
            }
        });
    }
}
