/*
 * Drives the article editor by posting requests through the ApiRequest singleton and handing
 * parsed results to the IWriteBlogView. Category and source lists arrive as JSON text, which
 * fastjson turns into bean lists. The latest-draft and draft-detail calls read named fields from a
 * string map. Both article and draft saves report through saveBlogResult: its first flag is true
 * for a draft and false for an article, and its second flag means success. Only some requests pass
 * the view to ApiRequest.post. Uploads send the compressed file and return its path along with the
 * result.
 */
package com.melvelio.monkey.module.writeblog.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.customview.richedittext.utils.DisplayUtils;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogDraftBean;
import com.melvelio.monkey.model.bean.blog.BlogSortBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.writeblog.view.IWriteBlogView;
import com.melvelio.monkey.utils.DialogEditContentListener;
import com.melvelio.monkey.utils.DialogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteBlogPresenter implements IWriteBlogPresenter {

    private IWriteBlogView view;

    public WriteBlogPresenter(IWriteBlogView view) {
        this.view = view;
    }

    /**
     * Computed once when the class loads, from the screen width. On a screen 1080 pixels wide, the
     * width limit is 880 and the height limit is 1080.
     */
    private static final int IMAGE_MAX_WIDTH = DisplayUtils.getWidthPixels() - 200;
    private static final int IMAGE_MAX_HEIGHT = DisplayUtils.getWidthPixels();

    @Override
    public void getBlogSortData() {
        // This overload takes no view. The reply body is a JSON array string that is parsed
        // straight into BlogSortBean objects.
        ApiRequest.getInstance().post("blog/category/getAvailableList", new HashMap(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                List<BlogSortBean> list = JSON.parseArray(json, BlogSortBean.class);
                view.initBlogSort(list);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    @Override
    public void getBlogSourceData() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "article_source_type");
        map.put("version", 0);
        ApiRequest.getInstance().post("dict/dictCommon/getDicts", map, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> bean) {
                // The "data" entry holds JSON text of its own. Its "article_source_type" member,
                // the same key sent as dictType, is itself an array string, which the next line
                // parses into DictsBean objects.
                String dictList = JSON.parseObject(bean.get("data")).getString("article_source_type");
                List<DictsBean> list = JSON.parseArray(dictList, DictsBean.class);
                view.initBlogSource(list);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    @Override
    public void saveBlog(Map<String, Object> map) {
        // Logs every parameter before the post, including the whole article body if the map
        // carries one.
        LogUtil.d(map.toString());
        ApiRequest.getInstance().post(view, "blog/article/save", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty result string counts as a failed save, while the empty-data callback
                // below reports success. Every path closes the progress dialog after reporting.
                if (!TextUtils.isEmpty(result)) {
                    view.saveBlogResult(false, true);
                } else {
                    view.saveBlogResult(false, false);
                }
                view.dismissProgressDialog();
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.saveBlogResult(false, false);
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.saveBlogResult(false, true);
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void getLastDraftBlog() {
        ApiRequest.getInstance().post("blog/articleDraft/myLatestDraft", new HashMap(), new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Only the draft's id is passed on; if the map is null, nothing is shown.
                if (map != null) {
                    view.showDraftHintView(map.get("id"));
                }
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    @Override
    public void getMyAllDrafts(int pageIndex, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        ApiRequest.getInstance().post(view, "blog/articleDraft/myDrafts", map, new ResponseCallback<BasePagerBean<BlogDraftBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogDraftBean> bean) {
                view.showBlogDraftList(bean);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    @Override
    public void getDraftBlogDetail(String draftId) {
        Map<String, Object> map = new HashMap<>();
        map.put("draftId", draftId);
        ApiRequest.getInstance().post("blog/articleDraft/detail", map, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Shows the id, title and content from the reply, then closes the progress dialog;
                // the error and empty paths only close it.
                view.showDraftDetail(map.get("id"), map.get("title"), map.get("content"));
                view.dismissProgressDialog();
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void saveDraftBlog(String draftId, String title, String content) {
        Map<String, Object> map = new HashMap<>();
        // A null draft id becomes an empty string, so the id key is always present in the request.
        map.put("id", TextUtils.isEmpty(draftId) ? "" : draftId);
        map.put("title", title);
        map.put("content", content);
        ApiRequest.getInstance().post(view, "blog/articleDraft/save", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success and empty data both report a successful draft save. Only the error path
                // here closes the progress dialog.
                view.saveBlogResult(true, true);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.saveBlogResult(true, true);
            }
        });
    }

    @Override
    public void uploadBlogFile(String filePath, String compressFilePath, int type) {
        // Only the compressed file is attached; filePath is passed as the second argument.
        ApiRequest.getInstance().upload("1116", filePath, 1, new File[]{new File(compressFilePath)}, "", new ResponseCallback<UploadResultBean>() {
            @Override
            public void onSuccess(UploadResultBean bean) {
                // The compressed path comes back with the result so the view can tie the reply to
                // its file. The error path sends a null bean to signal failure.
                view.uploadFileBack(bean, compressFilePath);
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
                view.uploadFileBack(null, compressFilePath);
            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    @Override
    public void addBlogTag(DialogEditContentListener dialogEditContentListener) {
        // Opens a text-input dialog on the view's context with a title and hint asking for a tag
        // name. The 10 matches the ten-character limit stated in the hint, and the listener is
        // handed over unchanged.
        DialogUtil.showEditDialog(view.getContext(), "请输入标签", "请输入标签名称（10字以内）", 10, dialogEditContentListener);
    }

}
