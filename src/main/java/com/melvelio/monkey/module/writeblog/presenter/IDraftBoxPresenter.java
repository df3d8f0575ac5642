/*
 * Contract for paging drafts and deleting one draft by id and list position.
 */
package com.melvelio.monkey.module.writeblog.presenter;

public interface IDraftBoxPresenter {

    /**
     * 创作中心草稿列表显示
     * @param pageIndex
     * @param pageSize
     */
    void getDraftList(int pageIndex, int pageSize);

    void deleteDraft(String draftId, int position);

}
