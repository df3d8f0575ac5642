/*
 * Keeps each conversation's do-not-disturb setting in step across three places: the IM SDK, a
 * cached JSON array of muted conversation ids, and the isNoticeDisturb flag (1 on, 0 off) on
 * dialogue records. getDisturb replaces the cached array with the list the IM returns; setDisturb
 * changes a single conversation in all three places.
 */
package com.melvelio.monkey.yuntongxun.chatsetting;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melvelio.monkey.App;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.yuntongxun.imsdk.SDKCoreHelper;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;

/**
 * 消息免打扰：免打扰的会话随IM账号保存；缓存中的免打扰列表是会话id（对方用户id）的JSON数组，会话记录上有相同的标记
 */
public class ECDisturbUtil {

    private static ECDisturbUtil instance;

    /**
     * Lazily created singleton; synchronized so two threads can't each create one.
     */
    public static synchronized ECDisturbUtil getInstance() {
        if (instance == null) {
            instance = new ECDisturbUtil();
        }
        return instance;
    }

    /**
     * Loads the list for the logged-in user from the IM, which keeps the muted conversations with
     * the account.
     */
    public void getDisturb() {
        SDKCoreHelper.getECChatManager().getSessionsOfDisturb(new ECChatManager.OnGetSessionsOfDisturbListener() {
            @Override
            public void onGetSessionsOfDisturbComplete(ECError error, String[] sessionIds) {
                // The cache is overwritten only on code 200, so after a failure the previous list
                // stays.
                if (error.errorCode == 200) {
                    ShareCacheHelper.saveDisturbList(App.getInstance(), JSON.toJSONString(sessionIds));
                }
            }
        });
    }

    /**
     * Turns do-not-disturb on or off for one conversation: in the IM (while it is connected), on the
     * given model, in the cached list and on the stored conversation if there is one.
     */
    public void setDisturb(DialogueModel dialogue, boolean disturb) {
        Context context = App.getInstance();
        ECChatManager manager = SDKCoreHelper.getECChatManager();
        // When no chat manager is available, the IM is skipped but the local state is still
        // changed.
        if (manager != null) {
            manager.setMuteNotification(dialogue.getDialoguleId(), disturb, new ECChatManager.OnSetDisturbListener() {
                @Override
                public void onSetDisturbComplete(ECError error, String sessionId) {
                }
            });
        }
        int flag = disturb ? 1 : 0;
        dialogue.setIsNoticeDisturb(flag);
        JSONArray ids = readList(context);
        // Removing before adding keeps each id at most once: with ["a","b"], muting "b" gives
        // ["a","b"] and unmuting it gives ["a"].
        ids.remove(dialogue.getDialoguleId());
        if (disturb) {
            ids.add(dialogue.getDialoguleId());
        }
        ShareCacheHelper.saveDisturbList(context, ids.toJSONString());

        DialogueHelper helper = DbUtil.getDialogueHelper();
        // The match is the row for the signed-in user and this conversation; unique() returns null
        // when no row matches.
        DialogueModel stored = helper.queryBuilder().where(
                DialogueModelDao.Properties.SendUserId.eq(ShareCacheHelper.getUserId(context)),
                DialogueModelDao.Properties.DialoguleId.eq(dialogue.getDialoguleId())).unique();
        if (stored != null) {
            stored.setIsNoticeDisturb(flag);
            helper.update(stored);
        }
    }

    private JSONArray readList(Context context) {
        JSONArray ids = JSONArray.parseArray(ShareCacheHelper.getDisturbList(context));
        // When nothing usable is cached, an empty array is used, so callers never get null.
        return ids == null ? new JSONArray() : ids;
    }
}
