/*
 * Validates a user's base profile and, when every check passes, posts it to the server, reporting
 * progress and results through IBaseInfoView. saveBaseInfo runs its checks in a fixed order and
 * stops at the first failure with a toast, so no request is sent for incomplete input. On success
 * or empty data it broadcasts UpdateUserInfo over EventBus and then calls the view's
 * saveBaseInfo().
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.content.Context;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.utils.SerializationDefine;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class BaseInfoPresenter implements IBaseInfoPresenter {

    private Context mContext;
    private IBaseInfoView view;

    BaseInfoPresenter(Context context, IBaseInfoView view) {
        this.view = view;
        this.mContext = context;
    }

    @Override
    public void saveBaseInfo(UserInfoBean.UserBaseInfo baseInfo) {
        // baseInfo must not be null. Settle type, sex and work experience use 0 for not chosen,
        // and the text fields count null or empty as missing.
        if (baseInfo.getSettleType() == 0) {
            view.showToast("入驻类型不能为空");
            return;
        }

        if (StringUtil.isNullOrEmpty(baseInfo.getNickName())) {
            view.showToast("昵称不能为空");
            return;
        }

        if (baseInfo.getSex() == 0) {
            view.showToast("性别不能为空");
            return;
        }

        if (StringUtil.isNullOrEmpty(baseInfo.getCity())) {
            view.showToast("所在城市不能为空");
            return;
        }

        // Each contact field is optional on its own, but not all three at once; the format checks
        // below only look at the fields that were filled in.
        if (StringUtil.isNullOrEmpty(baseInfo.getWechat()) && StringUtil.isNullOrEmpty(baseInfo.getQq()) && StringUtil.isNullOrEmpty(baseInfo.getEmail())) {
            view.showToast("至少添加一个联系方式");
            return;
        }

        // Lengths are minimums only: a 5-character WeChat id fails, and a 4-digit QQ number fails
        // the next check while 5 digits pass.
        if (!StringUtil.isNullOrEmpty(baseInfo.getWechat()) && baseInfo.getWechat().length() < 6) {
            view.showToast("请输入有效的微信号");
            return;
        }

        if (!StringUtil.isNullOrEmpty(baseInfo.getQq()) && baseInfo.getQq().length() < 5) {
            view.showToast("请输入有效的QQ");
            return;
        }

        if (!StringUtil.isNullOrEmpty(baseInfo.getEmail()) && !StringUtil.isMail(baseInfo.getEmail())) {
            view.showToast("请输入有效的邮箱地址");
            return;
        }

        if (StringUtil.isNullOrEmpty(baseInfo.getPositionTitle())) {
            view.showToast("职位头衔不能为空");
            return;
        }

        if (StringUtil.isNullOrEmpty(baseInfo.getPositionType())) {
            view.showToast("职业类型不能为空");
            return;
        }

        if (baseInfo.getWorkExperience() == 0) {
            view.showToast("工作经验不能为空");
            return;
        }

        try {
            // The dialog is shown first, so the catch below must dismiss it if objectToMap or post
            // throws.
            view.showProgressDialog();
            Map<String, Object> map = SerializationDefine.objectToMap(baseInfo);
            ApiRequest.getInstance().post("user/userAuth/completeUserBaseInfo", map, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Success and empty data are handled alike: dismiss the dialog, tell other
                    // screens through UpdateUserInfo, then let the view finish its save.
                    view.dismissProgressDialog();
                    EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                    view.saveBaseInfo();
                }

                @Override
                public void onError(int code, ApiResponseBean errorBean) {
                    // On error only the dialog is dismissed; the view is not called and no event
                    // is posted.
                    view.dismissProgressDialog();
                }

                @Override
                public void onEmptyData() {
                    view.dismissProgressDialog();
                    EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                    view.saveBaseInfo();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            view.dismissProgressDialog();
        }
    }
}
