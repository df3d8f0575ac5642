/*
 * Sends a reply to a question to the server and tells the view when the request succeeds.
 * sendContent packs the question id, reply id, text and access setting into a map and posts it to
 * the qa/answer/save endpoint through the shared ApiRequest instance. The view's sendSuccess is
 * called when the response carries a body.
 */
package com.melvelio.monkey.module.question.comment;

import android.content.Context;

import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class QuestionReplyPresenter implements IQuestionReplyPresenter {

    private Context mContext;
    IQuestionReplyView view;

    public QuestionReplyPresenter(Context context, IQuestionReplyView view) {
        mContext = context;
        this.view = view;
    }

    @Override
    @CheckLogin
    public void sendContent(String questionId, long id, String contentStr, String accessControl) {
        // 发布评论回复请求
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("replyId", id);
        map.put("content", contentStr);
        map.put("accessControl", accessControl);
        ApiRequest.getInstance().post("qa/answer/save", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String emptyBean) {
                view.sendSuccess();
            }


            // An empty response counts as success too, so the view is told of success in both
            // cases.
            @Override
            public void onEmptyData() {
                view.sendSuccess();
            }

            @Override
            public void onError(int code, ApiResponseBean bean) {
            }
        });
    }
}
