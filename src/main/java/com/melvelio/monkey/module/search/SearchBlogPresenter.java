/*
 * Runs blog searches for an ISearchBlogView by posting one request per call to the search endpoint
 * and handing the answer back to the view. A success passes the page to showBlogList. An error and
 * an empty answer both end in showEmpty, so the view never receives the error code.
 */
package com.melvelio.monkey.module.search;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.module.search.presenter.ISearchBlogPresenter;
import com.melvelio.monkey.module.search.view.ISearchBlogView;

import java.util.HashMap;
import java.util.Map;

public class SearchBlogPresenter implements ISearchBlogPresenter {

    private ISearchBlogView view;

    public SearchBlogPresenter(ISearchBlogView searchBlogView) {
        this.view = searchBlogView;
    }

    @Override
    public void doSearchBlog(int pageIndex, int pageSize, String title) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The question search posts to the same endpoint with type 5; only this value and the
        // result type differ.
        params.put("type", 1);
        params.put("searchText", title);
        ApiRequest.getInstance().post("hotwords/search/searchAll", params, new ResponseCallback<BasePagerBean<BlogBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogBean> blogPageData) {
                view.showBlogList(blogPageData);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.showEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showEmpty();
            }
        });
    }
}
