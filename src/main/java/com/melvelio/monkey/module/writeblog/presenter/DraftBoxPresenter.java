/*
 * Loads the user's drafts one page at a time and deletes single drafts, reporting each result to
 * the IDraftBoxView held since construction. A delete opens the progress dialog before posting,
 * and every outcome closes it again. Both the success and empty-data outcomes remove the row at
 * the given list position, so that position must still point at the same draft when the reply
 * arrives.
 */
package com.melvelio.monkey.module.writeblog.presenter;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogDraftBean;
import com.melvelio.monkey.module.writeblog.view.IDraftBoxView;

import java.util.HashMap;
import java.util.Map;

public class DraftBoxPresenter implements IDraftBoxPresenter {

    private IDraftBoxView view;

    public DraftBoxPresenter(IDraftBoxView view) {
        this.view = view;
    }

    @Override
    public void getDraftList(int pageIndex, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        ApiRequest.getInstance().post(view, "blog/articleDraft/myDrafts", map, new ResponseCallback<BasePagerBean<BlogDraftBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogDraftBean> bean) {
                // Only a successful page reaches the view; errors and empty pages leave it
                // unchanged.
                view.showDraftList(bean);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    @Override
    public void deleteDraft(String draftId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("draftId", draftId);
        // The dialog is opened before the post so that each of the three callbacks below can close
        // it.
        view.showProgressDialog();
        ApiRequest.getInstance().post(view, "blog/articleDraft/delete", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.dismissProgressDialog();
                view.deleteRemoveDraft(position);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                // Empty data is treated like success, so the row is removed either way.
                view.deleteRemoveDraft(position);
            }
        });
    }

}
