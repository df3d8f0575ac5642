/*
 * Receives instant-messaging events from the SDK chat manager, turns them into local chat records
 * and per-sender dialogue rows, and announces the changes over EventBus. Live messages go through
 * OnReceivedMessage, and desk messages are routed there too. Offline batches go through
 * onReceiveOfflineMessage. Both paths save text messages directly and update the dialogue, while
 * image and voice records are handed to DownloadMsgFile. Download results come back through
 * onDownloadMessageComplete, which either reports to the registered OnMessageReportCallback or
 * retries using the static syncMessage map. One lazily created instance holds the database helpers
 * and chat manager, and destroy() drops it so the next getInstance() builds a fresh one.
 */
package com.melvelio.monkey.yuntongxun.imsdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.ChatRecordHelper;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.job.JobBean;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.module.tabmessage.MessageActivity;
import com.melvelio.monkey.yuntongxun.base.ChatDetailPresenterImpl;
import com.melvelio.monkey.yuntongxun.base.DownloadMsgFile;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.melvelio.monkey.yuntongxun.tools.BeepManager;
import com.melvelio.monkey.yuntongxun.tools.DateUtils;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECMessageReadNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 即时通信事件接收
 */
public class IMChattingHelper implements OnChatReceiveListener,
        ECChatManager.OnDownloadMessageListener {
    public static final String GROUP_PRIVATE_TAG = "@priategroup.com";
    public static final String INTENT_ACTION_SYNC_MESSAGE = "com.yuntongxun.ecdemo_sync_message";

    private static final String TAG = "IMChattingHelper";
    private static IMChattingHelper sInstance;
    /**
     * Pending media downloads keyed by SDK message id. The map is static, so it outlives any
     * single instance, which is why destroy() clears it explicitly.
     */
    private static HashMap<String, SyncMsgEntry> syncMessage = new
            HashMap<String, SyncMsgEntry>();
    private OnMessageReportCallback mOnMessageReportCallback;


    private boolean isSyncOffline = false;
    private boolean isFirstSync = false;

    /**
     * Last offline-message count reported by the SDK through onOfflineMessageCount.
     */
    private int mHistoryMsgCount = 0;

    /**
     * Public so other code can read the value the SDK last passed to onServicePersonVersion.
     */
    public int mServicePersonVersion = 0;

    private Context mContext;
    private ECChatManager mChatManager;

    private ChatManagerListener mListener;
    private ChatDetailPresenterImpl chatDetailPresenter;
    private BeepManager beepManager;

    private ChatRecordHelper cHelper;
    private DialogueHelper dHelper;
    private DownloadMsgFile downloadMsgFile;

    /**
     * Everything is captured once when the singleton is built: the application context, the SDK's
     * current chat manager, and the two database helpers. BaseActivity.getInstance() is read at
     * that moment, so the beep manager gets whatever that call returns when the first instance is
     * created.
     */
    private IMChattingHelper() {
        mContext = App.getInstance();
        mChatManager = SDKCoreHelper.getECChatManager();
        mListener = new ChatManagerListener();
        chatDetailPresenter = new ChatDetailPresenterImpl(App.getInstance());
        beepManager = new BeepManager(BaseActivity.getInstance());
        cHelper = DbUtil.getChatRecordHelper();
        dHelper = DbUtil.getDialogueHelper();
        downloadMsgFile = new DownloadMsgFile(mContext);
    }

    /**
     * Creates the instance on first call and returns that same one until destroy() sets sInstance
     * back to null.
     */
    public static IMChattingHelper getInstance() {
        if (sInstance == null) {
            sInstance = new IMChattingHelper();
        }
        return sInstance;
    }

    /**
     * 重新获取ECChatManager
     */
    private void checkChatManager() {
        // Replaces the cached manager with whatever SDKCoreHelper currently returns, including
        // after destroy() has nulled it.
        mChatManager = SDKCoreHelper.getECChatManager();
    }

    /**
     * 上层接口销毁相关数据
     */
    public void destroy() {
        // Because sInstance is cleared, a later getInstance() re-reads the chat manager and
        // rebuilds every helper. The static map must be emptied here, or its entries would carry
        // over into the next instance.
        if (syncMessage != null) {
            syncMessage.clear();
        }
        mListener = null;
        mChatManager = null;
        isFirstSync = false;
        sInstance = null;
    }

    /**
     * Handles one live message. It looks up this sender's dialogue, plays the alert unless the
     * sender is muted, and fills a ChatItemModel. Text messages are then stored and their dialogue
     * refreshed, while image and voice messages go to the downloader. Any exception in the body is
     * printed and the message is dropped without being saved.
     */
    @Override
    public void OnReceivedMessage(ECMessage msg) {
        if (msg == null) {
            return;
        }
        try {
            // Dialogue rows are matched with the local user as SendUserId and the sender id as
            // DialoguleId. unique() yields null when this sender has no row yet.
            DialogueModel dialogueModel = (DialogueModel) dHelper
                    .queryBuilder()
                    .where(DialogueModelDao.Properties.SendUserId.eq(ShareCacheHelper.getUserId(mContext)),
                            DialogueModelDao.Properties.DialoguleId.eq(msg.getForm()))
                    .unique();
            // The mute list is a JSON array string of sender ids. The alert plays only if the
            // sender is absent from it and either no dialogue exists or its isNoticeDisturb is 0.
            // For example, a listed sender never triggers sound, whatever its row says.
            boolean isDistrube = JSONArray.parseArray(ShareCacheHelper.getDisturbList(mContext)).contains(msg.getForm());
            if (!isDistrube) {
                if (dialogueModel == null || dialogueModel.getIsNoticeDisturb() == 0) {
                    beepManager.playBeepSoundAndVibrate();
                }
            }
            String content;
            final ChatItemModel chatItemModel = new ChatItemModel();
            // The SDK message id becomes the record id, which is the key onReceiveMessageNotify
            // later uses to mark the record read.
            chatItemModel.setId(msg.getMsgId());
            chatItemModel.setSending(false);
            // The receiving side of every record is the local user, taken from the cached user
            // info.
            chatItemModel.setReceiveHeadImgUrl(ShareCacheHelper.getUserInfo(mContext).getUserAvatar());
            chatItemModel.setReceiveNickname(ShareCacheHelper.getUserInfo(mContext).getNickName());
            /**
             * 默认未读
             */
            chatItemModel.setReadMsg("0");
            // The whole SDK message is kept as JSON next to the fields extracted from it.
            chatItemModel.setEcMsgJson(JSONObject.toJSONString(msg));
            try {
                // Sender avatar and nickname come from the userData JSON. If userData is missing
                // or not an object, the cast or lookup throws and both fall back to empty strings,
                // so the message is still processed.
                Object o = JSON.parseObject(msg.getUserData());
                chatItemModel.setSendHeadImgUrl(((JSONObject) o).getString("userAvatar"));
                chatItemModel.setSendNickname(((JSONObject) o).getString("nickName"));
            } catch (Exception e) {
                e.printStackTrace();
                chatItemModel.setSendHeadImgUrl("");
                chatItemModel.setSendNickname("");
            }

            chatItemModel.setReadFlag(0);
            chatItemModel.setSendUserId(msg.getForm());
            chatItemModel.setReceiveUserId(ShareCacheHelper.getUserId(mContext));
            // Live messages keep the SDK timestamp as their message time, while Register records
            // when this device processed them.
            chatItemModel.setMsgTime(DateUtils.formatDefault(new Date(msg.getMsgTime())));
            /**
             * 设置这条数据的会话ID
             */
            chatItemModel.setDialoguleId(msg.getForm());
            chatItemModel.setRegister(DateUtils.formatDefault(new Date()));
            /**
             * 根据不同的消息类型，分别进行消息体的记录存储
             * 包括 语音、文字、图片消息记录的存储
             */
            if (msg.getType() == ECMessage.Type.TXT) {
                ECTextMessageBody body = (ECTextMessageBody) msg.getBody();

                // Unlike the guarded parse above, this call is not caught locally. A text message
                // whose userData is not valid JSON aborts at this point, before it is saved.
                JSONObject userDataObj = JSON.parseObject(msg.getUserData());
                // mType picks the record kind. "project" stores the raw mTypeData JSON as content
                // type 8, and "service" does the same as type 9. Anything else, including missing
                // userData, stores the plain text body as type 1.
                String mType = userDataObj == null ? null : userDataObj.getString("mType");
                boolean isProject = false;
                boolean isProduct = false;
                if (mType != null && mType.equals("project")) {
                    isProject = true;
                } else if (mType != null && mType.equals("service")) {
                    isProduct = true;
                }
                if (isProject) {
                    // The chat record keeps the raw mTypeData JSON, while the dialogue preview is
                    // a tag plus the project name parsed from it.
                    String mTypeData = JSON.parseObject(msg.getUserData()).getString("mTypeData");
                    JobBean jobBean = JSON.parseObject(mTypeData, JobBean.class);
                    chatItemModel.setContent(mTypeData);
                    chatItemModel.setContentType("8");

                    content = "[项目]" + jobBean.getProjectName();
                } else if (isProduct) {
                    String mTypeData = JSON.parseObject(msg.getUserData()).getString("mTypeData");
                    // The parsed product detail is wrapped in a ServiceDetailBean only so its
                    // product name can be read for the preview.
                    ServiceDetailBean detailBean = new ServiceDetailBean();
                    ServiceDetailBean.ProductDetail productDetail = JSON.parseObject(mTypeData, ServiceDetailBean.ProductDetail.class);
                    detailBean.setProductDetail(productDetail);
                    chatItemModel.setContent(mTypeData);
                    chatItemModel.setContentType("9");
                    content = "[服务]" + detailBean.getProductDetail().getProductName();
                } else {
                    chatItemModel.setContent(body.getMessage());
                    chatItemModel.setContentType("1");
                    content = chatItemModel.getContent();
                }
                /**
                 * 保存到本地记录数据中
                 */
                cHelper.save(chatItemModel);
                /**
                 * 同时刷新会话的数据，在会话Tab栏目中显示最后一条数据
                 */
                if (dialogueModel == null) {
                    // Only the first text message from a sender creates a dialogue row. It is
                    // stamped with the current time, uses the preview text, and takes its mute
                    // flag from the mute list. Later messages update that row in place.
                    dialogueModel = new DialogueModel(chatItemModel.getDialoguleId(),
                            chatItemModel.getSendHeadImgUrl(),
                            chatItemModel.getSendNickname(),
                            chatItemModel.getSendUserId(),
                            chatItemModel.getReceiveHeadImgUrl(),
                            chatItemModel.getReceiveNickname(),
                            chatItemModel.getReceiveUserId(),
                            System.currentTimeMillis(),
                            content,
                            1001,
                            isDistrube ? 1 : 0);
                } else {
                    // In the stored dialogue, the receive fields hold the remote sender and the
                    // send fields hold the local user. That matches the query that matches
                    // SendUserId to the current user.
                    dialogueModel.setReceiveHeadIcon(chatItemModel.getSendHeadImgUrl());
                    dialogueModel.setReceiveUserName(chatItemModel.getSendNickname());
                    dialogueModel.setReceiveUserId(chatItemModel.getSendUserId());

                    dialogueModel.setSendHeadIcon(chatItemModel.getReceiveHeadImgUrl());
                    dialogueModel.setSendUserName(chatItemModel.getReceiveNickname());
                    dialogueModel.setSendUserId(chatItemModel.getReceiveUserId());

                    // Register is reset to now on every message, and the mute flag is re-synced
                    // from the current list each time.
                    dialogueModel.setRegister(System.currentTimeMillis());
                    dialogueModel.setContent(content);
                    dialogueModel.setIsNoticeDisturb(isDistrube ? 1 : 0);
                }
                // saveOrUpdate is used because the row may be new or already stored.
                dHelper.saveOrUpdate(dialogueModel);

                // These three events are posted only for text messages. The image and voice
                // branches below post none of them themselves.
                EventBus.getDefault().post(new PubEvent.ReceivedMsg(chatItemModel));
                //消息列表界面，刷新会话消息数据
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                //首页消息模块，更新未读消息条数
                EventBus.getDefault().post(new PubEvent.UpdateUnreadMsg());
            } else if (msg.getType() == ECMessage.Type.IMAGE) {
                ECImageMessageBody body = (ECImageMessageBody) msg.getBody();
                // Image and voice records hold the remote URL as content, as types 4 and 2
                // respectively. They are not saved here, and the dialogue row is not touched in
                // these branches.
                chatItemModel.setContent(body.getRemoteUrl());
                chatItemModel.setContentType("4");
                downloadMsgFile.downLoadResource(chatItemModel);

            } else if (msg.getType() == ECMessage.Type.VOICE) {
                ECVoiceMessageBody body = (ECVoiceMessageBody) msg.getBody();
                chatItemModel.setContent(body.getRemoteUrl());
                chatItemModel.setContentType("2");
                downloadMsgFile.downLoadResource(chatItemModel);

            }
            //不在消息页面时，设置提示信息通知新消息的到来
            if (!(ActivityUtil.getInstance().getLastElement() instanceof MessageActivity)) {
                EventBus.getDefault().post(new PubEvent.ShowMessagePageEvent(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onOfflineMessageCount(int mount) {
        mHistoryMsgCount = mount;
    }

    @Override
    public int onGetOfflineMessage() {
        return -1;
    }

    /**
     * Processes an offline batch with the per-message logic of OnReceivedMessage, but with several
     * differences. One alert sounds for the whole batch, regardless of mute settings. The receiver
     * nickname comes from the cached nick, and message time is set to now. The dialogue is looked
     * up only for text messages. A single try wraps the loop, so an exception on one message also
     * skips every later one.
     */
    @Override
    public void onReceiveOfflineMessage(List<ECMessage> msgs) {
        try {
            beepManager.playBeepSoundAndVibrate();
            // The receiver avatar is read once for the batch and becomes an empty string when no
            // user info is cached.
            String receiveLogo = ShareCacheHelper.getUserInfo(mContext) == null ? "" : ShareCacheHelper.getUserInfo(mContext).getUserAvatar();
            for (int i = 0; i < msgs.size(); i++) {
                ECMessage msg = msgs.get(i);

                String content;
                final ChatItemModel chatItemModel = new ChatItemModel();
                chatItemModel.setId(msg.getMsgId());
                chatItemModel.setSending(false);
                chatItemModel.setReceiveHeadImgUrl(receiveLogo);
                chatItemModel.setReceiveNickname(ShareCacheHelper.getCacheNick(mContext));
                /**
                 * 默认未读
                 */
                chatItemModel.setReadMsg("0");
                chatItemModel.setEcMsgJson(JSONObject.toJSONString(msg));
                try {
                    Object o = JSON.parseObject(msg.getUserData());
                    chatItemModel.setSendHeadImgUrl(((JSONObject) o).getString("userAvatar"));
                    chatItemModel.setSendNickname(((JSONObject) o).getString("nickName"));
                } catch (Exception e) {
                    e.printStackTrace();
                    chatItemModel.setSendHeadImgUrl("");
                    chatItemModel.setSendNickname("");
                }

                chatItemModel.setReadFlag(0);
                chatItemModel.setSendUserId(msg.getForm());
                chatItemModel.setReceiveUserId(ShareCacheHelper.getUserId(mContext));
                // Offline records take the moment they are processed as their message time, not
                // the SDK timestamp.
                chatItemModel.setMsgTime(DateUtils.formatDefault(new Date()));
                /**
                 * 设置这条数据的会话ID
                 */
                chatItemModel.setDialoguleId(msg.getForm());
                chatItemModel.setRegister(DateUtils.formatDefault(new Date()));
                /**
                 * 根据不同的消息类型，分别进行消息体的记录存储
                 * 包括 语音、文字、图片消息记录的存储
                 */
                if (msg.getType() == ECMessage.Type.TXT) {
                    ECTextMessageBody body = (ECTextMessageBody) msg.getBody();

                    JSONObject userDataObj = JSON.parseObject(msg.getUserData());
                    String mType = userDataObj == null ? null : userDataObj.getString("mType");
                    boolean isProject = false;
                    boolean isProduct = false;
                    if (mType != null && mType.equals("project")) {
                        isProject = true;
                    } else if (mType != null && mType.equals("service")) {
                        isProduct = true;
                    }
                    if (isProject) {
                        String mTypeData = JSON.parseObject(msg.getUserData()).getString("mTypeData");
                        JobBean jobBean = JSON.parseObject(mTypeData, JobBean.class);
                        chatItemModel.setContent(mTypeData);
                        chatItemModel.setContentType("8");

                        content = "[项目]" + jobBean.getProjectName();
                    } else if (isProduct) {
                        String mTypeData = JSON.parseObject(msg.getUserData()).getString("mTypeData");
                        ServiceDetailBean detailBean = new ServiceDetailBean();
                        ServiceDetailBean.ProductDetail productDetail = JSON.parseObject(mTypeData, ServiceDetailBean.ProductDetail.class);
                        detailBean.setProductDetail(productDetail);
                        chatItemModel.setContent(mTypeData);
                        chatItemModel.setContentType("9");
                        content = "[服务]" + detailBean.getProductDetail().getProductName();
                    } else {
                        chatItemModel.setContent(body.getMessage());
                        chatItemModel.setContentType("1");
                        content = chatItemModel.getContent();
                    }
                    /**
                     * 保存到本地记录数据中
                     */
                    cHelper.save(chatItemModel);
                    /**
                     * 同时刷新会话的数据，在会话Tab栏目中显示最后一条数据
                     */
                    DialogueModel dialogueModel = (DialogueModel) dHelper
                            .queryBuilder()
                            .where(DialogueModelDao.Properties.SendUserId.eq(ShareCacheHelper.getUserId(mContext)),
                                    DialogueModelDao.Properties.DialoguleId.eq(msg.getForm()))
                            .unique();
                    if (dialogueModel == null) {
                        // The mute list is re-parsed for each text message, and the dialogue's
                        // flag is 1 exactly when the sender id is in it.
                        JSONArray disturbArr = JSONArray.parseArray(ShareCacheHelper.getDisturbList(mContext));
                        dialogueModel = new DialogueModel(chatItemModel.getDialoguleId(),
                                chatItemModel.getSendHeadImgUrl(),
                                chatItemModel.getSendNickname(),
                                chatItemModel.getSendUserId(),
                                chatItemModel.getReceiveHeadImgUrl(),
                                chatItemModel.getReceiveNickname(),
                                chatItemModel.getReceiveUserId(),
                                System.currentTimeMillis(),
                                content,
                                1001,
                                disturbArr.contains(msg.getForm()) ? 1 : 0);
                    } else {
                        JSONArray disturbArr = JSONArray.parseArray(ShareCacheHelper.getDisturbList(mContext));
                        dialogueModel.setReceiveHeadIcon(chatItemModel.getSendHeadImgUrl());
                        dialogueModel.setReceiveUserName(chatItemModel.getSendNickname());
                        dialogueModel.setReceiveUserId(chatItemModel.getSendUserId());

                        dialogueModel.setSendHeadIcon(chatItemModel.getReceiveHeadImgUrl());
                        dialogueModel.setSendUserName(chatItemModel.getReceiveNickname());
                        dialogueModel.setSendUserId(chatItemModel.getReceiveUserId());

                        dialogueModel.setRegister(System.currentTimeMillis());
                        dialogueModel.setContent(content);
                        dialogueModel.setIsNoticeDisturb(disturbArr.contains(msg.getForm()) ? 1 : 0);
                    }
                    dHelper.saveOrUpdate(dialogueModel);

                    // Events are posted per text message, so a batch holding 5 text messages posts
                    // 15 events in total.
                    EventBus.getDefault().post(new PubEvent.ReceivedMsg(chatItemModel));
                    //消息列表界面，刷新会话消息数据
                    EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                    //首页消息模块，更新未读消息条数
                    EventBus.getDefault().post(new PubEvent.UpdateUnreadMsg());
                } else if (msg.getType() == ECMessage.Type.IMAGE) {
                    ECImageMessageBody body = (ECImageMessageBody) msg.getBody();
                    chatItemModel.setContent(body.getRemoteUrl());
                    chatItemModel.setContentType("4");
                    downloadMsgFile.downLoadResource(chatItemModel);

                } else if (msg.getType() == ECMessage.Type.VOICE) {
                    ECVoiceMessageBody body = (ECVoiceMessageBody) msg.getBody();
                    chatItemModel.setContent(body.getRemoteUrl());
                    chatItemModel.setContentType("2");
                    downloadMsgFile.downLoadResource(chatItemModel);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOfflineMessageCompletion() {
    }

    @Override
    public void onServicePersonVersion(int version) {
        mServicePersonVersion = version;
    }

    @Override
    public void onSoftVersion(String version, int size) {
    }

    /**
     * Desk messages go through exactly the same storage and notification path as ordinary live
     * messages.
     */
    @Override
    public void onReceiveDeskMessage(ECMessage message) {
        OnReceivedMessage(message);
    }

    /**
     * Goes through getInstance(), so calling this creates the singleton if none exists.
     */
    public static boolean isSyncOffline() {
        return getInstance().isSyncOffline;
    }

    /**
     * Error code 200 counts as success, and the message is reported. Any other code removes the
     * pending entry from syncMessage and hands it to retryDownload. A failed message with no entry
     * is dropped.
     */
    @Override
    public void onDownloadMessageComplete(ECError error, ECMessage message) {
        if (error.errorCode == 200) {
            if (message == null) {
                return;
            }

            postDowloadMessageResult(message);
        } else {
            SyncMsgEntry entry = syncMessage.remove(message.getMsgId());
            if (entry == null) {
                return;
            }
            retryDownload(entry);
        }
    }

    /**
     * retryCount starts at 1, and retries stop once it reaches 3, so an entry is downloaded again
     * at most twice: count 1 becomes 2 and retries, 2 becomes 3 and retries, and 3 stops. The
     * entry is put back into the map so the next completion can find it again. It is stored even
     * when no chat manager is available to start the download.
     */
    private void retryDownload(SyncMsgEntry entry) {
        if (entry == null || entry.msg == null) {
            return;
        }
        if (entry.isRetryLimit()) {
            return;
        }
        entry.increase();
        if (mChatManager != null) {
            // The thumbnail flag chooses between fetching only the thumbnail and fetching the full
            // media file.
            if (entry.thumbnail) {
                mChatManager.downloadThumbnailMessage(entry.msg, this);
            } else {
                mChatManager.downloadMediaMessage(entry.msg, this);
            }
        }
        syncMessage.put(entry.msg.getMsgId(), entry);
    }

    /**
     * Forwards each non-null send result, with its error, to the report callback when one is
     * registered.
     */
    private class ChatManagerListener implements ECChatManager.OnSendMessageListener {

        @Override
        public void onSendMessageComplete(ECError error, ECMessage message) {
            if (message == null) {
                return;
            }

            if (message != null) {
                ECMessage.Type msgType = message.getType();
                if (msgType == ECMessage.Type.VOICE) {
                }
            }

            if (mOnMessageReportCallback != null) {
                mOnMessageReportCallback.onMessageReport(error, message);
            }
        }

        @Override
        public void onProgress(String msgId, int totalByte, int progressByte) {
        }
    }

    /**
     * Reports the downloaded message with a null error. If the message was tracked in syncMessage,
     * it also removes the entry and pushes it as a one-element list under its session id. Being
     * synchronized keeps two results from being posted through this method at the same time.
     */
    private synchronized void postDowloadMessageResult(ECMessage msg) {
        if (msg == null) {
            return;
        }
        if (mOnMessageReportCallback != null) {
            mOnMessageReportCallback.onMessageReport(null, msg);
        }

        SyncMsgEntry entry = syncMessage.remove(msg.getMsgId());
        if (entry != null) {
            boolean showNotice = entry.showNotice;
            if (mOnMessageReportCallback != null && entry.msg != null) {
                ArrayList<ECMessage> ms = new ArrayList<ECMessage>();
                ms.add(entry.msg);
                mOnMessageReportCallback.onPushMessage(entry.msg.getSessionId(), ms);
            }
        }
    }

    @Override
    public void onProgress(String msgId, int totalByte, int progressByte) {
    }


    /**
     * A media message awaiting download: whether to fetch its thumbnail, a notice flag, and the
     * counter retryDownload checks before each retry.
     */
    public class SyncMsgEntry {
        boolean showNotice = false;
        boolean thumbnail = false;
        ECMessage msg;
        private int retryCount = 1;

        public SyncMsgEntry(boolean noti, boolean thumb, ECMessage msg) {
            this.showNotice = noti;
            this.msg = msg;
            this.thumbnail = thumb;
        }

        public void increase() {
            retryCount++;
        }

        public boolean isRetryLimit() {
            return this.retryCount >= 3;
        }
    }

    /**
     * A DELETE notification only pings the callback with a null error and null message. A READ
     * notification marks the stored record with the notified id as read and posts ReadMsgEvent. A
     * READ for an id with no stored record changes nothing and posts nothing, and other
     * notification types are ignored.
     */
    @Override
    public void onReceiveMessageNotify(ECMessageNotify mMsgNotifyInfo) {
        if (mMsgNotifyInfo.getNotifyType() == ECMessageNotify.NotifyType.DELETE) {
            /**
             * 移除界面数据
             */
            LogUtil.d("onReceiveMessageNotify:DELETE");
            if (mOnMessageReportCallback != null) {
                mOnMessageReportCallback.onMessageReport(null, null);
            }
        } else if (mMsgNotifyInfo.getNotifyType() == ECMessageNotify.NotifyType.READ) {//消息已读
            LogUtil.d("onReceiveMessageNotify:READ");
            // The cast relies on READ notifications being delivered as ECMessageReadNotify
            // objects.
            ECMessageReadNotify readNotify = (ECMessageReadNotify) mMsgNotifyInfo;
            ChatItemModel itemModel = (ChatItemModel) cHelper.queryBuilder().where(ChatItemModelDao.Properties.Id.eq(mMsgNotifyInfo.getMsgId())).unique();
            if (itemModel != null) {
                itemModel.setReadMsg("1");
                cHelper.saveOrUpdate(itemModel);
                //服务端通知消息已读
                EventBus.getDefault().post(new PubEvent.ReadMsgEvent(readNotify.getSender(), readNotify.getMsgId()));
            }

        }
    }

    /**
     * onMessageReport receives send, download and deletion results, with a deletion sending null
     * for both arguments. onPushMessage receives tracked downloaded messages grouped under their
     * session id.
     */
    public interface OnMessageReportCallback {
        public void onMessageReport(ECError error, ECMessage msg);

        public void onPushMessage(String sessionId, List<ECMessage> msgs);
    }

    /**
     * Group notice messages are accepted and ignored.
     */
    @Override
    public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice) {
    }
}
