/*
 * Downloads the voice or image file that a chat message points to and, once the file is on disk,
 * records it locally and notifies listeners. downLoadResource picks a storage directory by content
 * type and starts a GET whose FileCallBack does the rest. Its onResponse fills in the message's
 * local path (and, for voice, its duration), creates or rewrites the dialogue row for that
 * conversation, saves the message, then posts EventBus events. Both DB helpers are fetched from
 * DbUtil at construction and are shared by every download this instance starts.
 */
package com.melvelio.monkey.yuntongxun.base;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.ChatRecordHelper;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.melvelio.monkey.yuntongxun.tools.FileManager;
import com.melvelio.monkey.yuntongxun.tools.ObjectUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DownloadMsgFile {
    private Context mContext;
    private DialogueHelper dHelper;
    private ChatRecordHelper cHelper;

    /**
     * The context is kept for the ShareCacheHelper lookups of user id, profile and disturb list
     * made inside the download callback.
     */
    public DownloadMsgFile(Context context) {
        this.mContext = context;
        cHelper = DbUtil.getChatRecordHelper();
        dHelper = DbUtil.getDialogueHelper();
    }

    public void downLoadResource(final ChatItemModel chatItemModel) {
        // The local file name is the last "/"-separated segment of the content path, e.g.
        // "chat/voice/ab12.amr" gives "ab12.amr"; content with no slash is used whole.
        final String downFileName = chatItemModel.getContent().split("/")[chatItemModel.getContent().split("/").length - 1];
        String url = GlideUtil.generateUrl(chatItemModel.getContent());
        String saveFilePath = "";
        // Voice ("2") and image ("4") go to separate FileManager storage directories; the same
        // codes are checked again in onResponse.
        switch (chatItemModel.getContentType()) {
            case "2":
                saveFilePath = FileManager.getInstance().getStorageVoiceDirectory();
                break;
            case "4":
                saveFilePath = FileManager.getInstance().getStorageImageDirectory();
                break;
        }
        // downLoadResource returns once the request is started. All database writes and events
        // happen in onResponse, and a failed download only logs, so no record or dialogue changes.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(saveFilePath, downFileName) {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("downLoadResource:", "onError");
            }

            @Override
            public void onResponse(File file, int i) {
                // Type codes other than "2" and "4" skip the dialogue update but still reach the
                // message save and events below.
                switch (chatItemModel.getContentType()) {
                    case "2":
                        // The duration is measured from the downloaded file, so it can only run
                        // here, and both values are set before the message is saved at the end.
                        String voiceTime = ObjectUtils.calculateVoiceTime(file.getPath());
                        chatItemModel.setDuration(voiceTime);
                        chatItemModel.setFilePath(file.getPath());
                        // Finds this conversation's dialogue row whose send user is the current
                        // user; greenDAO's unique() returns null when none matches and throws if
                        // several do.
                        DialogueModel d = dHelper.queryBuilder().where(
                                DialogueModelDao.Properties.SendUserId.eq(ShareCacheHelper.getUserId(mContext)),
                                DialogueModelDao.Properties.DialoguleId.eq(chatItemModel.getDialoguleId())
                        ).unique();
                        if (d == null) {
                            // The disturb list is cached as a JSON array string; a dialogue id
                            // found in it makes the last argument 1, otherwise 0.
                            JSONArray jsonArray = JSONArray.parseArray(ShareCacheHelper.getDisturbList(mContext));
                            Boolean isNoticeDisturb = jsonArray.contains(chatItemModel.getDialoguleId());
                            // A new row takes the message sender's avatar, nickname and id first,
                            // then the current user's cached profile and id, with the current time
                            // and a voice placeholder as preview text.
                            d = new DialogueModel(
                                    chatItemModel.getDialoguleId(),
                                    chatItemModel.getSendHeadImgUrl(),
                                    chatItemModel.getSendNickname(),
                                    chatItemModel.getSendUserId(),
                                    ShareCacheHelper.getUserInfo(mContext).getUserAvatar(),
                                    ShareCacheHelper.getUserInfo(mContext).getNickName(),
                                    ShareCacheHelper.getUserId(mContext),
                                    System.currentTimeMillis(),
                                    "[语音]",
                                    1001,
                                    isNoticeDisturb ? 1 : 0);
                        } else {
                            JSONArray jsonArray = JSONArray.parseArray(ShareCacheHelper.getDisturbList(mContext));
                            Boolean isNoticeDisturb = jsonArray.contains(chatItemModel.getDialoguleId());
                            // An existing row is rewritten in place: its receive fields take the
                            // message sender and its send fields take the message receiver, so
                            // afterwards its send user id is the message's receiver id.
                            d.setReceiveHeadIcon(chatItemModel.getSendHeadImgUrl());
                            d.setReceiveUserName(chatItemModel.getSendNickname());
                            d.setReceiveUserId(chatItemModel.getSendUserId());
                            d.setSendHeadIcon(chatItemModel.getReceiveHeadImgUrl());
                            d.setSendUserName(chatItemModel.getReceiveNickname());
                            d.setSendUserId(chatItemModel.getReceiveUserId());
                            d.setRegister(System.currentTimeMillis());
                            d.setContent("[语音]");
                            d.setIsNoticeDisturb(isNoticeDisturb ? 1 : 0);

                        }
                        dHelper.saveOrUpdate(d);
                        break;
                    case "4":
                        // Image messages get only the local path, with no duration; the dialogue
                        // handling otherwise mirrors the voice branch, with an image placeholder
                        // as preview text.
                        chatItemModel.setFilePath(file.getPath());
                        DialogueModel dialogueModel = dHelper.queryBuilder().where(
                                DialogueModelDao.Properties.SendUserId.eq(ShareCacheHelper.getUserId(mContext)),
                                DialogueModelDao.Properties.DialoguleId.eq(chatItemModel.getDialoguleId())
                        ).unique();
                        if (dialogueModel == null) {
                            JSONArray jsonArray = JSONArray.parseArray(ShareCacheHelper.getDisturbList(mContext));
                            Boolean isNoticeDisturb = jsonArray.contains(chatItemModel.getDialoguleId());
                            dialogueModel = new DialogueModel(
                                    chatItemModel.getDialoguleId(),
                                    chatItemModel.getSendHeadImgUrl(),
                                    chatItemModel.getSendNickname(),
                                    chatItemModel.getSendUserId(),
                                    ShareCacheHelper.getUserInfo(mContext).getUserAvatar(),
                                    ShareCacheHelper.getUserInfo(mContext).getNickName(),
                                    ShareCacheHelper.getUserId(mContext),
                                    System.currentTimeMillis(),
                                    "[图片]",
                                    1001,
                                    isNoticeDisturb ? 1 : 0);
                        } else {
                            JSONArray jsonArray = JSONArray.parseArray(ShareCacheHelper.getDisturbList(mContext));
                            Boolean isNoticeDisturb = jsonArray.contains(chatItemModel.getDialoguleId());
                            dialogueModel.setReceiveHeadIcon(chatItemModel.getSendHeadImgUrl());
                            dialogueModel.setReceiveUserName(chatItemModel.getSendNickname());
                            dialogueModel.setReceiveUserId(chatItemModel.getSendUserId());
                            dialogueModel.setSendHeadIcon(chatItemModel.getReceiveHeadImgUrl());
                            dialogueModel.setSendUserName(chatItemModel.getReceiveNickname());
                            dialogueModel.setSendUserId(chatItemModel.getReceiveUserId());
                            dialogueModel.setRegister(System.currentTimeMillis());
                            dialogueModel.setContent("[图片]");
                            dialogueModel.setIsNoticeDisturb(isNoticeDisturb ? 1 : 0);
                        }


                        dHelper.saveOrUpdate(dialogueModel);
                        break;
                }
                // Saved after the switch so that the stored record carries the local path (and
                // duration) set above.
                cHelper.saveOrUpdate(chatItemModel);
                // Events are posted only after both saves; ReceivedMsg carries the message object
                // itself.
                EventBus.getDefault().post(new PubEvent.ReceivedMsg(chatItemModel));
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                EventBus.getDefault().post(new PubEvent.UpdateUnreadMsg());
                // ShowMessagePageEvent(true) is posted only when the last activity reported by
                // ActivityUtil is not a MessageActivity.
                if (!(ActivityUtil.getInstance().getLastElement() instanceof MessageActivity)) {
                    EventBus.getDefault().post(new PubEvent.ShowMessagePageEvent(true));
                }
            }
        });
    }
}
