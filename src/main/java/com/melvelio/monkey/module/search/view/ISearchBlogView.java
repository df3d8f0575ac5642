/*
 * Screen callbacks for blog search: show one page of results, or show an empty state.
 */
package com.melvelio.monkey.module.search.view;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;

public interface ISearchBlogView extends IBaseMvpView {

    void showBlogList(BasePagerBean<BlogBean> data);

    void showEmpty();
}
