/*
 * View callbacks for a draft box: one shows a paged draft list, the other reports that the draft
 * at a given list position was removed.
 */
package com.melvelio.monkey.module.writeblog.view;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.blog.BlogDraftBean;

public interface IDraftBoxView extends IBaseMvpView {
    /**
     * 显示草稿箱数据
     */
    void showDraftList(BasePagerBean<BlogDraftBean> data);

    /**
     * 删除草稿的回调
     */
    void deleteRemoveDraft(int pos);
}
