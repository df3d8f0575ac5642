package com.melvelio.monkey.module.tabmessage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.NoticeBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the logged-in user's unread notices into the local notice table, keeps one row per
 * notice kind in the message list showing its newest notice, and tells the server when a kind has
 * been read.
 */
public class NoticePresenter {
    private Context context;

    public NoticePresenter(Context context) {
        this.context = context;
    }

    public void getNoticeList() {
        if (!ShareCacheHelper.isLogin(context)) {
            return;
        }
        ApiRequest.getInstance().post("message/noticePushRecord/getUnReadList", new HashMap<>(), new ResponseCallback<BasePagerBean<NoticeBean>>() {
            @Override
            public void onSuccess(BasePagerBean<NoticeBean> data) {
                saveNotices(data);
            }

            @Override
            public void onError(int errorCode, ApiResponseBean responseBean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    public void readMsg(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("noticeType", type);
        // The notices were marked read locally before this call, so the badges update now.
        EventBus.getDefault().post(new PubEvent.UpdateDialogue());
        EventBus.getDefault().post(new PubEvent.UpdateUnreadMsg());
        ApiRequest.getInstance().post("message/noticePushRecord/setNoticeToRead", map, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean responseBean) {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    private void saveNotices(BasePagerBean<NoticeBean> data) {
        if (data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        String userId = ShareCacheHelper.getUserId(context);
        DialogueHelper dHelper = DbUtil.getDialogueHelper();
        for (NoticeBean notice : data.getList()) {
            notice.setUserId(userId);
            notice.setReadFlag(0);
            // Service pushes (msg_type 3 or 4) filed as system notices are listed under 服务动态.
            int type = notice.getNoticeType() == DialogueModel.TYPE_SYS && isServicePush(notice.getPushType())
                    ? DialogueModel.TYPE_ORDER : notice.getNoticeType();
            String dialogueId = "notice_" + type + "_" + userId;
            long time = DateUtil.stringToLong(notice.getCreateTime());
            DialogueModel row = dHelper.queryBuilder().where(DialogueModelDao.Properties.DialoguleId.eq(dialogueId)).unique();
            if (row == null) {
                row = new DialogueModel(dialogueId, null, null, null, null, null, userId, time, notice.getNoticeContent(), type, 0);
            } else if (time >= row.getRegister()) {
                row.setRegister(time);
                row.setContent(notice.getNoticeContent());
            }
            dHelper.saveOrUpdate(row);
        }
        DbUtil.getNoticeHelper().saveOrUpdate(data.getList());
        EventBus.getDefault().post(new PubEvent.UpdateDialogue());
        EventBus.getDefault().post(new PubEvent.UpdateUnreadMsg());
    }

    /**
     * Whether the notice is listed under the message row of the type, as MessageDetailActivity lists
     * them: 服务动态 (3) has its own notices and the service pushes filed as system notices (0), every
     * other row the notices of its type that are not service pushes.
     */
    public static boolean inRow(NoticeBean notice, int type) {
        boolean service = isServicePush(notice.getPushType());
        return type == DialogueModel.TYPE_ORDER ? notice.getNoticeType() == type || notice.getNoticeType() == DialogueModel.TYPE_SYS && service
                : notice.getNoticeType() == type && !service;
    }

    private static boolean isServicePush(String pushType) {
        if (!StringUtil.isJson(pushType)) {
            return false;
        }
        Object json = JSON.parse(pushType);
        if (!(json instanceof JSONObject)) {
            return false;
        }
        String msgType = ((JSONObject) json).getString("msg_type");
        return "3".equals(msgType) || "4".equals(msgType);
    }
}
