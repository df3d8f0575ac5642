/*
 * View contract for collected articles: it receives a loaded page, an empty result or an error, on
 * top of the base MVP view callbacks.
 */
package com.melvelio.monkey.module.userinfo.myblog;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;

public interface IMyCollectView extends IBaseMvpView {
    void onError();

    void showMyCollectArticle(BasePagerBean<BlogBean> t);

    void onResponseEmpty();


}
