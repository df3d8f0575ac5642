/*
 * Builds the blog list request and routes the server's reply back to the IBlogColumnView: a page
 * of results goes to showBlogList, and an error or empty reply goes to showBlogEmpty. Both
 * overloads post to the same endpoint with the same paging fields. One filters by categoryId and
 * the other by ownerId and catalogId.
 */
package com.melvelio.monkey.module.tabfind.blogcolumn;

import android.content.Context;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;

import java.util.HashMap;
import java.util.Map;

public class BlogColumnPresenter implements IBlogColumnPresenter {

    private Context mContext;

    private IBlogColumnView view;

    public BlogColumnPresenter(Context mContext, IBlogColumnView view) {
        this.mContext = mContext;
        this.view = view;
    }

    @Override
    public void getBlog(int pageIndex, String categoryId) {
        // For category "4" without a login, no request is sent; showBlogEmpty still stops the
        // fragment's refresh spinner.
        if (!ShareCacheHelper.isLogin(mContext) && categoryId.equals("4")) {
            view.showBlogEmpty();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        // Page size is fixed at 20; the fragment ends load-more by comparing its list size with
        // the reply's count.
        params.put("pageSize", 20);
        params.put("queryType", 1);
        params.put("articleType", 1);
        params.put("categoryId", categoryId);
        ApiRequest.getInstance().post("blog/article/getList", params, new ResponseCallback<BasePagerBean<BlogBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogBean> response) {
                view.showBlogList(response);
            }

            @Override
            public void onError(int code, ApiResponseBean errorResponse) {
                // The error code and body are ignored; failure is reported the same way as an
                // empty result.
                view.showBlogEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showBlogEmpty();
            }
        });
    }

    @Override
    public void getBlog(int pageIndex, String ownerId, String catalogId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        params.put("queryType", 1);
        params.put("articleType", 1);
        params.put("ownerId", ownerId);
        // A null catalogId is sent as an empty string.
        params.put("catalogId", catalogId == null ? "" : catalogId);
        ApiRequest.getInstance().post("blog/article/getList", params, new ResponseCallback<BasePagerBean<BlogBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogBean> response) {
                view.showBlogList(response);
            }

            @Override
            public void onError(int code, ApiResponseBean errorResponse) {
                view.showBlogEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showBlogEmpty();
            }
        });
    }
}
