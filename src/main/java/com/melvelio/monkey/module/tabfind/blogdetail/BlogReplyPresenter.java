/*
 * Sends a comment or reply on an article to the server and reports the outcome to an
 * IBlogReplyView. sendContent posts articleId, replyId and content to the comment-save endpoint.
 * An empty-data response counts as success just as a data response does, while an error only
 * closes the progress dialog.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.content.Context;

import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BlogReplyPresenter implements IBlogReplyPresenter {
    private IBlogReplyView view;
    private Context mContext;

    public BlogReplyPresenter(Context context, IBlogReplyView view) {
        mContext = context;
        this.view = view;
    }

    @Override
    public void sendContent(String articleId, long replyId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("replyId", replyId);
        params.put("content", content);
        // A successful save first posts UpdateBlogListEvent, which makes BlogFragment reload its
        // first page, and only then calls the view's sendSuccess; the returned data string is not
        // read.
        ApiRequest.getInstance().post("blog/comment/save", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.dismissProgressDialog();
                EventBus.getDefault().post(new PubEvent.UpdateBlogListEvent());
                view.sendSuccess();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                EventBus.getDefault().post(new PubEvent.UpdateBlogListEvent());
                view.sendSuccess();
            }

            @Override
            public void onError(int stateCode, ApiResponseBean responseBean) {
                view.dismissProgressDialog();
            }
        });
    }

}
