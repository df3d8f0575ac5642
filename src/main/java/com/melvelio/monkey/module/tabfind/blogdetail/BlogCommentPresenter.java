/*
 * Requests one page of an article's comments, 20 per page and filtered by replyId, and hands that
 * page to the view. Every outcome dismisses the progress dialog, but only success calls showList,
 * so on error or empty data the view gets nothing more. The method never opens the dialog itself.
 */
package com.melvelio.monkey.module.tabfind.blogdetail;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogCommentBean;

import java.util.HashMap;
import java.util.Map;

public class BlogCommentPresenter implements IBlogCommentPresenter {

    private Context mContext;
    private IBlogCommentView view;

    public BlogCommentPresenter(Context context, IBlogCommentView view) {
        mContext = context;
        this.view = view;
    }

    @Override
    public void getList(int pageIndex, String articleId, long replyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex );
        map.put("pageSize", 20);
        map.put("comments", 2);
        map.put("articleId", articleId);
        map.put("replyId", replyId);
        ApiRequest.getInstance().post("blog/comment/getList", map, new ResponseCallback<BasePagerBean<BlogCommentBean>>() {
            @Override
            public void onSuccess(BasePagerBean<BlogCommentBean> object) {
                view.dismissProgressDialog();
                // The whole pager object is passed on, so its paging fields reach the view along
                // with the items.
                view.showList(object);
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
}
