/*
 * Runs a one-to-one chat screen: rows come from the local database in pages of 20 and sit
 * newest-first in a reversed RecyclerView, so index 0 is the newest message. Each new send saves a
 * ChatItemModel with a random local id, inserts it at index 0, saves and announces the dialogue
 * summary, and hands ECChatManager an ECMessage carrying that id in its user data.
 * sendMessageListener finds the row by that id, settles its sending and resend state and re-stores
 * it under the SDK message id. EventBus subscribers feed in received messages, pictures, read
 * receipts, mute changes and clearing. initData relies on initView having set the helpers, userId,
 * dialogueModel and chatAdapter.
 */
package com.melvelio.monkey.yuntongxun.module.chatrecord;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.PermissionUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.IconFontTextView;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.ChatItemModelDao;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.ChatRecordHelper;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.BasePagerBean;
import com.melvelio.monkey.model.bean.job.JobBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.module.userinfo.preview.PreviewActivity;
import com.melvelio.monkey.utils.ChoosePhotoUtil;
import com.melvelio.monkey.utils.FileUtil;
import com.melvelio.monkey.utils.SoftHideKeyBoardUtil;
import com.melvelio.monkey.yuntongxun.chat.AlbumActivity;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;
import com.melvelio.monkey.yuntongxun.chat.FaceListener;
import com.melvelio.monkey.yuntongxun.chat.FaceRelativeLayout;
import com.melvelio.monkey.yuntongxun.chat.VoicePlayUtils;
import com.melvelio.monkey.yuntongxun.chat.model.PictureModel;
import com.melvelio.monkey.yuntongxun.chat.widget.IosActionSheetDialog;
import com.melvelio.monkey.yuntongxun.chatsetting.ChatSettingActivity;
import com.melvelio.monkey.yuntongxun.imsdk.SDKCoreHelper;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.melvelio.monkey.yuntongxun.tools.DateUtils;
import com.melvelio.monkey.yuntongxun.tools.ECMessageUtil;
import com.melvelio.monkey.yuntongxun.tools.FileManager;
import com.melvelio.monkey.yuntongxun.tools.JNHDbUtil;
import com.melvelio.monkey.yuntongxun.tools.ObjectUtils;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the adapter's item callback (taps, long presses, resend, avatar taps) and as the view
 * for ChooseProjectPresenter. It is registered on EventBus from onCreate to onDestroy, and its
 * subscribers all run on the main thread.
 */
public class ChatActivity extends BaseActivity implements ChatAdapter.ChatItemClick, IChooseProjectView {

    @BindView(R.id.tv_right)
    IconFontTextView tvRight;
    /**
     * Static, so the value is shared by every instance. It is set once, after the first layout of
     * FaceRelativeLayout, to the height of chatting_bg_ll minus the height of FaceRelativeLayout,
     * and then handed to setRecordWindowHeigt.
     */
    public static int RecordWindowHeigt;


