/*
 * Sends blog-category list, save and delete requests through the shared ApiRequest singleton and
 * reports each outcome to the IBlogCategoryView given at construction. Each method builds a fresh
 * parameter map and posts it to a "blog/catalog" endpoint, passing the view as the first argument.
 * The anonymous callbacks then route success, error and empty-data outcomes to view methods. Save
 * and delete both report through createOrDeleteCategoryResult, told apart by its boolean flag:
 * false with the saved bean for a save, true with a null bean for a delete.
 */
package com.melvelio.monkey.module.writeblog.presenter;

import android.text.TextUtils;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogCategoryBean;
import com.melvelio.monkey.module.writeblog.view.IBlogCategoryView;

import java.util.HashMap;
import java.util.Map;

public class BlogCategoryPresenter implements IBlogCategoryPresenter {

    /**
     * Set once in the constructor and used by every callback without a null check, so it must stay
     * valid while requests are in flight.
     */
    private IBlogCategoryView view;

    public BlogCategoryPresenter(IBlogCategoryView view) {
        this.view = view;
    }

    @Override
    public void getBlogCategoryList(String userId, int pageIndex, int pageSize, int showAll) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("showAll", showAll);
        // A successful list reply is handed to the view as the whole paged bean. Error and empty
        // data only dismiss the progress dialog, which this method never opens itself.
        ApiRequest.getInstance().post(view, "blog/catalog/getList", map, new ResponseCallback<BasePagerBean<BlogCategoryBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogCategoryBean> bean) {
                view.showBlogCategoryList(bean);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void saveBlogCategory(String id, String name) {
        Map<String, Object> map = new HashMap<>();
        // An id that is null or empty is left out entirely, so the request then carries only name.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("name", name);
        ApiRequest.getInstance().post(view, "blog/catalog/save", map, new ResponseCallback<BlogCategoryBean>() {
            @Override
            public void onSuccess(BlogCategoryBean bean) {
                // The false flag marks this result as coming from a save.
                view.createOrDeleteCategoryResult(false, bean);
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
    public void deleteBlogCategory(String catalogId) {
        Map<String, Object> map = new HashMap<>();
        map.put("catalogId", catalogId);
        // The view is told about a delete only on the empty-data path; the success and error
        // callbacks leave it untouched.
        ApiRequest.getInstance().post(view, "blog/catalog/delete", map, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(int code, ApiResponseBean bean) {

            }

            @Override
            public void onEmptyData() {
                // The true flag marks a delete. No category bean exists for it, so null is passed.
                view.createOrDeleteCategoryResult(true, null);
            }
        });
    }

}
