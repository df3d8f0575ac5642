/*
 * Contract for the blog editor: loading category and source choices, saving articles and drafts,
 * uploading files and prompting for tags, plus the draft queries inherited from
 * IBlogDraftPresenter.
 */
package com.melvelio.monkey.module.writeblog.presenter;

import com.melvelio.monkey.utils.DialogEditContentListener;

import java.util.Map;

public interface IWriteBlogPresenter extends IBlogDraftPresenter {

    /**
     * 获取博客分类信息
     */
    void getBlogSortData();

    void getBlogSourceData();

    void saveBlog(Map<String, Object> map);

    /**
     * 保存正常草稿
     */
    void saveDraftBlog(String draftBlogId, String title, String content);

    void uploadBlogFile(String filePath, String compressFilePath, int type);

    void addBlogTag(DialogEditContentListener dialogEditContentListener);

}
