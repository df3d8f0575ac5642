/*
 * View side of the profile load; getBlogInfo receives the fetched BlogInfoBean.
 */
package com.melvelio.monkey.module.userinfo.preview;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;

public interface IBlogInfoView extends IBaseMvpView {
    void getBlogInfo(BlogInfoBean blogInfoBean);
}
