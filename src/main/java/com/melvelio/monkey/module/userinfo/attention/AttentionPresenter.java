/*
 * Sends the attention screen's two network requests and reports each result to the IAttentionView
 * it was built with. A page request posts the user id, page number, a fixed page size and the
 * type, and maps success, empty data and error to the three view callbacks. A follow request posts
 * the target user id. On success or empty data it broadcasts UpdateBlogInfoEvent and asks the view
 * to flip that row; an error only closes the progress dialog.
 */
package com.melvelio.monkey.module.userinfo.attention;

import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.attention.AttentionBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttentionPresenter implements IAttentionPresenter {
    private IAttentionView view;

    public AttentionPresenter(IAttentionView view) {
        this.view = view;
    }

    @Override
    public void getAttentionInfo(String userId, int pageIndex, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        // Page size is fixed at 20 rows; the view compares its row total with the server's count
        // to decide when loading more is over.
        map.put("pageSize", 20);
        map.put("userId", userId);
        map.put("type", type);
        ApiRequest.getInstance().post("blog/attentionInfo/getPageList", map, new ResponseCallback<BasePagerBean<AttentionBean>>() {
            @Override
            public void onSuccess(BasePagerBean<AttentionBean> response) {
                view.showAttentionInfo(response);
            }

            @Override
            public void onEmptyData() {
                view.showAttentionEmpty();
            }

            @Override
            public void onError(int errorCode, ApiResponseBean exception) {
                view.showError();
            }
        });
    }

    @Override
    public void handleAttentionState(String attentionUserId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("attentionUserId", attentionUserId);
        ApiRequest.getInstance().post("blog/attentionInfo/follow", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                EventBus.getDefault().post(new PubEvent.UpdateBlogInfoEvent());
                view.changeAttentionState(position);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean exception) {
                view.dismissProgressDialog();
            }

            // An empty reply is handled exactly like success, so the event is still posted and the
            // row still flips.
            @Override
            public void onEmptyData() {
                EventBus.getDefault().post(new PubEvent.UpdateBlogInfoEvent());
                view.changeAttentionState(position);
            }
        });
    }
}
