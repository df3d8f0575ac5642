/*
 * Loads the user's talent list one page at a time for an ITalentView. getMyTalents posts the page
 * index with a fixed page size. The returned page goes to showTalentList, while errors and empty
 * responses both go to showTalentEmpty.
 */
package com.melvelio.monkey.module.userinfo.talent;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.module.tabfind.talentlist.ITalentView;

import java.util.HashMap;
import java.util.Map;

public class MyTalentPresenter implements IMyTalentPresenter {

    private ITalentView view;

    public MyTalentPresenter(ITalentView view) {
        this.view = view;
    }

    @Override
    public void getMyTalents(int pageIndex) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("pageIndex", pageIndex);
        // Every request asks for 20 rows, and the activity starts counting pages at 1.
        parameters.put("pageSize", 20);

        ApiRequest.getInstance().post(view, "user/talent/myTalents", parameters, new ResponseCallback<BasePagerBean<TalentBean>>() {
            @Override
            public void onSuccess(BasePagerBean<TalentBean> basePagerBean) {
                view.showTalentList(basePagerBean);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean bean) {
                // A failed request and an empty result take the same path, so the view can't tell
                // them apart.
                view.showTalentEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showTalentEmpty();
            }
        });
    }
}
