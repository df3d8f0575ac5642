/*
 * Sends requests to the server through the shared ApiRequest instance and reports each outcome
 * back to one of two views. The requests load a question's detail and perform question, answer and
 * author actions. Every method builds a fresh parameter map, posts it to a fixed path and handles
 * the reply in an anonymous ResponseCallback. Detail loading, delete, collect, follow and close
 * report to the detail view, while report, accept-answer and praise report to the action view. For
 * every action, an empty reply counts as success, while an error only closes the progress dialog.
 */
package com.melvelio.monkey.module.question.detail;

import android.content.Context;

import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;

import java.util.HashMap;
import java.util.Map;

public class QuestionDetailPresenter implements IQuestionDetailPresenter {


    private Context mContext;
    /**
     * Set only by the three-argument constructor, and used by getDetail, delete, collect, focus
     * and close.
     */
    IQuestionDetailView view;
    IQuestionActionView actionView;

    public QuestionDetailPresenter(Context mContext, IQuestionDetailView view, IQuestionActionView actionView) {
        this.mContext = mContext;
        this.view = view;
        this.actionView = actionView;
    }

    /**
     * Leaves view null, so a presenter built this way must only be used for report, chooseAnswer
     * and praise, which touch actionView alone.
     */
    public QuestionDetailPresenter(Context mContext, IQuestionActionView actionView) {
        this.mContext = mContext;
        this.actionView = actionView;
    }

    @Override
    public void getDetail(String questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        // The reply is parsed as a QuestionBean and handed to view.getDetail. No progress dialog
        // is shown for this load.
        ApiRequest.getInstance().post("qa/question/query/detail", map, new ResponseCallback<QuestionBean>() {
            @Override
            public void onSuccess(QuestionBean bean) {
                view.getDetail(bean);
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                // A server error and an empty payload both lead to the same showError call, so the
                // view cannot tell the two cases apart.
                view.showError();
            }

            @Override
            public void onEmptyData() {
                view.showError();
            }
        });

    }


    @Override
    @CheckLogin
    public void delete(String questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        // The dialog opens before posting, and each of the three callback branches closes it, so
        // it does not stay open once any reply arrives.
        view.showProgressDialog();
        ApiRequest.getInstance().post("qa/question/delete", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissProgressDialog();
                view.deleteSuccess();
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                // Errors only close the dialog, and the view gets no failure callback, so view
                // code must not wait for one.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                // An empty reply runs the same path as onSuccess, so deleteSuccess fires even
                // though no body came back.
                view.dismissProgressDialog();
                view.deleteSuccess();
            }
        });
    }

    @Override
    @CheckLogin
    public void collect(String questionId, String collect) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        // The collect flag is passed through as the caller's string, unchanged and unchecked.
        map.put("collect", collect);
        view.showProgressDialog();
        ApiRequest.getInstance().post("qa/question/collect", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissProgressDialog();
                view.collectSuccess();
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.collectSuccess();
            }
        });
    }

    @Override
    @CheckLogin
    public void focus(String attentionUserId) {
        Map<String, Object> map = new HashMap<>();
        // Following targets a user rather than the question and posts to a blog path instead of a
        // qa path, but the result still goes to the detail view.
        map.put("attentionUserId", attentionUserId);
        view.showProgressDialog();
        ApiRequest.getInstance().post("blog/attentionInfo/follow", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissProgressDialog();
                view.focusSuccess();
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.focusSuccess();
            }
        });
    }


    @Override
    @CheckLogin
    public void report(int objectType, String objectId, String illegalType, String illegalRemark) {
        Map<String, Object> map = new HashMap<>();
        // The int objectType is boxed to an Integer in the map, while the other three values are
        // strings.
        map.put("objectType", objectType);
        map.put("objectId", objectId);
        map.put("illegalType", illegalType);
        map.put("illegalRemark", illegalRemark);
        // Both the dialog and the result go through actionView, so reporting works on a presenter
        // built with either constructor.
        actionView.showProgressDialog();
        ApiRequest.getInstance().post("qa/illegal/report", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                actionView.dismissProgressDialog();
                actionView.reportSuccess();
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                actionView.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                actionView.dismissProgressDialog();
                actionView.reportSuccess();
            }
        });
    }

    @Override
    @CheckLogin
    public void chooseAnswer(String questionId, String answerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        // Accepting an answer needs both ids: the question that owns it and the answer being
        // chosen.
        map.put("answerId", answerId);
        actionView.showProgressDialog();
        ApiRequest.getInstance().post("qa/question/acceptQuestionAnswer", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                actionView.dismissProgressDialog();
                // As with the other actions, a reply with or without data triggers chooseSuccess,
                // and an error only dismisses the dialog.
                actionView.chooseSuccess();
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                actionView.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                actionView.dismissProgressDialog();
                actionView.chooseSuccess();
            }
        });
    }

    @Override
    @CheckLogin
    public void close(String questionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        // Closing follows the same dialog and callback pattern as delete, with closeSuccess as the
        // success signal on the detail view.
        view.showProgressDialog();
        ApiRequest.getInstance().post("qa/question/closeQuestion", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                view.dismissProgressDialog();
                view.closeSuccess();
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.closeSuccess();
            }
        });
    }

    /**
     * 点赞
     *
     * @param answerId
     */
    @Override
    @CheckLogin
    public void praise(String answerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("answerId", answerId);
        // Only answerId is sent, and every branch reports to actionView, so this works on a
        // presenter from either constructor.
        ApiRequest.getInstance().post("qa/answer/praise", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                actionView.dismissProgressDialog();
                actionView.praiseSuccess();
            }

            @Override
            public void onError(int status, ApiResponseBean response) {
                actionView.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                // An empty reply counts as a successful praise, the same as onSuccess.
                actionView.dismissProgressDialog();
                actionView.praiseSuccess();
            }
        });
    }
}
