/*
 * Fetches account data for the "mine" tab and passes the results to an IUserInfoView.
 * getUserBaseInfo saves the user info to the shared cache, posts a PubEvent.GetUserInfo on the
 * default EventBus, and then hands the data to the view. geBlogInfo fetches one user's blog info
 * by id. Both requests run through the shared ApiRequest instance and report back only through
 * callbacks.
 */
package com.melvelio.monkey.module.tabmine;

import android.content.Context;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.blog.BlogInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the logged-in user's info into the local cache (then posts GetUserInfo) and the user's blog
 * counts.
 */
public class UserInfoPresenter {

    /**
     * The context is used only to reach the shared cache when user info arrives.
     */
    private Context mContext;
    private IUserInfoView view;

    public UserInfoPresenter(Context context, IUserInfoView view) {
        this.mContext = context;
        this.view = view;
    }

    public void getUserBaseInfo() {
        ApiRequest.getInstance().post("user/userAuth/getUserBaseInfo", new HashMap<>(), new ResponseCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // The cache is written before the event is posted, so subscribers that read the
                // cache when the event arrives already see the new info.
                ShareCacheHelper.saveUserInfo(mContext, data);
                EventBus.getDefault().post(new PubEvent.GetUserInfo());
                view.getUserInfo(data);
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {
                // A failed request and an empty response both end in onError, so the view cannot
                // tell these two cases apart.
                view.onError();
            }

            @Override
            public void onEmptyData() {
                view.onError();
            }
        });
    }

    /**
     * The user id is sent unchanged as the "userId" parameter.
     */
    public void geBlogInfo(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        ApiRequest.getInstance().post("blog/attentionInfo/queryBlogUserInfo", params, new ResponseCallback<BlogInfoBean>() {
            @Override
            public void onSuccess(BlogInfoBean data) {
                view.getBlogInfo(data);
            }

            // Errors and empty responses leave the view as it is, so blog info already shown stays
            // on screen.
            @Override
            public void onError(int code, ApiResponseBean responseBean) {
            }

            @Override
            public void onEmptyData() {
            }
        });
    }
}
