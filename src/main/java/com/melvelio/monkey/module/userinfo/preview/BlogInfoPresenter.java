/*
 * Fetches a blog user's profile from blog/attentionInfo/queryBlogUserInfo and hands it to the
 * IBlogInfoView. The request carries only the user id. Only a non-null successful response reaches
 * the view.
 */
package com.melvelio.monkey.module.userinfo.preview;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;

import java.util.HashMap;
import java.util.Map;

public class BlogInfoPresenter implements IBlogInfoPresenter {

    private IBlogInfoView view;
    private Context mContext;
    private VerificationCodePresenter codePresenter;

    public BlogInfoPresenter(Context context, IBlogInfoView view) {
        this.view = view;
        this.mContext = context;
    }

    /**
     * 获取用户信息
     *
     * @param userId
     */
    @Override
    public void geBlogInfo(String userId) {

        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);

        ApiRequest.getInstance().post("blog/attentionInfo/queryBlogUserInfo", param, new ResponseCallback<BlogInfoBean>() {

            @Override
            public void onSuccess(BlogInfoBean response) {
                // Skipping a null body means getBlogInfo is never called with null.
                if (response != null) {
                    view.getBlogInfo(response);
                }
            }

            @Override
            public void onError(int code, ApiResponseBean responseBody) {

            }

            @Override
            public void onEmptyData() {

            }
        });

    }

}
