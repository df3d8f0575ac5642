package com.melvelio.monkey.module.tabmine;

import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;

/**
 * Receives the logged-in user's info and blog counts from UserInfoPresenter.
 */
public interface IUserInfoView {
    void getUserInfo(UserInfoBean bean);

    void getBlogInfo(BlogInfoBean bean);

    void onError();
}
