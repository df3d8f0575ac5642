/*
 * View callbacks for drafts: one gives a paged list of draft items, the other gives a single
 * draft's title, content and cover image as separate strings.
 */
package com.melvelio.monkey.module.writeblog.view;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogDraftBean;

public interface IBlogDraftView extends IBaseMvpView {
    /**
     * 显示草稿数据
     */
    void showBlogDraftList(BasePagerBean<BlogDraftBean> data);

    /**
     * 获取草稿详情
     */
    void showDraftDetail(String title, String content, String coverImg);
}
