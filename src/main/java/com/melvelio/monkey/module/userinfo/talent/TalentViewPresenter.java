/*
 * Sends talent actions for a view and reports the results through IMyTalentView. remarkTalent and
 * collectTalent both post to the followTalent endpoint and differ in whether an action code is
 * sent. getSendLetterSurplus and reduceSendLetterNum read and update the private-letter quota for
 * a target user. Success and empty-data responses count as done for the talent calls. The letter
 * calls turn the returned map into a flag and a remainder string.
 */
package com.melvelio.monkey.module.userinfo.talent;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.ProgressDialogUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class TalentViewPresenter implements ITalentViewPresenter {

    private IMyTalentView view;

    public TalentViewPresenter(IMyTalentView view) {
        this.view = view;
    }

    @Override
    public void remarkTalent(final String remark, String talentUserId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("talentUserId", talentUserId);
        // The remark is sent as given, even when empty, while collectTalent leaves an empty remark
        // out.
        map.put("talentRemark", remark);
        ApiRequest.getInstance().post("user/talent/followTalent", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Success and empty data both report back with the remark that was sent, so the
                // view can update the row at position without reading the response.
                view.remarkBack(position, remark);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean bean) {

            }

            @Override
            public void onEmptyData() {
                view.remarkBack(position, remark);
            }
        });
    }

    @Override
    public void collectTalent(int action, String talentUserId, @Nullable String talentRemark, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("talentUserId", talentUserId);
        // A null or empty remark is omitted, so only the action and user id are sent.
        if (!TextUtils.isEmpty(talentRemark)) {
            map.put("talentRemark", talentRemark);
        }
        ApiRequest.getInstance().post("user/talent/followTalent", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The progress dialog is hidden on every outcome, including errors, before the
                // view is told.
                ProgressDialogUtil.hideshowProgressDialog();
                view.collectTalent(position);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean bean) {
                ProgressDialogUtil.hideshowProgressDialog();
            }

            @Override
            public void onEmptyData() {
                ProgressDialogUtil.hideshowProgressDialog();
                view.collectTalent(position);
            }
        });
    }

    @Override
    public void getSendLetterSurplus(String toUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", toUserId);
        ApiRequest.getInstance().post("user/letter/getRemainImTimes", map, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                ProgressDialogUtil.hideshowProgressDialog();
                if (map != null) {
                    // recordFlag arrives as a string and is parsed with 0 as the fallback.
                    int recordFlag=NumberParseUtil.parseStringToInt(map.get("recordFlag"),0);
                    String num = map.get("remainder");
                    // Concatenating with an empty string means a map without remainder still
                    // reaches the view, with the remainder as the text "null".
                    view.showSendLetterNums(recordFlag,""+num);
                }
            }

            @Override
            public void onError(int errorCode, ApiResponseBean bean) {
                ProgressDialogUtil.hideshowProgressDialog();
            }

            @Override
            public void onEmptyData() {
                ProgressDialogUtil.hideshowProgressDialog();
            }
        });
    }

    @Override
    public void reduceSendLetterNum(String toUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", toUserId);
        ApiRequest.getInstance().post("user/letter/refreshImTimes", map, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Unlike the surplus query, the view is called only when remainder is present, and
                // no progress dialog is hidden here.
                if (map != null && map.containsKey("remainder")) {
                    int recordFlag=NumberParseUtil.parseStringToInt(map.get("recordFlag"),0);
                    String num = map.get("remainder");
                    view.reduceSendLetterNumsBack(recordFlag,""+num);
                }
            }

            @Override
            public void onError(int errorCode, ApiResponseBean bean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }
}
