/*
 * Requests answers and replies from the server and hands each result to a view callback. Each
 * constructor fills a different subset of the three view fields, and each request method reports
 * to only one of them, so the caller must build it with the constructor that matches the method it
 * will call.
 */
package com.melvelio.monkey.module.question.comment;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.QuestionCommentBean;
import com.melvelio.monkey.model.bean.question.QuestionCommentOtherBean;
import com.melvelio.monkey.model.bean.question.QuestionCommentSecondBean;

import java.util.HashMap;
import java.util.Map;

public class QuestionCommentPresenter implements IQuestionCommentPresenter {
    private Context mContext;
    private IQuestionCommentView view;
    private IQuestionCommentSecondView secondView;
    private IQuestionCommentOtherView otherView;

    /**
     * Fills only view, for use with the two-argument getList.
     */
    public QuestionCommentPresenter(Context mContext, IQuestionCommentView view) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * Fills only secondView, which the three-argument getList reports to.
     */
    public QuestionCommentPresenter(Context mContext, IQuestionCommentSecondView view) {
        this.mContext = mContext;
        this.secondView = view;
    }

    /**
     * Fills view and otherView, for getList by question and for getOtherList.
     */
    public QuestionCommentPresenter(Context mContext, IQuestionCommentView view, IQuestionCommentOtherView otherView) {
        this.mContext = mContext;
        this.view = view;
        this.otherView = otherView;
    }

    @Override
    public void getList(int pageIndex, String questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 20);
        map.put("questionId", questionId);
        ApiRequest.getInstance().post("qa/answer/listAnswers", map, new ResponseCallback<BasePagerBean<QuestionCommentBean>>() {
            @Override
            public void onSuccess(BasePagerBean<QuestionCommentBean> response) {
                view.dismissProgressDialog();
                view.showList(response);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
            }
        });
    }

    @Override
    public void getList(int pageIndex, String questionId, long anserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 20);
        map.put("questionId", questionId);
        map.put("answerId", anserId);
        ApiRequest.getInstance().post("qa/answer/listReplies", map, new ResponseCallback<QuestionCommentSecondBean>() {
            @Override
            public void onSuccess(QuestionCommentSecondBean response) {
                secondView.dismissProgressDialog();
                secondView.showList(response);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                secondView.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                secondView.dismissProgressDialog();
            }
        });
    }

    @Override
    public void getOtherList(String questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        ApiRequest.getInstance().post("qa/answer/listMultiAnswers", map, new ResponseCallback<QuestionCommentOtherBean>() {
            @Override
            public void onSuccess(QuestionCommentOtherBean response) {
                otherView.dismissProgressDialog();
                otherView.showList(response);
            }

            @Override
            public void onError(int code, ApiResponseBean response) {
                otherView.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                otherView.dismissProgressDialog();
            }
        });
    }
}
