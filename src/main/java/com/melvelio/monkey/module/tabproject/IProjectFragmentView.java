/*
 * View contract for the project tab screen: besides the inherited paged project list callbacks,
 * the presenter pushes banners, new blog entries, menu items and hot questions into it, and
 * reports an empty menu.
 */
package com.melvelio.monkey.module.tabproject;

import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.model.bean.blog.MenuBean;
import com.melvelio.monkey.model.bean.menu.BannerMenuBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

import java.util.List;

public interface IProjectFragmentView extends IProjectListView {

    void showBanner(List<BannerMenuBean> bannerList);

    void showNewBlog(List<BannerBean> bannerList);

    void showMenuList(List<MenuBean> menuList);

    void showHotQuestion(List<QuestionBean> questionList);

    void showMenuEmpty();
}
