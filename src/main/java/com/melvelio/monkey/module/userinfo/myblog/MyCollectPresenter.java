/*
 * Requests one page of a user's collected articles from blog/article/getList and passes the
 * outcome to its IMyCollectView. Each call builds a fresh parameter map. Success, error and empty
 * data go to showMyCollectArticle, onError and onResponseEmpty.
 */
package com.melvelio.monkey.module.userinfo.myblog;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;

import java.util.HashMap;
import java.util.Map;

public class MyCollectPresenter implements IMyCollectPresenter {
    private IMyCollectView view;

    public MyCollectPresenter(IMyCollectView view) {
        this.view = view;
    }

    /**
     * 获取我的收藏文章
     *
     * @param pageIndex
     * @param pageSize
     * @param userId
     */
    @Override
    public void getMyCollectArticle(int pageIndex, int pageSize, String userId) {

        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", pageIndex);
        param.put("pageSize", pageSize);
        // queryType is always 2 in this request, and ownerId carries the given user id, which may
        // be null.
        param.put("queryType", 2);
        param.put("ownerId", userId);

        ApiRequest.getInstance().post("blog/article/getList", param, new ResponseCallback<BasePagerBean<BlogBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogBean> response) {
                // The response goes on unchecked; showMyCollectArticle in the fragment skips a
                // null one.
                view.showMyCollectArticle(response);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBody) {
                view.onError();
            }

            @Override
            public void onEmptyData() {
                view.onResponseEmpty();
            }
        });
    }
}