    @BindView(R.id.unreadTv)
    TextView unreadTv;
    @BindView(R.id.FaceRelativeLayout)
    FaceRelativeLayout mFaceRelativeLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.chatting_bg_ll)
    LinearLayout parentLayout;

    private ChatAdapter chatAdapter;
    /**
     * Ordered newest first: index 0 is the newest row and the last index is the oldest row loaded.
     * The same list is given to ChatAdapter at construction, and every change made here is
     * followed only by a notify call on chatAdapter, never by handing the adapter a new list.
     */
    private List<ChatItemModel> chatItemModels = new ArrayList<>();
    private DialogueModel dialogueModel;
    private ChatRecordHelper cHelper;
    private DialogueHelper dHelper;
    private String receiveName;
    private String receiveId;
    private String receiveAvatar;
    private String userId;
    private PermissionUtil permissionUtil;

    /**
     * page is the number of 20-row pages loaded so far. pageCount is worked out in getData as
     * count / 20 + 1, and count is the number of stored rows in this dialogue. Load-more stops
     * once page reaches pageCount.
     */
    private int page = 1;
    private int pageCount = 1;
    private int count = 0;
    private ChoosePhotoUtil choosePhotoUtil;
    /**
     * Unread rows counted when the screen opens. The banner shows only when this is above 10. A
     * tap on the banner scrolls to this position, and the scroll listener hides the banner once
     * the last visible position reaches it.
     */
    private int unreadMsgCount = 0;
    private String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * While true, the layout listener on parentLayout keeps the list on position 0. A touch or any
     * scroll-state change clears it. New sends and inserts set it back to true, and resend clears
     * it.
     */
    private boolean scrollToBottom = true;
    /**
     * A project ("10") or service ("11") preview card built from the launching intent. It is never
     * saved to the database. getData re-inserts it at tempModelIndex, and sendProject or
     * sendService set it to null, after which it is no longer re-inserted.
     */
    private ChatItemModel tempModel = null;
    private int tempModelIndex = 0;


    /**
     * The size of the first page of the other user's published list, as reported to showMyProject.
     * It is passed to the settings screen as "jobs" and stays 0 until that result arrives.
     */
    private int jobBeanSize;


    @Override
    protected int setLayout() {
        return R.layout.ytx_activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * changeType 0 means a row was inserted at position. Any other value means the row at position
     * changed in place. Callers must already have changed chatItemModels before they call this.
     */
    private void updateItem(int changeType, int position) {
        if (changeType == 0) {
            chatAdapter.notifyItemInserted(position);
        } else {
            chatAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Because the layout is reversed, position 0 is the newest row at the bottom. The smooth
     * scroll is posted with a 300 ms delay on a Handler bound to the calling thread, which is the
     * main thread for every caller here. This method shares its name with the scrollToBottom field
     * but does not read or change it.
     */
    private void scrollToBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 300);
    }

    /**
     * The subscription is removed in onDestroy, so an activity destroyed without finish being
     * called (a configuration change, or the system freeing it) is unregistered too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

        // May be null if the SDK is not ready yet. The EcsdkSuccess subscriber fills it in later,
        // and sendMessage checks it before use.
        manager = SDKCoreHelper.getECChatManager();
        initListener();
        permissionUtil = new PermissionUtil(mContext);

        // When the storage permission is missing, the user goes to the app's settings page if a
        // rationale should be shown, and gets the system request dialog otherwise. Setup carries
        // on either way without waiting for an answer.
        if (!permissionUtil.getIsPermission(storagePermission)) {
            if (permissionUtil.shouldShowRequestPermissionRationale(storagePermission)) {
                ToastUtil.showMessage("请在设置中开启手机存储权限");
                permissionUtil.toAppDetail(mContext);
            } else {
                permissionUtil.requestPermission(storagePermission);
            }
        }
        choosePhotoUtil = new ChoosePhotoUtil(mContext);
        // dialogueModel is read here without a check. initView's call to initDialogue must already
        // have run.
        tvTitle.setText(dialogueModel.getReceiveUserName());

        // Counts this user's rows in the dialogue whose ReadFlag is 0. This must happen before the
        // updateChatIsRead call below marks them read. For example, 12 unread rows show the banner
        // with the number 12, while 8 unread rows keep it hidden.
        unreadMsgCount = cHelper.queryBuilder()
                .where(ChatItemModelDao.Properties.ReadFlag.eq(0),
                        ChatItemModelDao.Properties.UserId.eq(userId),
                        ChatItemModelDao.Properties.DialoguleId.eq(dialogueModel.getDialoguleId()))
                .list().size();
        unreadTv.setVisibility(unreadMsgCount > 10 ? View.VISIBLE : View.GONE);
        unreadTv.setText("您有" + unreadMsgCount + "条未读消息");

        JNHDbUtil.updateChatIsRead(mContext, dialogueModel.getDialoguleId());


        getData();
        // The other user's published projects, counted for the chat settings ("TA的项目").
        new ChooseProjectPresenter(this).getUserPulishList(receiveId, 1);

        // After 500 ms, when the first page has had time to be laid out, read receipts go out for
        // every position from the newest row up to the last visible one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int end = layoutManager.findLastVisibleItemPosition();
                setRead(0, end);
            }
        }, 500);

    }

    /**
     * Builds or extends chatItemModels from the database. The preview card is taken out first so
     * that chatItemModels.size() counts only stored rows, because the offset below is worked out
     * from that size.
     */
    private void getData() {
        if (chatItemModels.size() > 0 && tempModel != null && chatItemModels.indexOf(tempModel) >= 0) {
            chatItemModels.remove(chatItemModels.indexOf(tempModel));
        }

        if (page == 1) {
            this.chatItemModels.clear();
        }
        count = cHelper.queryBuilder()
                .where(ChatItemModelDao.Properties.DialoguleId.eq(dialogueModel.getDialoguleId()),
                        ChatItemModelDao.Properties.UserId.eq(userId))
                .list().size();

        // For example, 45 rows give 45 / 20 + 1 = 3 and 40 rows also give 3. Integer division
        // rounds down, and one page is always added on top.
        pageCount = (count / 20) + 1;

        // The offset counts from the oldest row, so the next page ends just before the rows already
        // listed, which include messages sent or received since. With count = 45, page 1 reads
        // rows 25 to 44 and page 2 reads rows 5 to 24.
        int index = count - this.chatItemModels.size() - 20;
        // Reads a full page of 20 unless fewer rows remain unread. For example, with count = 45
        // and 40 rows already listed, index is -15, so num becomes 45 - 40 = 5.
        int num = index < 0 ? count - this.chatItemModels.size() : 20;

        List<ChatItemModel> tempNewestModels =
                cHelper.queryBuilder().offset(index).limit(num)
                        .where(ChatItemModelDao.Properties.DialoguleId.eq(dialogueModel.getDialoguleId()),
                                ChatItemModelDao.Properties.UserId.eq(userId))
                        .list();

        // The query returns the page oldest first. Reversing it puts the newest row first, so
        // appending it after the rows already listed keeps the whole list ordered newest to
        // oldest.
        Collections.reverse(tempNewestModels);
        chatItemModels.addAll(tempNewestModels);
        if (tempModel != null) {
            // The pending card goes back at tempModelIndex, which onSendMessageComplete raises
            // once per send. It keeps its place among the messages sent since it was shown, and
            // goes on top when the list holds fewer rows than that.
            chatItemModels.add(Math.min(tempModelIndex, chatItemModels.size()), tempModel);
        }

        // The full refresh goes through the handler, so notifyDataSetChanged runs as a separate
        // message on the main thread rather than inside this call. loadMoreComplete then ends the
        // adapter's loading state for this page.
        handler.sendEmptyMessage(1);
        chatAdapter.loadMoreComplete();
    }

    @Override
    protected void initView() {
        // The helpers are set up here rather than in initData because initDialogue, which is
        // called further down in this method, queries dHelper.
        cHelper = DbUtil.getChatRecordHelper();
        dHelper = DbUtil.getDialogueHelper();

        SoftHideKeyBoardUtil.assistActivity(ChatActivity.this);
        try {
            mFaceRelativeLayout.initVoiceRecordWindow();
            mFaceRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        // removeOnGlobalLayoutListener needs API 16, which the annotation
                        // declares. The listener removes itself on its first call, so the record
                        // window height is measured once, from the first full layout.
                        @TargetApi(16)
                        @Override
                        public void onGlobalLayout() {
                            mFaceRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            RecordWindowHeigt = findViewById(R.id.chatting_bg_ll).getHeight() - mFaceRelativeLayout.getHeight();
                            mFaceRelativeLayout.setRecordWindowHeigt(RecordWindowHeigt);
                        }
                    });
        } catch (Exception e) {
            // A failure while setting up the record window is only printed, and the rest of
            // initView still runs.
            e.printStackTrace();
        }

        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The list is pinned to the newest message on every layout pass until the
                        // user touches or scrolls it. A send sets the flag back to true. It scrolls
                        // only when not there yet, as each scroll asks for another layout pass.
                        if (scrollToBottom && recyclerView.canScrollVertically(1)) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                });
        mFaceRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前窗口可视区的大小
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取整个屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //如果可视区域高度小于整个屏幕的高度,则判断为软键盘
                boolean showKeyBoard = screenHeight - r.bottom > (screenHeight / 3);
                if (showKeyBoard) {
                    scrollToBottom();
                }
            }
        });

        receiveId = getIntent().getStringExtra("USER_ID");
        receiveName = getIntent().getStringExtra("NICKNAME");
        receiveAvatar = getIntent().getStringExtra("AVATAR");

        // A project from the intent becomes an unsent preview card of type "10", stamped with the
        // current time and the local user as sender. If a serviceBean is also present, the block
        // below replaces this card with a type "11" card.
        if (getIntent().getSerializableExtra("projectBean") != null) {
            tempModel = new ChatItemModel();
            ProjectDetailBean bean = (ProjectDetailBean) getIntent().getSerializableExtra("projectBean");
            tempModel.setSendUserId(ShareCacheHelper.getUserId(mContext));
            tempModel.setContent(JSON.toJSONString(bean));
            tempModel.setMsgTime(DateUtils.formatDefault(new Date()));
            tempModel.setContentType("10");
        }

        if (getIntent().getSerializableExtra("serviceBean") != null) {
            tempModel = new ChatItemModel();
            ServiceDetailBean bean = (ServiceDetailBean) getIntent().getSerializableExtra("serviceBean");
            tempModel.setSendUserId(ShareCacheHelper.getUserId(mContext));

            tempModel.setContent(JSON.toJSONString(bean.getProductDetail()));
            tempModel.setMsgTime(DateUtils.formatDefault(new Date()));
            tempModel.setContentType("11");

        }
        // userId must be set before initDialogue, whose query filters on it.
        userId = ShareCacheHelper.getUserId(mContext);
        initDialogue();
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(mContext);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout with stack-from-end draws position 0 at the bottom. The newest row
        // therefore sits at the bottom, and the last positions, which hold the oldest loaded rows,
        // are at the top.
        linearlayoutmanager.setStackFromEnd(true);
        linearlayoutmanager.setReverseLayout(true);
        linearlayoutmanager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearlayoutmanager);
        chatAdapter = new ChatAdapter(mContext, chatItemModels);
        chatAdapter.setChatItemClick(this);
        chatAdapter.setReceiveHeadIcon(dialogueModel.getReceiveHeadIcon());
        recyclerView.setAdapter(chatAdapter);
        // Load-more is bound to requestLoadMoreListener, which pages older rows in through
        // getData.
        chatAdapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);

        // Any touch stops the bottom pin and closes the function panel, the face panel and the
        // soft keyboard. Returning false leaves the event to the RecyclerView, so scrolling still
        // works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToBottom = false;
                mFaceRelativeLayout.hideFunctionView();
                mFaceRelativeLayout.hideFaceView();
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        // This runs on every scroll-state change, not only when the list comes to rest, and each
        // run sends read receipts for the visible range. The banner hides only when the list is
        // idle and the last visible position reaches unreadMsgCount. For example, with 12 unread
        // rows it hides once position 12 is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollToBottom = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int end = layoutManager.findLastVisibleItemPosition();
                int start = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && end >= unreadMsgCount) {
                    unreadTv.setVisibility(View.GONE);
                }
                setRead(start, end);

            }
        });

    }

    /**
     * Sends a read receipt for each received row in the inclusive range start to end. Positions
     * outside the list, such as the -1 that findFirstVisibleItemPosition gives for an empty list,
     * are skipped. The user's own rows are skipped, and so are rows whose readMsg is already set
     * to something other than "0".
     */
    private void setRead(int start, int end) {
        for (int i = start; i < end + 1; i++) {
            if (i >= chatItemModels.size() || i < 0) {
                continue;
            }
            if (userId.equals(chatItemModels.get(i).getSendUserId())) {
                continue;
            }
            LogUtil.d("setRead:start");
            if (StringUtil.isNullOrEmpty(chatItemModels.get(i).getReadMsg())
                    || chatItemModels.get(i).getReadMsg().equals("0")) {
                LogUtil.d("setRead:createECMessage");
                try {
                    // The SDK message is rebuilt field by field from the JSON stored in ecMsgJson.
                    // Any failure, such as a null JSON string or a missing numeric field, is
                    // caught inside the loop, so only that row is skipped.
                    ECMessage msg = ECMessage.createECMessage(ECMessageUtil.getMessageType(chatItemModels.get(i).getContentType()));
                    JSONObject jsonObject = JSON.parseObject(chatItemModels.get(i).getEcMsgJson());
                    msg.setBody(JSON.parseObject(jsonObject.getString("body"), ECMessageBody.class));
                    msg.setNickName(jsonObject.getString("nickName"));
                    msg.setIsRead(jsonObject.getBoolean("isRead"));
                    msg.setMsgTime(jsonObject.getLong("msgTime"));
                    msg.setId(jsonObject.getLong("id"));
                    msg.setTo(jsonObject.getString("to"));
                    msg.setFrom(jsonObject.getString("form"));
                    msg.setSessionId(jsonObject.getString("sessionId"));
                    msg.setMsgId(jsonObject.getString("msgId"));
                    msg.setAnonymity(jsonObject.getBoolean("anonymity"));
                    msg.setOffset(jsonObject.getInteger("offset"));
                    msg.setUserData(jsonObject.getString("userData"));
                    msg.setVersion(jsonObject.getInteger("version"));
                    msg.setDirection(ECMessageUtil.getDirection(jsonObject.getString("direction")));
                    msg.setMsgStatus(ECMessageUtil.getMessageStatus(jsonObject.getString("msgStatus")));
                    // The row itself is captured for the callback, as an insert at index 0 before
                    // the callback runs shifts the indexes.
                    final ChatItemModel temp = chatItemModels.get(i);
                    manager.readMessage(msg, new ECChatManager.OnReadMessageListener() {
                        @Override
                        public void onReadMessageResult(ECError ecError, ECMessage ecMessage) {
                            LogUtil.d("setRead:ecError:" + ecError.errorCode);
                            // Only result code 200 marks the row read, both in memory and in the
                            // database. On any other code the row keeps readMsg "0" and is tried
                            // again on the next setRead call that covers it.
                            if (ecError.errorCode == 200) {
                                LogUtil.d("setRead:SUCCESS:" + temp.getContent());
                                temp.setReadMsg("1");
                                temp.setReadFlag(1);
                                cHelper.update(temp);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Takes the stored dialogue with receiveId, or builds a new one, and shows its mute state.
     */
    private void initDialogue() {
        // The dialogue id of a one-to-one chat is the other user's id, so the pair of the local
        // user and receiveId selects at most one stored dialogue.
        dialogueModel = dHelper.queryBuilder()
                .where(
                        DialogueModelDao.Properties.SendUserId.eq(userId),
                        DialogueModelDao.Properties.DialoguleId.eq(receiveId))
                .unique();
        // A new dialogue is built in memory only. It is first written by the saveOrUpdate call in
        // a send path. Its mute flag is 1 when receiveId appears in the cached mute list and 0
        // otherwise.
        if (dialogueModel == null) {
            dialogueModel = new DialogueModel();
            dialogueModel.setSendUserId(userId);
            dialogueModel.setMsgType(1001);
            dialogueModel.setSendUserName(ShareCacheHelper.getUserInfo(mContext) == null ? "" : ShareCacheHelper.getUserInfo(mContext).getNickName());
            dialogueModel.setSendHeadIcon(ShareCacheHelper.getUserInfo(mContext) == null ? "" : ShareCacheHelper.getUserInfo(mContext).getUserAvatar());

            dialogueModel.setReceiveUserName(receiveName);
            dialogueModel.setReceiveUserId(receiveId);
            dialogueModel.setReceiveHeadIcon(receiveAvatar);

            dialogueModel.setDialoguleId(receiveId);
            JSONArray discusList = JSONArray.parseArray(ShareCacheHelper.getDisturbList(mContext));
            if (discusList.contains(receiveId)) {
                dialogueModel.setIsNoticeDisturb(1);
            } else {
                dialogueModel.setIsNoticeDisturb(0);
            }

        } else {
            // A stored dialogue keeps its own fields but takes the name and avatar from the
            // current intent.
            dialogueModel.setReceiveUserName(receiveName);
            dialogueModel.setReceiveHeadIcon(receiveAvatar);
        }
        updateDisturb();
    }

    /**
     * The activity is reused for another contact. That contact's stored dialogue is taken, or a new
     * one built, so the previous contact's record and mute flag stay its own; then initData reloads
     * the list from page 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(" chat new intent ");
        receiveId = intent.getStringExtra("USER_ID");
        receiveName = intent.getStringExtra("NICKNAME");
        receiveAvatar = intent.getStringExtra("AVATAR");
        initDialogue();
        chatAdapter.setReceiveHeadIcon(receiveAvatar);
        page = 1;
        initData();
        // The list may have shrunk; the adapter must know before the next layout, not when the
        // refresh that getData posts arrives.
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * For example, with 45 rows pageCount is 3. The first two requests load pages 2 and 3, and the
     * third request turns load-more off and shows the end marker.
     */
    BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (page >= pageCount) {
                chatAdapter.setEnableLoadMore(false);
                chatAdapter.loadMoreEnd();
            } else {

                page += 1;
                getData();
            }
        }
    };

    @OnClick({R.id.iv_back_base, R.id.tv_right, R.id.unreadTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unreadTv:
                unreadTv.setVisibility(View.GONE);
                // The position counts from the newest row because the layout is reversed.
                recyclerView.smoothScrollToPosition(unreadMsgCount);
                break;
            case R.id.iv_back_base:
                finish();
                break;
            case R.id.tv_right:
                // The settings screen gets the dialogue object itself, along with the contact's
                // name, avatar and id and the project count from showMyProject.
                startActivity(new Intent(mContext, ChatSettingActivity.class)
                        .putExtra("dialogue", dialogueModel)
                        .putExtra("userName", receiveName)
                        .putExtra("jobs", jobBeanSize)
                        .putExtra("userHeader", receiveAvatar)
                        .putExtra("userId", receiveId));
                break;
        }
    }

    /**
     * 开启发送消息
     */
    public void initListener() {
        // Binds the input panel's actions to this activity. Text, voice and photo picking are
        // handled, while quick reply and the three call callbacks are left empty.
        mFaceRelativeLayout.setOnFaceListener(new FaceListener() {
            @Override
            public void onSendText(String text) {
                // The random UUID is the row's local id until send completion swaps it for the SDK
                // message id. It also goes into the message's user data as "mId", which is how
                // sendMessageListener finds this row.
                ChatItemModel model = new ChatItemModel();
                model.setId(UUID.randomUUID().toString());
                model.setSending(true);
                model.setReceiveHeadImgUrl(dialogueModel.getReceiveHeadIcon());
                model.setReceiveNickname(dialogueModel.getReceiveUserName());
                model.setSendHeadImgUrl(
                        ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                                ShareCacheHelper.getUserInfo(mContext).getUserAvatar()
                );
                model.setSendNickname(
                        ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                                ShareCacheHelper.getUserInfo(mContext).getNickName()
                );
                model.setReadFlag(1);
                model.setContent(text);
                model.setSendUserId(ShareCacheHelper.getUserId(mContext));
                model.setReceiveUserId(dialogueModel.getReceiveUserId());
                model.setMsgTime(DateUtils.formatDefault(new Date()));
                model.setDialoguleId(dialogueModel.getDialoguleId());
                model.setContentType("1");
                model.setRegister(DateUtils.formatDefault(new Date()));
                model.setReadMsg("0");
                // The row is saved and shown before the network send, with sending set to true, so
                // it appears at once. The dialogue summary is then refreshed, saved and announced
                // through UpdateDialogue.
                cHelper.save(model);
                chatItemModels.add(0, model);
                updateItem(0, 0);
                scrollToBottom();
                dialogueModel.setRegister(System.currentTimeMillis());
                dialogueModel.setContent(text);
                dHelper.saveOrUpdate(dialogueModel);
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                scrollToBottom = true;


                ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
                msg.setTo(dialogueModel.getReceiveUserId());

                msg.setNickName(dialogueModel.getSendUserName());
                JSONObject userData = new JSONObject();
                userData.put("userAvatar", dialogueModel.getSendHeadIcon());
                userData.put("nickName", dialogueModel.getSendUserName());
                userData.put("mId", model.getId());
                msg.setUserData(userData.toJSONString());
                // When isExpressionString reports true for the text, the push alert is set to a
                // fixed notice instead of being left unset.
                if (FaceConversionUtil.getInstace().isExpressionString(text)) {
                    msg.setApsAlert("你有一条新消息");
                }
                // 创建文本消息body
                ECTextMessageBody text2 = new ECTextMessageBody(text);
                msg.setBody(text2);
                sendMessage(msg);
            }

            @Override
            public void onSendVoice(String voicePath) {
                // Voice rows keep the recording path in both filePath and content. resend reads
                // content to rebuild the voice body.
                String duration = ObjectUtils.calculateVoiceTime(voicePath);
                ChatItemModel model = new ChatItemModel();
                model.setId(UUID.randomUUID().toString());
                model.setDuration(duration);
                model.setFilePath(voicePath);
                model.setSending(true);
                model.setReceiveHeadImgUrl(dialogueModel.getReceiveHeadIcon());
                model.setReceiveNickname(dialogueModel.getReceiveUserName());
                model.setSendHeadImgUrl(
                        ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                                ShareCacheHelper.getUserInfo(mContext).getUserAvatar()
                );
                model.setSendNickname(
                        ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                                ShareCacheHelper.getUserInfo(mContext).getNickName()
                );
                model.setReadFlag(1);
                model.setContent(voicePath);
                model.setSendUserId(ShareCacheHelper.getUserId(mContext));
                model.setReceiveUserId(dialogueModel.getReceiveUserId());
                model.setMsgTime(DateUtils.formatDefault(new Date()));
                model.setDialoguleId(dialogueModel.getDialoguleId());
                model.setContentType("2");
                model.setRegister(DateUtils.formatDefault(new Date()));
                model.setReadMsg("0");
                cHelper.save(model);
                chatItemModels.add(0, model);
                updateItem(0, 0);
                scrollToBottom();
                dialogueModel.setRegister(System.currentTimeMillis());
                dialogueModel.setContent("[语音]");
                dHelper.saveOrUpdate(dialogueModel);
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                scrollToBottom = true;

                ECMessage msg = ECMessage.createECMessage(ECMessage.Type.VOICE);
                msg.setTo(dialogueModel.getReceiveUserId());

                msg.setNickName(dialogueModel.getSendUserName());
                JSONObject userData = new JSONObject();
                userData.put("userAvatar", dialogueModel.getSendHeadIcon());
                userData.put("nickName", dialogueModel.getSendUserName());
                userData.put("mId", model.getId());
                msg.setUserData(userData.toJSONString());
                ECVoiceMessageBody imBody = new ECVoiceMessageBody(new File(voicePath), 0);
                msg.setBody(imBody);
                sendMessage(msg);
            }

            @Override
            public void onSelectPhoto() {
                // Started with startActivity, so no result for it comes back to onActivityResult.
                Intent intent = new Intent(ChatActivity.this, AlbumActivity.class);
                intent.putExtra("TYPE", "CHAT_ADD_PICTURE");
                intent.putExtra("PRE_COUNT", 0);
                startActivity(intent);
            }

            @Override
            public void onTakePhoto() {
                // The capture comes back through onActivityResult under
                // ChoosePhotoUtil.REQUEST_CAMERA, which reads choosePhotoUtil.getPhotoFile.
                choosePhotoUtil.doTakePhoto();
            }

            @Override
            public void onQuickReplyCall() {

            }

            @Override
            public void onVideoCall() {

            }

            @Override
            public void onVoiceCall() {

            }

            @Override
            public void onVoiceDIRECTCall() {

            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the face panel. The key is consumed only when hideFaceView returns
        // true; otherwise the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFaceRelativeLayout.hideFaceView()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Cancelled or failed results are ignored. Only the camera capture request is handled.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ChoosePhotoUtil.REQUEST_CAMERA:
                mFaceRelativeLayout.hideFunctionView();
                mFaceRelativeLayout.hideFaceView();
                // The photo is compressed before sending. A compression error is only logged, so
                // no row is created and nothing is sent.
                Luban.with(this)
                        .load(choosePhotoUtil.getPhotoFile())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                Log.d("Luban:", "onStart");
                            }

                            @Override
                            public void onSuccess(File file) {

                                // The file name is the last path segment of the compressed file. A
                                // copy is stored in the image directory as filePath, while content
                                // and the image body's local URL keep the compressed file's own
                                // path.
                                String fileName = file.getPath().split("/")[file.getPath().split("/").length - 1];
                                String localPath = FileManager.getInstance().getStorageImageDirectory() + fileName;
                                FileUtil.copyFile(file.getPath(), localPath);

                                ChatItemModel model = new ChatItemModel();
                                model.setId(UUID.randomUUID().toString());
                                model.setFilePath(localPath);
                                model.setSending(true);
                                model.setReceiveHeadImgUrl(dialogueModel.getReceiveHeadIcon());
                                model.setReceiveNickname(dialogueModel.getReceiveUserName());
                                model.setSendHeadImgUrl(ShareCacheHelper.getUserInfo(mContext) == null ? "" : ShareCacheHelper.getUserInfo(mContext).getUserAvatar());
                                model.setSendNickname(ShareCacheHelper.getUserInfo(mContext) == null ? "" : ShareCacheHelper.getUserInfo(mContext).getNickName());
                                model.setReadFlag(1);
                                model.setContent(file.getPath());
                                model.setSendUserId(ShareCacheHelper.getUserId(mContext));
                                model.setReceiveUserId(dialogueModel.getReceiveUserId());
                                model.setMsgTime(DateUtils.formatDefault(new Date()));
                                model.setDialoguleId(dialogueModel.getDialoguleId());
                                model.setContentType("4");
                                model.setRegister(DateUtils.formatDefault(new Date()));
                                model.setReadMsg("0");
                                cHelper.save(model);
                                chatItemModels.add(0, model);
                                updateItem(0, 0);
                                scrollToBottom();
                                dialogueModel.setRegister(System.currentTimeMillis());
                                dialogueModel.setContent("[图片]");
                                dHelper.saveOrUpdate(dialogueModel);
                                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                                scrollToBottom = true;


                                ECMessage msg = ECMessage.createECMessage(ECMessage.Type.IMAGE);
                                msg.setTo(dialogueModel.getReceiveUserId());

                                msg.setNickName(dialogueModel.getSendUserName());
                                JSONObject userData = new JSONObject();
                                userData.put("userAvatar", dialogueModel.getSendHeadIcon());
                                userData.put("nickName", dialogueModel.getSendUserName());
                                userData.put("mId", model.getId());
                                msg.setUserData(userData.toJSONString());
                                ECImageMessageBody text_1 = new ECImageMessageBody();
                                text_1.setFileName(fileName);
                                // The extension is everything after the last dot. For example,
                                // "a.b.jpg" gives "jpg", and a name with no dot gives the whole
                                // name, because lastIndexOf returns -1 and the substring starts at
                                // 0.
                                String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
                                text_1.setFileExt(fileExt);
                                text_1.setLocalUrl(file.getPath());

                                msg.setBody(text_1);
                                sendMessage(msg);

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d("Luban:", e.getMessage());
                            }
                        }).launch();

                break;
        }
    }

    @Override
    public void onClick(View view, ChatItemModel chatItemModel) {
        // Dispatch is by content type: "2" plays voice, "4" opens the image pager, "8" opens a
        // project and "9" opens a service. Any other type, including the preview types "10" and
        // "11", does nothing.
        switch (chatItemModel.getContentType()) {
            case "1":
                break;
            case "2":
                ImageView imageView = (ImageView) view.findViewById(R.id.voiceIv);
                VoicePlayUtils.ControlPlayVoice(chatItemModel.getFilePath(),
                        this, imageView,
                        chatItemModel.getSendUserId().equals(ShareCacheHelper.getUserId(mContext)));
                break;
            case "3":
                break;
            case "4":
                ArrayList<String> photoList = new ArrayList<>();
                int index = 0;
                // The loop walks from the oldest row to the newest, so the pager lists images in
                // time order. For example, with rows [img C, text, img B, img A] at indexes 0 to
                // 3, the list becomes A, B, C, and tapping B gives index 1.
                for (int i = chatItemModels.size() - 1; i >= 0; i--) {
                    if (chatItemModels.get(i).getContentType().equals("4")) {

                        photoList.add(chatItemModels.get(i).getContent());
                        if (chatItemModels.get(i).getId().equals(chatItemModel.getId())) {
                            index = photoList.size() - 1;
                        }
                    }
                }
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", photoList);
                intent.putExtra("image_index", index);
                ActivityUtil.getInstance().startActivity(mContext, intent);
                break;
            case "8":
                JobBean jobBean = JSON.parseObject(chatItemModel.getContent(), JobBean.class);
                H5Common.jumpToProjectDetail(mContext, jobBean.getProjectNo(), jobBean.getProjectState() + "");
                break;
            case "9":
                ServiceDetailBean serviceDetailBean = new ServiceDetailBean();
                serviceDetailBean.setProductDetail(JSON.parseObject(chatItemModel.getContent(), ServiceDetailBean.ProductDetail.class));
                H5Common.jumpToServiceDetail(mContext, serviceDetailBean.getProductDetail().getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onLongClick(View view, final ChatItemModel chatItemModel) {

        // Only text rows offer a menu. Its one item copies the trimmed content to the clipboard.
        switch (chatItemModel.getContentType()) {
            case "1":
                IosActionSheetDialog iosActionSheetDialog = new IosActionSheetDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true);
                iosActionSheetDialog.addSheetItem("复制", IosActionSheetDialog.SheetItemColor.Blue, new IosActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(chatItemModel.getContent().trim());
                        ToastUtil.showMessage("消息已复制到剪贴板");
                    }
                })
                        .show();
                break;
            case "2":
                break;
            case "3":
                break;
            case "4":
                break;
        }
    }


    /**
     * Resend works only with a network connection and for rows still in the list. The row is reset
     * to sending and re-stamped with the current time. scrollToBottom is cleared so the list is
     * not pinned. Types "1", "2", "4", "8" and "9" are sent again.
     */
    @Override
    public void resend(final ChatItemModel chatItemModel) {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            showToast(getString(R.string.error_net_connect));
            return;
        }
        final int index = chatItemModels.indexOf(chatItemModel);
        if (index < 0) {
            return;
        }
        // The row is changed in place, saved again and redrawn at its current index before the
        // message is rebuilt. sendMessageListener later finds it through the same id.
        chatItemModels.get(index).setShowResend(false);
        chatItemModels.get(index).setIsSending(true);
        chatItemModels.get(index).setMsgTime(DateUtils.formatDefault(new Date()));
        cHelper.saveOrUpdate(chatItemModels.get(index));
        updateItem(1, index);
        scrollToBottom = false;
        switch (chatItemModel.getContentType()) {
            case "8":
            case "9":
                // Project and service cards go out as text with a fallback body for clients that
                // cannot show them. The card data travels in the user data under "mType" and
                // "mTypeData".
                boolean project = "8".equals(chatItemModel.getContentType());
                ECMessage in = ECMessage.createECMessage(ECMessage.Type.TXT);
                in.setTo(dialogueModel.getReceiveUserId());

                in.setNickName(dialogueModel.getSendUserName());
                JSONObject userData = new JSONObject();
                userData.put("userAvatar", dialogueModel.getSendHeadIcon());
                userData.put("nickName", dialogueModel.getSendUserName());
                userData.put("mId", chatItemModel.getId());
                userData.put("mType", project ? "project" : "service");
                userData.put("mTypeData", chatItemModel.getContent());
                in.setUserData(userData.toJSONString());
                in.setApsAlert("你有一条新消息");
                // 创建文本消息body
                ECTextMessageBody text1 = new ECTextMessageBody("当前版本暂不支持查看此消息，请更新至最新版本");
                in.setBody(text1);
                sendMessage(in);
                dialogueModel.setRegister(System.currentTimeMillis());
                // The summary for a card is rebuilt by parsing the stored content back into a
                // JobBean or a ProductDetail.
                dialogueModel.setContent(project
                        ? "[项目]" + JSON.parseObject(chatItemModel.getContent(), JobBean.class).getProjectName()
                        : "[服务]" + JSON.parseObject(chatItemModel.getContent(), ServiceDetailBean.ProductDetail.class).getProductName());
                dHelper.saveOrUpdate(dialogueModel);
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                break;
            case "4":
                ECMessage send = ECMessage.createECMessage(ECMessage.Type.IMAGE);
                send.setTo(dialogueModel.getReceiveUserId());

                send.setNickName(dialogueModel.getSendUserName());
                JSONObject userData2 = new JSONObject();
                userData2.put("userAvatar", dialogueModel.getSendHeadIcon());
                userData2.put("nickName", dialogueModel.getSendUserName());
                userData2.put("mId", chatItemModel.getId());
                send.setUserData(userData2.toJSONString());
                ECImageMessageBody text_1 = new ECImageMessageBody();
                // Image rows resend from content, which holds the compressed file's path. The file
                // name and extension are worked out the same way as when the image was first sent.
                String imgPath = chatItemModel.getContent();
                String fileName = imgPath.split("/")[imgPath.split("/").length - 1];
                text_1.setFileName(fileName);
                String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
                text_1.setFileExt(fileExt);
                text_1.setLocalUrl(chatItemModel.getContent());
                send.setBody(text_1);
                sendMessage(send);

                dialogueModel.setRegister(System.currentTimeMillis());
                dialogueModel.setContent("[图片]");
                dHelper.saveOrUpdate(dialogueModel);
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                break;
            case "2":
                ECMessage imMessage = ECMessage.createECMessage(ECMessage.Type.VOICE);
                imMessage.setTo(dialogueModel.getReceiveUserId());

                imMessage.setNickName(dialogueModel.getSendUserName());
                JSONObject userData3 = new JSONObject();
                userData3.put("userAvatar", dialogueModel.getSendHeadIcon());
                userData3.put("nickName", dialogueModel.getSendUserName());
                userData3.put("mId", chatItemModel.getId());
                imMessage.setUserData(userData3.toJSONString());
                // Voice rows resend from content, which holds the recording path. The summary
                // becomes the fixed voice label.
                ECVoiceMessageBody imBody = new ECVoiceMessageBody(new File(chatItemModel.getContent()), 0);
                imMessage.setBody(imBody);
                sendMessage(imMessage);

                dialogueModel.setRegister(System.currentTimeMillis());
                dialogueModel.setContent("[语音]");
                dHelper.saveOrUpdate(dialogueModel);
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                break;
            case "1":
                ECMessage _msg = ECMessage.createECMessage(ECMessage.Type.TXT);
                _msg.setTo(dialogueModel.getReceiveUserId());

                _msg.setNickName(dialogueModel.getSendUserName());
                JSONObject userData4 = new JSONObject();
                userData4.put("userAvatar", dialogueModel.getSendHeadIcon());
                userData4.put("nickName", dialogueModel.getSendUserName());
                userData4.put("mId", chatItemModel.getId());

                _msg.setUserData(userData4.toJSONString());
                // 创建文本消息body
                ECTextMessageBody text1_1 = new ECTextMessageBody(chatItemModel.getContent());
                _msg.setBody(text1_1);
                sendMessage(_msg);


                dialogueModel.setRegister(System.currentTimeMillis());
                // The summary is the full text, with no limit on its length.
                dialogueModel.setContent(chatItemModel.getContent());
                dHelper.saveOrUpdate(dialogueModel);
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                break;
        }
    }

    @Override
    public void toUserInfo(ChatItemModel chatItemModel) {
        // Opens the profile of the row's sender, passing the sender's nickname and id.
        startActivity(new Intent(mContext, SpecialDetailActivity.class).putExtra("EXPERT_NAME",
                chatItemModel.getSendNickname()).putExtra("USER_ID",
                chatItemModel.getSendUserId()));
    }

    @Override
    public void toMyInfo() {
        mContext.startActivity(new Intent(mContext, PreviewActivity.class));
    }

    @Override
    public void sendProject(JobBean item) {
        // Clearing tempModel stops getData from putting the preview card back once a real card is
        // sent.
        tempModel = null;
        mFaceRelativeLayout.dismissBottomWindow();
        final ChatItemModel model = new ChatItemModel();
        model.setId(UUID.randomUUID().toString());
        model.setSending(true);
        model.setReceiveHeadImgUrl(dialogueModel.getReceiveHeadIcon());
        model.setReceiveNickname(dialogueModel.getReceiveUserName());
        model.setSendHeadImgUrl(
                ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                        ShareCacheHelper.getUserInfo(mContext).getUserAvatar()
        );
        model.setSendNickname(
                ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                        ShareCacheHelper.getUserInfo(mContext).getNickName()
        );
        model.setReadFlag(1);
        model.setReadMsg("0");

        JSONObject userData = new JSONObject();
        userData.put("userAvatar", dialogueModel.getSendHeadIcon());
        userData.put("nickName", dialogueModel.getSendUserName());
        userData.put("mId", model.getId());
        userData.put("mType", "project");
        userData.put("mTypeData", JSON.toJSONString(item));
        model.setContent(JSON.toJSONString(item));


        model.setSendUserId(ShareCacheHelper.getUserId(mContext));
        model.setReceiveUserId(dialogueModel.getReceiveUserId());
        model.setMsgTime(DateUtils.formatDefault(new Date()));
        model.setDialoguleId(dialogueModel.getDialoguleId());
        model.setContentType("8");
        model.setRegister(DateUtils.formatDefault(new Date()));
        cHelper.save(model);
        chatItemModels.add(0, model);
        updateItem(0, 0);
        scrollToBottom();

        dialogueModel.setRegister(System.currentTimeMillis());
        String msgStr = "[项目]" + item.getProjectName();
        // The list summary is capped. A string longer than 50 characters keeps its first 49 and
        // gains "...". For example, a 60-character string becomes 52 characters. The push alert
        // below uses the uncapped string.
        dialogueModel.setContent(msgStr.length() > 50 ? msgStr.substring(0, 49) + "..." : msgStr);
        dHelper.saveOrUpdate(dialogueModel);
        EventBus.getDefault().post(new PubEvent.UpdateDialogue());
        scrollToBottom = true;

        // Project cards travel as a text message. The body is a fixed fallback string, and the
        // card data goes in the user data under "mType" and "mTypeData".
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setTo(dialogueModel.getReceiveUserId());

        msg.setNickName(dialogueModel.getSendUserName());
        msg.setUserData(userData.toJSONString());

        msg.setApsAlert("[项目]" + item.getProjectName());
        ECTextMessageBody text = new ECTextMessageBody("当前版本暂不支持查看此消息，请更新至最新版本");

        msg.setBody(text);
        sendMessage(msg);
    }

    @Override
    public void sendService(ServiceDetailBean chatItemService) {
        // This follows the same steps as sendProject but caps only the push alert. The list
        // summary keeps the full product name.
        tempModel = null;
        mFaceRelativeLayout.dismissBottomWindow();
        final ChatItemModel model = new ChatItemModel();
        model.setId(UUID.randomUUID().toString());
        model.setSending(true);
        model.setReceiveHeadImgUrl(dialogueModel.getReceiveHeadIcon());
        model.setReceiveNickname(dialogueModel.getReceiveUserName());
        model.setSendHeadImgUrl(
                ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                        ShareCacheHelper.getUserInfo(mContext).getUserAvatar()
        );
        model.setSendNickname(
                ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                        ShareCacheHelper.getUserInfo(mContext).getNickName()
        );
        model.setReadFlag(1);
        model.setReadMsg("0");
        JSONObject userData = new JSONObject();
        userData.put("userAvatar", dialogueModel.getSendHeadIcon());
        userData.put("nickName", dialogueModel.getSendUserName());
        userData.put("mId", model.getId());
        userData.put("mType", "service");
        userData.put("mTypeData", JSON.toJSONString(chatItemService.getProductDetail()));

        model.setContent(JSON.toJSONString(chatItemService.getProductDetail()));
        model.setSendUserId(ShareCacheHelper.getUserId(mContext));
        model.setReceiveUserId(dialogueModel.getReceiveUserId());
        model.setMsgTime(DateUtils.formatDefault(new Date()));
        model.setDialoguleId(dialogueModel.getDialoguleId());
        model.setContentType("9");
        model.setRegister(DateUtils.formatDefault(new Date()));
        cHelper.save(model);
        chatItemModels.add(0, model);
        updateItem(0, 0);


        scrollToBottom();

        dialogueModel.setRegister(System.currentTimeMillis());
        dialogueModel.setContent("[服务]" + chatItemService.getProductDetail().getProductName());
        dHelper.saveOrUpdate(dialogueModel);
        EventBus.getDefault().post(new PubEvent.UpdateDialogue());
        scrollToBottom = true;
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setTo(dialogueModel.getReceiveUserId());

        msg.setNickName(dialogueModel.getSendUserName());
        msg.setUserData(userData.toJSONString());
        String msgStr = "[服务]" + chatItemService.getProductDetail().getProductName();
        msg.setApsAlert(msgStr.length() > 50 ? msgStr.substring(0, 49) + "..." : msgStr);
        ECTextMessageBody text = new ECTextMessageBody("当前版本暂不支持查看此消息，请更新至最新版本");

        msg.setBody(text);
        sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PubEvent.ChoosePic event) {
        mFaceRelativeLayout.hideFunctionView();
        mFaceRelativeLayout.hideFaceView();
        scrollToBottom();

        // Each picture is compressed and sent on its own. A row is created only when that
        // picture's compression succeeds, and rows are inserted at index 0 in the order the
        // callbacks arrive.
        for (final PictureModel pictureModel : event.pictureList) {
            Luban.with(this)
                    .load(new File(pictureModel.getPath()))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Log.d("Luban:", "onStart");
                        }

                        @Override
                        public void onSuccess(File file) {

                            String fileName = file.getPath().split("/")[file.getPath().split("/").length - 1];
                            String localPath = FileManager.getInstance().getStorageImageDirectory() + fileName;
                            FileUtil.copyFile(file.getPath(), localPath);

                            ChatItemModel model = new ChatItemModel();
                            model.setId(UUID.randomUUID().toString());
                            model.setFilePath(localPath);
                            model.setSending(true);
                            model.setReceiveHeadImgUrl(dialogueModel.getReceiveHeadIcon());
                            model.setReceiveNickname(dialogueModel.getReceiveUserName());
                            model.setSendHeadImgUrl(ShareCacheHelper.getUserInfo(mContext) == null ? "" : ShareCacheHelper.getUserInfo(mContext).getUserAvatar());
                            model.setSendNickname(ShareCacheHelper.getUserInfo(mContext) == null ? "" : ShareCacheHelper.getUserInfo(mContext).getNickName());
                            model.setReadFlag(1);
                            model.setContent(file.getPath());
                            model.setSendUserId(ShareCacheHelper.getUserId(mContext));
                            model.setReceiveUserId(dialogueModel.getReceiveUserId());
                            model.setMsgTime(DateUtils.formatDefault(new Date()));
                            model.setDialoguleId(dialogueModel.getDialoguleId());
                            model.setContentType("4");
                            model.setRegister(DateUtils.formatDefault(new Date()));
                            model.setReadMsg("0");
                            cHelper.save(model);
                            chatItemModels.add(0, model);
                            updateItem(0, 0);
                            scrollToBottom();
                            dialogueModel.setRegister(System.currentTimeMillis());
                            dialogueModel.setContent("[图片]");
                            dHelper.saveOrUpdate(dialogueModel);
                            EventBus.getDefault().post(new PubEvent.UpdateDialogue());
                            scrollToBottom = true;


                            ECMessage msg = ECMessage.createECMessage(ECMessage.Type.IMAGE);
                            msg.setTo(dialogueModel.getReceiveUserId());

                            msg.setNickName(dialogueModel.getSendUserName());
                            JSONObject userData = new JSONObject();
                            userData.put("userAvatar", dialogueModel.getSendHeadIcon());
                            userData.put("nickName", dialogueModel.getSendUserName());
                            userData.put("mId", model.getId());
                            msg.setUserData(userData.toJSONString());
                            ECImageMessageBody text_1 = new ECImageMessageBody();
                            text_1.setFileName(fileName);
                            String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
                            text_1.setFileExt(fileExt);
                            text_1.setLocalUrl(file.getPath());

                            msg.setBody(text_1);
                            sendMessage(msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("Luban:", e.getMessage());
                        }
                    }).launch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.ReceivedMsg event) {
        // The incoming row is written to the database whichever dialogue it belongs to. It is
        // shown, marked read and acknowledged only when its dialogue id matches this screen's
        // dialogue.
        cHelper.update(event.chatItemModel);
        if (dialogueModel.getDialoguleId().equals(event.chatItemModel.getDialoguleId())) {
            chatItemModels.add(0, event.chatItemModel);
            updateItem(0, 0);
            scrollToBottom();
            // 未读消息成为已读
            JNHDbUtil.updateChatIsRead(mContext, dialogueModel.getDialoguleId());
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int end = layoutManager.findLastVisibleItemPosition();
            int start = layoutManager.findFirstVisibleItemPosition();
            setRead(start, end);
        }
    }

    /**
     * 发送项目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.ChooseProject event) {
        // This follows the same steps as sendProject, except that tempModel is left as it is, the
        // push alert is a fixed notice and the summary is not capped.
        mFaceRelativeLayout.dismissBottomWindow();
        final ChatItemModel model = new ChatItemModel();
        model.setId(UUID.randomUUID().toString());
        model.setSending(true);
        model.setReceiveHeadImgUrl(dialogueModel.getReceiveHeadIcon());
        model.setReceiveNickname(dialogueModel.getReceiveUserName());
        model.setSendHeadImgUrl(
                ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                        ShareCacheHelper.getUserInfo(mContext).getUserAvatar()
        );
        model.setSendNickname(
                ShareCacheHelper.getUserInfo(mContext) == null ? "" :
                        ShareCacheHelper.getUserInfo(mContext).getNickName()
        );
        model.setReadFlag(1);
        model.setReadMsg("0");

        JSONObject userData = new JSONObject();
        userData.put("userAvatar", dialogueModel.getSendHeadIcon());
        userData.put("nickName", dialogueModel.getSendUserName());
        userData.put("mId", model.getId());
        userData.put("mType", "project");
        userData.put("mTypeData", JSON.toJSONString(event.bean));
        model.setContent(JSON.toJSONString(event.bean));


        model.setSendUserId(ShareCacheHelper.getUserId(mContext));
        model.setReceiveUserId(dialogueModel.getReceiveUserId());
        model.setMsgTime(DateUtils.formatDefault(new Date()));
        model.setDialoguleId(dialogueModel.getDialoguleId());
        model.setContentType("8");
        model.setRegister(DateUtils.formatDefault(new Date()));
        cHelper.save(model);
        chatItemModels.add(0, model);
        updateItem(0, 0);
        scrollToBottom();

        dialogueModel.setRegister(System.currentTimeMillis());
        dialogueModel.setContent("[项目]" + event.bean.getProjectName());
        dHelper.saveOrUpdate(dialogueModel);
        EventBus.getDefault().post(new PubEvent.UpdateDialogue());
        scrollToBottom = true;

        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setTo(dialogueModel.getReceiveUserId());

        msg.setNickName(dialogueModel.getSendUserName());
        msg.setUserData(userData.toJSONString());


        msg.setApsAlert("你有一条新消息");
        ECTextMessageBody text = new ECTextMessageBody("当前版本暂不支持查看此消息，请更新至最新版本");

        msg.setBody(text);
        sendMessage(msg);
    }

    @Override
    public void showMyProject(BasePagerBean<JobBean> projectBeanBasePagerBean) {
        // Only the size of the returned list is kept, which is the count from the first page
        // requested in initData.
        jobBeanSize = projectBeanBasePagerBean.getList().size();
    }

    @Override
    public void onError(int type) {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    scrollToBottom();
                    break;
                case 1:
                    chatAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadMsgEvent(PubEvent.ReadMsgEvent event) {
        // Receipts for other dialogues are ignored. Rows are matched by id, which after send
        // completion holds the SDK message id. Only the in-memory row and its view change here;
        // nothing is written through cHelper.
        if (!event.dialogueId.equals(dialogueModel.getDialoguleId())) {
            return;
        }
        for (ChatItemModel model : chatItemModels) {
            if (event.msgId.equals(model.getId())) {
                chatItemModels.get(chatItemModels.indexOf(model)).setReadMsg("1");
                updateItem(1, chatItemModels.indexOf(model));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserProject(PubEvent.UpdateUserProject event) {


    }

    /**
     * EventBus tells the two onUpdateUserProject methods apart by their event type. This one takes
     * the dialogue object from the event as the screen's dialogue and redraws the mute icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserProject(PubEvent.NoticeDisturbEvent event) {
        dialogueModel = event.dialogueModel;
        updateDisturb();

    }

    private void updateDisturb() {
        // A muted dialogue shows an icon to the right of the title with 7 px of padding. Otherwise
        // every compound drawable is removed.
        if (dialogueModel.getIsNoticeDisturb() == 1) {

            Drawable drawable = getResources().getDrawable(R.mipmap.disturb_chat);

            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvTitle.setCompoundDrawablePadding(7);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCleanRecordEvent(PubEvent.CleanRecordsEvent event) {
        // Only the shown list is emptied here. Resetting tempModelIndex to 0 means a preview card
        // put back by a later getData goes to the top.
        chatItemModels.clear();
        chatAdapter.notifyDataSetChanged();
        tempModelIndex = 0;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCooperationProjectEvent(PubEvent.CooperationProjectEvent event) {

    }


    /**
     * Set from SDKCoreHelper in initData and again from ECDevice when EcsdkSuccess arrives.
     * sendMessage tests it for null.
     */
    private ECChatManager manager;


    /**
     * 发送消息
     *
     * @param msg 消息
     */
    private void sendMessage(ECMessage msg) {
        // With no chat manager the user sees the network error and the message is not passed on.
        // The row inserted before this call therefore gets no completion callback and keeps its
        // sending state.
        if (manager == null) {
            showToast(getString(R.string.error_net_connect));
            return;
        }
        manager.sendMessage(msg, sendMessageListener);
    }

    ECChatManager.OnSendMessageListener sendMessageListener = new ECChatManager.OnSendMessageListener() {
        @Override
        public void onSendMessageComplete(ECError error, ECMessage message) {
            // Counts every completion, whether it succeeds, fails or matches no row. getData uses
            // the count to keep the preview card below the messages sent since it appeared.
            tempModelIndex++;
            String mId = "";
            ChatItemModel temp = new ChatItemModel();
            try {
                mId = JSON.parseObject(message.getUserData()).getString("mId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The row is found by the local id placed in the user data as "mId". If the user data
            // cannot be parsed, mId stays empty. If no row matches, for example because the list
            // was cleared, nothing is updated.
            int mIndex = -1;
            for (ChatItemModel model : chatItemModels) {
                temp = model;
                if (temp.getId().equals(mId)) {
                    mIndex = chatItemModels.indexOf(temp);
                    break;
                }
            }
            if (mIndex < 0) {
                return;
            }
            temp.setSending(false);
            chatItemModels.get(mIndex).setSending(false);

            // Success needs both a message and result code 200. Any other outcome marks the row
            // for resend.
            if (message != null && error.errorCode == 200) {
                temp.setShowResend(false);
                chatItemModels.get(mIndex).setShowResend(false);
            } else {
                temp.setShowResend(true);
                chatItemModels.get(mIndex).setShowResend(true);
            }

            // The stored record is deleted while the row still carries its local id. It is then
            // saved again under the SDK message id, together with the message JSON that setRead
            // later rebuilds from.
            cHelper.delete(temp);
            temp.setId(message.getMsgId());// 消息id
            temp.setEcMsgJson(JSONObject.toJSONString(message));
            cHelper.save(temp);
            updateItem(1, mIndex);// 更新
        }

        @Override
        public void onProgress(String msgId, int totalByte, int progressByte) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.EcsdkSuccess event) {
        // Replaces the chat manager once the SDK reports that it is ready, so sends made after
        // this point go through.
        manager = ECDevice.getECChatManager();
    }


}
