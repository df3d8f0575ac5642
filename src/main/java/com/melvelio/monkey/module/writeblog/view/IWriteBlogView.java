/*
 * View callbacks for a blog-writing screen. It extends the draft callbacks, so the same view also
 * receives draft lists and draft details. On top of those it takes sort and source option lists,
 * save, upload and delete results, a full blog to re-edit, and a hint string.
 */
package com.melvelio.monkey.module.writeblog.view;

import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;
import com.melvelio.monkey.model.bean.blog.BlogSortBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;

import java.util.List;

public interface IWriteBlogView extends IBlogDraftView {
    /**
     * 加载博客分类数据
     */
    void initBlogSort(List<BlogSortBean> blogSort);

    /**
     * 加载文章来源
     */
    void initBlogSource(List<DictsBean> data);

    /**
     * 保存文章到草稿的回调
     */
    void saveBlogResult(boolean isSuccess, boolean isLoadDetail);

    /**
     * 文件上传的回调  上传完成后进行替换
     */
    void uploadFileBack(UploadResultBean resultBean, String file);

    /**
     * 使用草稿箱里面的草稿编辑
     */
    void reEditBlog(BlogBean data);

    /**
     * 删除文件的回调
     *
     * @param fileID 返回的文件id 如果是0 就是删除封面 如果不是那么需要遍历查询出来
     */
    void deleteFileBack(int fileID);

    void showDraftHintView(String hintStr);
}
