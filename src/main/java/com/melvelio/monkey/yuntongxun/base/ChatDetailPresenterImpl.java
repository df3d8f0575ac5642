/*
 * Fetches one chat message from the server by id and stores it locally, and separately posts a
 * dialogue id with the current user id. For a text message, getMsgDetail saves the record and
 * writes the dialogue row straight away. For voice and image it hands the message to
 * DownloadMsgFile, which stores both only after the file arrives. The DB helpers and the
 * DownloadMsgFile are created in the constructor and reused by every request.
 */
package com.melvelio.monkey.yuntongxun.base;

import android.content.Context;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.helper.ChatRecordHelper;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;

import java.util.HashMap;
import java.util.Map;

public class ChatDetailPresenterImpl implements ChatDetailPresenter {
    private Context mContext;
    private DownloadMsgFile downloadMsgFile;
    private ChatRecordHelper cHelper;
    private DialogueHelper dHelper;

    public ChatDetailPresenterImpl(Context context) {
        this.mContext = context;
        cHelper = DbUtil.getChatRecordHelper();
        dHelper = DbUtil.getDialogueHelper();
        // The downloader gets this presenter's context, so it reads the same cached user data
        // through ShareCacheHelper.
        downloadMsgFile = new DownloadMsgFile(mContext);
    }


    @Override
    public void getMsgDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", id);
        // The response is parsed into a ChatItemModel, and only onSuccess acts on it.
        ApiRequest.getInstance().post("user/userAuth/completeUserIntro", map, new ResponseCallback<ChatItemModel>() {
            @Override
            public void onSuccess(ChatItemModel chatItemModel) {
                // The content type must be non-null, because a switch on a null String throws
                // NullPointerException; codes other than "1", "2" and "4" fall through and nothing
                // is stored.
                switch (chatItemModel.getContentType()) {
                    case "1"://文字类型
                        // Text needs no download, so the record is saved before the dialogue row
                        // is written.
                        cHelper.save(chatItemModel);
                        // Read once and passed as the dialogue's time argument.
                        Long time = System.currentTimeMillis();
                        if (ShareCacheHelper.getUserId(mContext).equals(chatItemModel.getReceiveUserId())) {
                        }
                        // The sender goes in the other side's fields and the current user in the
                        // local ones, and the text itself becomes the dialogue preview.
                        DialogueModel dialogueModel = new DialogueModel(
                                chatItemModel.getDialoguleId(),
                                chatItemModel.getSendHeadImgUrl(),
                                chatItemModel.getSendNickname(),
                                chatItemModel.getSendUserId(),
                                ShareCacheHelper.getUserInfo(mContext).getUserAvatar(),
                                ShareCacheHelper.getUserInfo(mContext).getNickName(),
                                ShareCacheHelper.getUserId(mContext),
                                time,
                                chatItemModel.getContent(),
                                1001,
                                0);
                        dHelper.saveOrUpdate(dialogueModel);
                        break;
                    case "2"://声音类型
                        // Voice and image records are not saved here; DownloadMsgFile saves them,
                        // along with the dialogue, after the file has downloaded.
                        downloadMsgFile.downLoadResource(chatItemModel);
                        break;
                    case "4"://图片类型
                        downloadMsgFile.downLoadResource(chatItemModel);
                        break;
                }
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {

            }
        });
    }

    @Override
    public void readMsg(String dialogueId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the dialogue id under the key "dialoguleId", together with the current user id
        // read from ShareCacheHelper.
        map.put("dialoguleId", dialogueId);
        map.put("userId", ShareCacheHelper.getUserId(mContext));
        ApiRequest.getInstance().post("user/userAuth/completeUserIntro", map, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean response) {

            }
        });
    }
}
