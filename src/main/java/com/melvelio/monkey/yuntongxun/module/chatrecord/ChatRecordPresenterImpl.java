/*
 * Loads a page of chat history. It builds the request parameters, shows the view's progress dialog
 * and posts through the shared ApiRequest. Every callback dismisses the dialog, but only a
 * successful response reaches getChatRecord.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.content.Context;

import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class ChatRecordPresenterImpl implements ChatRecordPresenter{

    private IChatRecordView view;
    private Context mContext;

    public ChatRecordPresenterImpl(Context context) {
        this.mContext = context;
    }
    /**
     * Only this constructor sets the view, and getListBydialogule calls the view on every path.
     */
    public ChatRecordPresenterImpl(Context context,IChatRecordView view) {
        this.view =  view;
        this.mContext = context;
    }
    @Override
    public void getListBydialogule(int pageIndex, String dialoguleId) {
        // Page size is fixed at 20, and both numbers are sent as strings; pageIndex 3 becomes
        // pageNum "3".
        Map<String, Object> map = new HashMap<>();
        map.put("dialoguleId", dialoguleId);
        map.put("pageSize", "20");
        map.put("pageNum", pageIndex+"");
        // Shown before the post so that each callback below can dismiss it. Errors and empty
        // results only close the dialog and tell the view nothing more.
        view.showProgressDialog();
        ApiRequest.getInstance().post("user/userAuth/completeUserIntro", map,
                new ResponseCallback<ChatMsgModel>(){
                    @Override
                    public void onSuccess(ChatMsgModel bean) {
                        view.dismissProgressDialog();
                        view.getChatRecord(bean);
                    }
                    @Override
                    public void onError(int error, ApiResponseBean data) {
                        view.dismissProgressDialog();
                    }
                    @Override
                    public void onEmptyData() {
                        view.dismissProgressDialog();
                    }
                }
        );
    }

}
