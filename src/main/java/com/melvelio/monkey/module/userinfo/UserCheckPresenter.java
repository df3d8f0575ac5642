/*
 * Submits the user's authentication for review by posting to "user/userAuth/submitUserAuth". check
 * shows a progress dialog before the request, and every callback dismisses it. On success or an
 * empty reply, it posts a PubEvent.UpdateUserInfo on the default EventBus so subscribers can
 * refresh user info, then calls view.check. On error it only dismisses the dialog.
 */
package com.melvelio.monkey.module.userinfo;

import android.content.Context;

import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.verificationCode.VerificationCodePresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Function：申请审核
 */
public class UserCheckPresenter implements IUserCheckPresenter {

    private IUserCheckView view;

    public UserCheckPresenter(Context mContext, IUserCheckView view) {
        this.view = view;
        this.mContext = mContext;
    }

    private VerificationCodePresenter codePresenter;
    private Context mContext;


    @Override
    public void check() {
        view.showProgressDialog();
        // The map is left empty, so the request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        ApiRequest.getInstance().post("user/userAuth/submitUserAuth", map,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        view.dismissProgressDialog();
                        // The refresh event is posted before view.check, and an empty reply goes
                        // through the same two steps, so both count as a successful submission.
                        EventBus.getDefault().post(new PubEvent
                                .UpdateUserInfo());
                        view.check();
                    }

                    /**
                     * 提交数据出错
                     */
                    @Override
                    public void onError(int code, ApiResponseBean bean) {
                        // On error the view is not told anything beyond the dialog closing: check
                        // is not called and no event is posted.
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onEmptyData() {
                        view.dismissProgressDialog();
                        EventBus.getDefault().post(new PubEvent
                                .UpdateUserInfo());
                        view.check();
                    }
                });
    }
}
