/*
 * Validates, uploads and deletes the user's work samples. completeUserSample checks the bean field
 * by field and stops at the first problem with a toast. It then normalises the link, converts the
 * bean to a request map and posts it, while deleteUserSample posts just the sample id. Both show a
 * progress dialog while the request runs. On success or an empty reply they broadcast
 * UpdateUserInfo and call the view's completeUserSample; on error they only dismiss the dialog.
 */
package com.melvelio.monkey.module.userinfo.usersample;

import android.content.Context;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;
import com.melvelio.monkey.utils.SerializationDefine;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SamplePresenter implements ISamplePresenter {

    private ISampleView view;
    private VerificationCodePresenter codePresenter;
    private Context mContext;

    public SamplePresenter(Context context, ISampleView v) {
        view = v;
        this.mContext = context;
    }

    @Override
    public void completeUserSample(UserInfoBean.UserSampleInfos userSampleInfos) {

        // Required fields are checked in the order name, industry, description, and only the first
        // empty one is reported.
        if (StringUtil.isNullOrEmpty(userSampleInfos.getSampleName())) {
            view.showToast("作品名称不能为空");
            return;
        }

        if (StringUtil.isNullOrEmpty(userSampleInfos.getTradeType())) {
            view.showToast("所属行业不能为空");
            return;
        }

        if (StringUtil.isNullOrEmpty(userSampleInfos.getSampleDesc())) {
            view.showToast("作品描述不能为空");
            return;
        }

        if (!StringUtil.isNullOrEmpty(userSampleInfos.getSampleUrl())
                && !userSampleInfos.getSampleUrl().toLowerCase().startsWith("http")) {
            view.showToast("作品链接有误，请以http或https开头");
            return;
        }

        // The format check runs on a lowercased copy; the stored link keeps its case at this
        // point.
        if (!StringUtil.isNullOrEmpty(userSampleInfos.getSampleUrl())
                && !StringUtil.isUrl(userSampleInfos.getSampleUrl().toLowerCase())) {
            view.showToast("作品链接格式有误");
            return;
        }

        if (!StringUtil.isNullOrEmpty(userSampleInfos.getSampleUrl())) {
            userSampleInfos.setSampleUrl(userSampleInfos.getSampleUrl().substring(0, 5).toLowerCase()
                    + userSampleInfos.getSampleUrl().substring(5, userSampleInfos.getSampleUrl().length()));
        }

        try {
            // Builds the request parameters from the bean after the link rewrite, so the
            // normalised link is the one sent.
            Map<String, Object> param = SerializationDefine.objectToMap(userSampleInfos);

            // Shown only after the conversion succeeds; if objectToMap throws, the catch below
            // just prints the trace and the user gets no message.
            view.showProgressDialog();

            ApiRequest.getInstance().post("user/userAuth/completeUserSample", param, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    view.dismissProgressDialog();
                    EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                    view.completeUserSample();
                }

                @Override
                public void onError(int code, ApiResponseBean errorResponse) {
                    // Only the dialog is closed on error; the view gets no callback.
                    view.dismissProgressDialog();
                }

                @Override
                public void onEmptyData() {
                    // An empty reply counts as success.
                    view.dismissProgressDialog();
                    EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                    view.completeUserSample();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by id without checking it first; on success it reuses the view's completeUserSample
     * callback, so the screen reacts to a delete the same way as to a save.
     */
    @Override
    public void deleteUserSample(String userSampleId) {
        Map<String, Object> param = new HashMap<>();
        param.put("userSampleId", userSampleId);

        view.showProgressDialog();

        ApiRequest.getInstance().post("user/userAuth/deleteUserSample", param, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.dismissProgressDialog();
                EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                view.completeUserSample();
            }

            @Override
            public void onError(int code, ApiResponseBean errorResponse) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                view.completeUserSample();
            }
        });
    }
}
