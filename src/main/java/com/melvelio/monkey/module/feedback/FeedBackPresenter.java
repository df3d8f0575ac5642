/*
 * Checks the feedback form values and posts them to the submit endpoint, then tells the view the
 * outcome. The checks run in order: type, then class, then content. The first failure shows its
 * toast, and no request is made. An empty response counts as success, the same as returned data.
 */
package com.melvelio.monkey.module.feedback;

import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter implements IFeedBackPresenter {

    private IFeedBackView view;

    public FeedBackPresenter(IFeedBackView view) {
        this.view = view;
    }

    @Override
    public void submit(boolean isContentRequired, String feedbackPid, String feedbackType, String content,
                       String problemType, String pictureUrl, String contact) {

        if (StringUtil.isNullOrEmpty(feedbackType)) {
            view.showToast("请选择反馈类型");
            return;
        }
        if (StringUtil.isNullOrEmpty(problemType)) {
            view.showToast("请选择所属分类");
            return;
        }
        // Content is checked only when the caller asks for it, while type and class are always
        // required.
        if (isContentRequired && StringUtil.isNullOrEmpty(content)) {
            view.showToast("问题描述不能为空");
            return;
        }

        // feedbackPid, pictureUrl and contact are sent as given, even when empty.
        Map<String, Object> param = new HashMap<>();
        param.put("feedbackPid", feedbackPid);
        param.put("feedbackType", feedbackType);
        param.put("content", content);
        param.put("problemType", problemType);
        param.put("pictureUrl", pictureUrl);
        param.put("contact", contact);

        // The dialog opened here is closed on each of the three outcomes below.
        view.showProgressDialog();
        ApiRequest.getInstance().post(view, "public/feedbackInfo/submit", param, new ResponseCallback<String>() {

            @Override
            public void onSuccess(String data) {
                view.dismissProgressDialog();
                view.submitSuccess();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean responseBean) {
                // On error the dialog closes and ApiRequest shows the message; the form stays as
                // it is.
                view.dismissProgressDialog();
            }

            @Override
            public void onEmptyData() {
                view.dismissProgressDialog();
                view.submitSuccess();
            }
        });
    }
}
