/*
 * Callbacks the presenter uses to deliver banner, menu, blog list and attention results, each with
 * its own empty case.
 */
package com.melvelio.monkey.module.tabfind.bloglist;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BannerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.MenuBean;

import java.util.List;

public interface IBlogPublicView extends IBaseMvpView {

    void showBannerList(BasePagerBean<BannerBean> data);

    void showBannerEmpty();

    void showMenuList(List<MenuBean> list);

    void showMenuEmpty();

    void showBlogList(BasePagerBean<BlogBean> data);

    void showBlogEmpty();

    /**
     * Receives true only when there is a non-zero count of new articles.
     */
    void myAttentionStats(boolean show);
}
