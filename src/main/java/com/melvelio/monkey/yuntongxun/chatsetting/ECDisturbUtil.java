package com.melvelio.monkey.yuntongxun.chatsetting;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.melvelio.monkey.App;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;

/**
 * 消息免打扰：缓存中的免打扰列表是会话id（对方用户id）的JSON数组，会话记录上有相同的标记
 */
public class ECDisturbUtil {

    private static ECDisturbUtil instance;

    public static synchronized ECDisturbUtil getInstance() {
        if (instance == null) {
            instance = new ECDisturbUtil();
        }
        return instance;
    }

    /**
     * Loads the list for the logged-in user: the ids already cached plus every stored conversation
     * of this user marked do-not-disturb.
     */
    public void getDisturb() {
        Context context = App.getInstance();
        JSONArray ids = readList(context);
        for (DialogueModel dialogue : DbUtil.getDialogueHelper().queryBuilder().where(
                DialogueModelDao.Properties.SendUserId.eq(ShareCacheHelper.getUserId(context)),
                DialogueModelDao.Properties.IsNoticeDisturb.eq(1)).list()) {
            if (!ids.contains(dialogue.getDialoguleId())) {
                ids.add(dialogue.getDialoguleId());
            }
        }
        ShareCacheHelper.saveDisturbList(context, ids.toJSONString());
    }

    /**
     * Turns do-not-disturb on or off for one conversation: on the given model, in the cached list
     * and on the stored conversation if there is one.
     */
    public void setDisturb(DialogueModel dialogue, boolean disturb) {
        Context context = App.getInstance();
        int flag = disturb ? 1 : 0;
        dialogue.setIsNoticeDisturb(flag);
        JSONArray ids = readList(context);
        ids.remove(dialogue.getDialoguleId());
        if (disturb) {
            ids.add(dialogue.getDialoguleId());
        }
        ShareCacheHelper.saveDisturbList(context, ids.toJSONString());

        DialogueHelper helper = DbUtil.getDialogueHelper();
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
        return ids == null ? new JSONArray() : ids;
    }
}
