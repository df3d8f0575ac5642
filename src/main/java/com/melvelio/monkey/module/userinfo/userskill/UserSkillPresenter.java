/*
 * Checks that skills were chosen, turns them into a JSON array string and posts it to the
 * user/userAuth/completeUserSkill endpoint. A progress dialog covers the request. Success or an
 * empty response posts UpdateUserInfo and tells the view to finish, while an error only closes the
 * dialog.
 */
package com.melvelio.monkey.module.userinfo.userskill;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class UserSkillPresenter implements IUserSkillPresenter {

    private IUserSkillView view;
    private VerificationCodePresenter codePresenter;
    private Context mContext;

    UserSkillPresenter(Context mContext, IUserSkillView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void completeUserSkill(List<DictsBean> list) {
        // Null or empty input shows a toast and returns before any dialog or request.
        if (list == null || list.size() == 0) {
            view.showToast("擅长技能不能为空");
            return;
        }
        view.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            // UserSkills is an inner class, so a UserInfoBean instance is needed to create it.
            UserInfoBean.UserSkills userSkills = new UserInfoBean().new UserSkills();
            DictsBean bean = list.get(i);
            userSkills.setSkillCode(bean.getDictCode());
            userSkills.setSkillValue(bean.getDictValue());
            userSkills.setSkillName(bean.getDictName());

            // Each entry becomes the fastjson form of a UserSkills object holding code, value and
            // name; custom skills carry "-1" as both code and value.
            jsonArray.add(JSON.toJSON(userSkills));
        }

        // Sent as a single string parameter, not as a nested array.
        params.put("userSkillInfos", (jsonArray.toJSONString()));

        ApiRequest.getInstance().post("user/userAuth/completeUserSkill", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.dismissProgressDialog();
                EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                view.completeUserSkill();
            }

            @Override
            public void onError(int code, ApiResponseBean commonResponseBean) {
                // No toast here; the screen stays open with the selection intact.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                EventBus.getDefault().post(new PubEvent.UpdateUserInfo());
                view.completeUserSkill();
            }
        });
    }
}
