/*
 * Sends blog-article actions to the server for the detail screen: loading the article, following
 * its author, saving it as a favourite, reporting it, pinning it and deleting it. Every action
 * except loading opens the progress dialog before posting, and every callback closes it. For the
 * five write actions, empty data counts as success. An error only closes the dialog. Favouriting
 * and pinning also post an EventBus event in both success paths for subscribers elsewhere.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.content.Context;

import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BlogDetailPresenter implements IBlogDetailPresenter {

    private Context mContext;
    private IBlogDetailView view;

    public BlogDetailPresenter(Context context, IBlogDetailView view) {
        mContext = context;
        this.view = view;
    }

    @Override
    public void getDetail(String articleId, boolean showLatest) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        // The flag is sent as the string "1" or "0", not as a boolean.
        map.put("showLatest", showLatest ? "1" : "0");
        ApiRequest.getInstance().post("blog/article/detail", map, new ResponseCallback<BlogBean>() {
            @Override
            public void onSuccess(BlogBean object) {
                view.dismissProgressDialog();
                view.getDetail(object);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void focus(String userId) {
        Map<String, Object> map = new HashMap<>();
        // The author to follow is sent under the key attentionUserId.
        map.put("attentionUserId", userId);
        view.showProgressDialog();
        ApiRequest.getInstance().post("blog/attentionInfo/follow", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String object) {
                view.dismissProgressDialog();
                view.focusSuccess();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                // An empty response still counts as a completed follow, so the view is told of
                // success in both paths.
                view.dismissProgressDialog();
                view.focusSuccess();
            }
        });
    }

    @Override
    public void collect(String articleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        view.showProgressDialog();
        ApiRequest.getInstance().post("blog/favorite/save", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String object) {
                // UpdateBlogInfoEvent is posted before the dialog closes, in both the success path
                // and the empty-data path.
                EventBus.getDefault().post(new PubEvent.UpdateBlogInfoEvent());
                view.dismissProgressDialog();
                view.collectSuccess();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                EventBus.getDefault().post(new PubEvent.UpdateBlogInfoEvent());
                view.dismissProgressDialog();
                view.collectSuccess();
            }
        });
    }

    @Override
    public void report(String articleId, String tipoffType, String remark) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        // tipoffType and remark are passed through as given; nothing here checks them.
        map.put("tipoffType", tipoffType);
        map.put("remark", remark);
        view.showProgressDialog();
        ApiRequest.getInstance().post("blog/article/tipoff", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String object) {
                view.dismissProgressDialog();
                view.reportSuccess();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.reportSuccess();
            }
        });
    }

    @Override
    public void setTop(String articleId, final int topFlag) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        // topFlag is sent as an int, exactly as the caller passed it.
        map.put("topFlag", topFlag);
        view.showProgressDialog();
        ApiRequest.getInstance().post("blog/article/topArticle", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String object) {
                // Pinning posts UpdateBlogListEvent, not the info event that collect posts.
                EventBus.getDefault().post(new PubEvent.UpdateBlogListEvent());
                view.dismissProgressDialog();
                view.setTopSuccess();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                EventBus.getDefault().post(new PubEvent.UpdateBlogListEvent());
                view.dismissProgressDialog();
                view.setTopSuccess();
            }
        });
    }

    /**
     * 删除文章
     */
    @Override
    public void delete(String articleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        view.showProgressDialog();
        ApiRequest.getInstance().post("blog/article/delete", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String object) {
                view.dismissProgressDialog();
                // deleteSuccess runs on success or empty data. After an error the view only sees
                // the dialog close.
                view.deleteSuccess();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean apiResponseBean) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.deleteSuccess();
            }
        });
    }
}
