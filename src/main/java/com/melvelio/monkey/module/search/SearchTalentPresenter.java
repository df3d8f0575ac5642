/*
 * Sends talent search and follow requests for an ITalentView and reports each outcome back to it.
 * doSearchTalents asks for the given page of talents, 20 at a time, and passes the page to
 * showTalentList. An error and an empty reply both call showTalentEmpty. collectTalent shows a
 * progress dialog, posts the follow action, and dismisses the dialog on every outcome. It reports
 * the position back only on success or an empty reply.
 */
package com.melvelio.monkey.module.search;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.module.search.presenter.ISearchTalentPresenter;
import com.melvelio.monkey.module.tabfind.talentlist.ITalentView;

import java.util.HashMap;
import java.util.Map;

public class SearchTalentPresenter implements ISearchTalentPresenter {

    /**
     * Every callback below reports through this view, which is set once in the constructor.
     */
    private ITalentView view;

    public SearchTalentPresenter(ITalentView view) {
        this.view = view;
    }

    @Override
    public void doSearchTalents(int pageIndex, String searchText) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        // The page size is fixed here and does not use the fragment's pageSize.
        params.put("pageSize", 20);
        params.put("type", 3);
        params.put("searchText", searchText);
        ApiRequest.getInstance().post("hotwords/search/searchAll", params, new ResponseCallback<BasePagerBean<TalentBean>>() {
            @Override
            public void onSuccess(BasePagerBean<TalentBean> talentBean) {
                view.showTalentList(talentBean);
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

    @Override
    public void collectTalent(int action, String followUserId, String followReason, int position) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("action", action);
        map1.put("talentUserId", followUserId);
        map1.put("talentRemark", followReason);
        view.showProgressDialog();
        ApiRequest.getInstance().post("user/talent/followTalent", map1, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissProgressDialog();
                view.collectTalent(position);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.dismissProgressDialog();
            }

            // An empty body counts as success, so the row's follow state still toggles.
            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.collectTalent(position);
            }
        });
    }
}
