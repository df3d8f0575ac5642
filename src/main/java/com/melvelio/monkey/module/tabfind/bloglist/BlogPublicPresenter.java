/*
 * Fetches the data for the public blog screen and routes each result to the bound view. Each
 * method posts one request through the shared ApiRequest singleton. On success it hands the parsed
 * data to the matching show method. Errors and empty responses fall back to the matching empty
 * method. The view and context are fixed at construction, and callbacks call the view directly.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.MenuBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlogPublicPresenter implements IBlogPublicPresenter {

    private IBlogPublicView view;
    private Context mContext;

    public BlogPublicPresenter(Context mContext, IBlogPublicView view) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void getBanner() {
        // The banner request sends no parameters; an empty map is still passed to post.
        HashMap<String, Object> map = new HashMap<>();
        ApiRequest.getInstance().post("blog/carouselConfig/getList", map, new ResponseCallback<BasePagerBean<BannerBean>>() {

            @Override
            public void onSuccess(BasePagerBean<BannerBean> data) {
                view.showBannerList(data);
            }

            @Override
            public void onError(int errCode, ApiResponseBean data) {
                view.showBannerEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showBannerEmpty();
            }
        });
    }

    @Override
    public void getMenu() {
        Map<String, Object> map = new HashMap<>();
        // Asks for categories with scope "1". The callback is typed as String, so the raw JSON
        // array is parsed into MenuBean objects with fastjson below.
        map.put("scope", "1");
        ApiRequest.getInstance().post("blog/category/getAvailableList", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                //自行解析
                List<MenuBean> list = JSONObject.parseArray(s, MenuBean.class);
                view.showMenuList(list);
            }

            @Override
            public void onError(int errCode, ApiResponseBean data) {
                view.showMenuEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showMenuEmpty();
            }
        });
    }

    @Override
    public void getBlog(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        // pageNum is sent unchanged as pageIndex, with 20 items per page. queryType and
        // articleType are fixed at 1 for this list.
        map.put("pageIndex", pageNum);
        map.put("pageSize", 20);
        map.put("queryType", 1);
        map.put("articleType", 1);
        ApiRequest.getInstance().post("blog/article/getList", map, new ResponseCallback<BasePagerBean<BlogBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogBean> data) {
                view.showBlogList(data);
            }

            @Override
            public void onError(int errCode, ApiResponseBean data) {
                view.showBlogEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showBlogEmpty();
            }
        });
    }

    @Override
    public void myAttentionStats() {
        // Returns without a request when the user is not logged in, so the view's flag is left
        // untouched in that case.
        if (!ShareCacheHelper.isLogin(mContext)) return;
        HashMap<String, Object> map = new HashMap<>();
        ApiRequest.getInstance().post("blog/attentionInfo/myAttentionStats", map, new ResponseCallback<Map<String, String>>() {

            @Override
            public void onSuccess(Map<String, String> data) {
                // The flag is true only when the "articleNews" key exists and its value is not
                // "0". For example, {"articleNews":"3"} gives true, while "0" or a missing key
                // gives false.
                view.myAttentionStats(data.containsKey("articleNews") && !data.get("articleNews").equals("0"));
            }

            @Override
            public void onError(int errCode, ApiResponseBean data) {
                view.showBlogEmpty();
                view.myAttentionStats(false);
            }

            @Override
            public void onEmptyData() {
                view.myAttentionStats(false);
            }
        });
    }
}
