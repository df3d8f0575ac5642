/*
 * Callbacks the presenter uses to hand a loaded page, or a failed or empty result, back to the
 * screen.
 */
package com.melvelio.monkey.module.tabfind.blogcolumn;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;

public interface IBlogColumnView extends IBaseMvpView {
    void showBlogList(BasePagerBean<BlogBean> blogDataBean);

    void showBlogEmpty();
}
