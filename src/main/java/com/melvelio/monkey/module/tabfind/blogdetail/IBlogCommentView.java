/*
 * View contract that receives one page of comments, wrapped in a pager bean, alongside the base
 * view callbacks.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogCommentBean;

public interface IBlogCommentView extends IBaseMvpView {
    void showList(BasePagerBean<BlogCommentBean> list);
}
