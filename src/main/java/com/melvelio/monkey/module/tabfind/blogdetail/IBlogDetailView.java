/*
 * Callbacks a detail screen implements: one delivers the loaded article, and each action of
 * IBlogDetailPresenter has one success notice.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.blog.BlogBean;

public interface IBlogDetailView extends IBaseMvpView {
    void getDetail(BlogBean blogBean);

    void collectSuccess();

    void reportSuccess();

    void setTopSuccess();

    void deleteSuccess();

    void focusSuccess();
}
