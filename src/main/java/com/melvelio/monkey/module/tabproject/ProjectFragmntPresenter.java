/*
 * Loads the home tab's data. It adds requests for blog categories and latest-blog carousel items,
 * and replaces getBanner and getHotQuestions from ProjectPresenter, whose project-list request it
 * inherits. Each method sends one POST through ApiRequest and reports the result to the same
 * IProjectFragmentView given to the superclass. Empty responses mostly become empty lists or the
 * empty-menu state, while errors go to showError with the error code.
 */
package com.melvelio.monkey.module.tabproject;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.model.bean.blog.MenuBean;
import com.melvelio.monkey.model.bean.menu.BannerMenuBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab presenter: activity banner, blog columns, latest blog banners and hot questions, plus
 * the project list inherited from ProjectPresenter.
 */
public class ProjectFragmntPresenter extends ProjectPresenter {

    /**
     * This is the same object handed to super, held here with the type that has the home-tab
     * callbacks such as showMenuList and showNewBlog.
     */
    private IProjectFragmentView view;

    public ProjectFragmntPresenter(IProjectFragmentView view) {
        super(view);
        this.view = view;
    }

    /**
     * An empty menu class or version falls back to the home banner of client version 2.2.0.
     */
    @Override
    public void getBanner(String type, String version) {
        Map<String, Object> params = new HashMap<>();
        // For example, getBanner(null, "") sends menuClass "home_banner" and clientVersion
        // "2.2.0". getBanner("x", "3.0") sends both values as given.
        params.put("menuClass", TextUtils.isEmpty(type) ? "home_banner" : type);
        params.put("clientVersion", TextUtils.isEmpty(version) ? "2.2.0" : version);
        ApiRequest.getInstance().post("public/appActivityMenu/getList", params, new ResponseCallback<List<BannerMenuBean>>() {
            @Override
            public void onSuccess(List<BannerMenuBean> data) {
                view.showBanner(data);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.showError(code);
            }

            @Override
            public void onEmptyData() {
                // An empty response shows an empty banner list rather than an error, which clears
                // any banners the view already shows.
                view.showBanner(new ArrayList<>());
            }
        });
    }

    public void getMenu() {
        Map<String, Object> params = new HashMap<>();
        // A scope of "1" is sent to the category endpoint as a fixed value.
        params.put("scope", "1");
        // The body is received as a raw String and parsed here with fastjson, instead of being
        // typed by the callback.
        ApiRequest.getInstance().post("blog/category/getAvailableList", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // If the string is not a JSON array of MenuBean objects, fastjson's parse fails
                // inside this callback, not in onError.
                view.showMenuList(JSONObject.parseArray(data, MenuBean.class));
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                // A failed request and an empty response both show the empty menu state, so the
                // error code is not passed on.
                view.showMenuEmpty();
            }

            @Override
            public void onEmptyData() {
                view.showMenuEmpty();
            }
        });
    }

    public void getNewBlog() {
        ApiRequest.getInstance().post("blog/carouselConfig/getList", new HashMap<>(), new ResponseCallback<BasePagerBean<BannerBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BannerBean> data) {
                // Only the list of the paged wrapper is used; its paging fields are ignored.
                view.showNewBlog(data.getList());
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.showError(code);
            }

            // An empty response calls nothing, so any carousel items already shown stay as they
            // were.
            @Override
            public void onEmptyData() {
            }
        });
    }

    /**
     * The first three questions of the Q&A list, asked as the Q&A square asks (state "" = any
     * published state).
     */
    @Override
    public void getHotQuestions() {
        Map<String, Object> params = new HashMap<>();
        // Page 1 with a page size of 3 asks for only the first three questions.
        params.put("pageIndex", 1);
        params.put("pageSize", 3);
        params.put("stateCond", "");
        params.put("queryType", "1");
        ApiRequest.getInstance().post("qa/question/query/getQuestionList", params, new ResponseCallback<BasePagerBean<QuestionBean>>() {
            @Override
            public void onSuccess(BasePagerBean<QuestionBean> data) {
                view.showHotQuestion(data.getList());
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.showError(code);
            }

            @Override
            public void onEmptyData() {
                // An empty response becomes an empty list, so the question block is cleared
                // instead of keeping old entries.
                view.showHotQuestion(new ArrayList<>());
            }
        });
    }
}
