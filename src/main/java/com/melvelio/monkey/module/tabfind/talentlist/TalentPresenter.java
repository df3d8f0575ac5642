package com.melvelio.monkey.module.tabfind.talentlist;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Searches the talent pool, 20 per page, with the list screens' sort, experience, job and city
 * filters (an empty value means no filter); errors and empty pages both end in showTalentEmpty.
 */
public class TalentPresenter implements ITalentPresenter {

    private ITalentView view;

    public TalentPresenter(Context context, ITalentView view) {
        this.view = view;
    }

    /**
     * The list screens pass (page, sortField, workExperience, positionType, city).
     */
    @Override
    public void getTalent(int index, String sortField, String workExperience, String positionType, String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", index);
        params.put("pageSize", 20);
        params.put("sortField", sortField);
        params.put("workExperience", workExperience);
        params.put("positionType", positionType);
        params.put("city", city);
        ApiRequest.getInstance().post("user/talent/searchTalents", params, new ResponseCallback<BasePagerBean<TalentBean>>() {
            @Override
            public void onSuccess(BasePagerBean<TalentBean> data) {
                view.showTalentList(data);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.showTalentEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showTalentEmpty();
            }
        });
    }
}
