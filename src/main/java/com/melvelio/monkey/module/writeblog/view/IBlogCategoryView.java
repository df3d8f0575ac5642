/*
 * Callbacks through which a presenter gives a blog-category view either a paged category list or
 * the success flag and category of a create or delete.
 */
package com.melvelio.monkey.module.writeblog.view;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogCategoryBean;

public interface IBlogCategoryView extends IBaseMvpView {
    /**
     * 加载博客分类
     */
    void showBlogCategoryList(BasePagerBean<BlogCategoryBean> resultBean);

    /**
     * 创建博客分类回调
     */
    void createOrDeleteCategoryResult(boolean isSuccess, BlogCategoryBean resultBean);
}
