package com.melvelio.monkey.module.writeblog.presenter;

/**
 * Draft lookups shared by the blog editor; IWriteBlogPresenter extends this interface.
 */
public interface IBlogDraftPresenter {

    /**
     * 查询我的草稿箱最后一条
     */
    void getLastDraftBlog();

    /**
     * 查询我的所有草稿
     *
     * @param pageIndex
     * @param pageSize
     */
    void getMyAllDrafts(int pageIndex, int pageSize);

    /**
     * 获取草稿详情
     *
     * @param draftId
     */
    void getDraftBlogDetail(String draftId);
}
