/*
 * Builds request parameter maps for project-list queries, a keyword search and a banner menu
 * request, then posts each map through the shared ApiRequest singleton. The two getProjectList
 * overloads and getProjectListBySearch all report to the IProjectListView passed to the
 * constructor in the same way: showProjectList with the page on success, showError with the code
 * on failure, and showProjectEmpty when the callback reports empty data. That view reference is
 * the only state, and it is set once at construction.
 */
package com.melvelio.monkey.module.tabproject;

import android.text.TextUtils;

import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.menu.BannerMenuBean;
import com.melvelio.monkey.model.bean.project.ProjectBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectPresenter implements IProjectPresenter {

    /**
     * Receiver for every list callback, fixed at construction; callbacks run against whichever
     * view was given here.
     */
    private IProjectListView view;

    public ProjectPresenter(IProjectListView view) {
        this.view = view;
    }

    @Override
    public void getProjectList(int pageIndex, int pageSize, String type, String projectSkillIds) {

        // Paging values are always sent; the filter keys below are added after them.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // TextUtils.isEmpty is true for null as well as "", so a null type is sent as an empty
        // string and the projectType key is always present.
        if (TextUtils.isEmpty(type)) {
            params.put("projectType", "");//项目状态
        } else
            params.put("projectType", type);
        // Skill ids are sent under the searchText key, not a separate skill key; null becomes ""
        // as above.
        if (TextUtils.isEmpty(projectSkillIds)) {
            params.put("searchText", "");//技能
        } else
            params.put("searchText", projectSkillIds);
        // Same endpoint as the filter overload below, but this overload always sends both filter
        // keys.
        ApiRequest.getInstance().post("project/projectInfo/getList", params, new ResponseCallback<BasePagerBean<ProjectBean>>() {
            @Override
            public void onSuccess(BasePagerBean<ProjectBean> data) {
                view.showProjectList(data);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.showError(code);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }
        });
    }

    @Override
    public void getProjectList(int pageIndex, int pageSize, String projectStatus, String priceRange, String projectPeriod, String publishTime) {
        // Unlike the first overload, an empty filter is left out of the map entirely rather than
        // sent as "".
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(projectStatus))
            params.put("projectType", projectStatus);//项目状态
        if (!TextUtils.isEmpty(priceRange))
            params.put("priceBudget", priceRange);//预算范围
        if (!TextUtils.isEmpty(projectPeriod))
            params.put("projectCycle", projectPeriod);//项目周期
        // publishTime selects a window that ends today: "01" starts three days back, "02" one week
        // back, "03" one month back, and any other non-empty code starts today. For example, "02"
        // sends endTime = now and beginTime = one week ago. Without publishTime, neither date key
        // is sent.
        if (!TextUtils.isEmpty(publishTime)) {
            params.put("endTime", DateUtil.getNowDate());
            if (publishTime.equals("01"))
                params.put("beginTime", DateUtil.getThreeDayAgoDate());
            else if (publishTime.equals("02"))
                params.put("beginTime", DateUtil.getOneWeekAgoDate());

            else if (publishTime.equals("03"))
                params.put("beginTime", DateUtil.getOneMonthAgoDate());
            else
                params.put("beginTime", DateUtil.getNowDate());
        }

        ApiRequest.getInstance().post("project/projectInfo/getList", params, new ResponseCallback<BasePagerBean<ProjectBean>>() {
            @Override
            public void onSuccess(BasePagerBean<ProjectBean> data) {
                view.showProjectList(data);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.showError(code);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }
        });
    }

    /**
     * Keyword search through a separate endpoint; results reach the view through the same three
     * callbacks as the list queries.
     */
    public void getProjectListBySearch(int pageIndex, int pageSize, String searchText) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The type value is fixed at 2 for every search made here.
        params.put("type", 2);

        // Null or empty text is sent as "" so the searchText key is always present.
        if (TextUtils.isEmpty(searchText)) {
            params.put("searchText", "");
        } else
            params.put("searchText", searchText);
        ApiRequest.getInstance().post("hotwords/search/searchAll", params, new ResponseCallback<BasePagerBean<ProjectBean>>() {
            @Override
            public void onSuccess(BasePagerBean<ProjectBean> data) {
                view.showProjectList(data);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                view.showError(code);
            }

            @Override
            public void onEmptyData() {
                view.showProjectEmpty();
            }
        });
    }

    /**
     * 获取 Banner
     */
    @Override
    public void getBanner(String type, String version) {
        Map<String, Object> params = new HashMap<>();
        // The menu class and client version are fixed values, not taken from the method arguments.
        params.put("menuClass", "home_banner");
        params.put("clientVersion", "2.2.0");
        // The response is parsed as a plain list of BannerMenuBean rather than a paged bean.
        ApiRequest.getInstance().post("public/appActivityMenu/getList", params, new ResponseCallback<List<BannerMenuBean>>() {
            @Override
            public void onSuccess(List<BannerMenuBean> data) {
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
            }

            @Override
            public void onEmptyData() {
            }
        });
    }

    @Override
    public void getHotQuestions() {

    }
}
