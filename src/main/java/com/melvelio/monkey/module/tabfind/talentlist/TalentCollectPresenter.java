/*
 * Posts a follow action code for a talent user to the user/talent/followTalent endpoint and
 * reports back to the view. A progress dialog is shown before the request and dismissed in every
 * callback. The view's collectTalent is called with the original position only when the call
 * succeeds or returns empty data.
 */
package com.melvelio.monkey.module.tabfind.talentlist;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class TalentCollectPresenter implements ITalentCollectPresenter {

    private Context mContext;
    private ITalentCollectView view;

    public TalentCollectPresenter(Context context, ITalentCollectView view) {
        this.view = view;
        this.mContext = context;
    }

    @Override
    public void followTalent(int action, String talentUserId, String tagId, final int position) {
        final Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("talentUserId", talentUserId);
        // The tagId argument is sent under the talentRemark key, not under a tagId key.
        map.put("talentRemark", tagId);
        view.showProgressDialog();
        ApiRequest.getInstance().post("user/talent/followTalent", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String talentBeen) {
                view.dismissProgressDialog();
                view.collectTalent(position);
            }

            @Override
            public void onError(int code, ApiResponseBean beanResponse) {
                // Errors only close the dialog, and collectTalent is not called for that position.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                // An empty-data response is handled the same way as success.
                view.collectTalent(position);
            }
        });
    }
}
