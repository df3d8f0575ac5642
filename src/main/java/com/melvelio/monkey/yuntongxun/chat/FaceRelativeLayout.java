/*
 * A chat input bar that switches between a text box and a press-and-hold voice button, with two
 * pull-up panels: an emoji pager and a grid of more functions. Inflation triggers onFinishInflate.
 * It loads the emoji lists, then wires the views, builds both pagers and the page dots, and
 * prepares a permission listener. Voice recording spans the touch handler, onTouchVoice, a 100 ms
 * sampling runnable and finishRecord, which share the recorder, loopAnim, the press timestamps and
 * sendFlag. Results leave only through FaceListener callbacks, so setOnFaceListener and
 * initVoiceRecordWindow must be called before the user interacts, and setRecordWindowHeigt before
 * the record popup can appear.
 */
package com.melvelio.monkey.yuntongxun.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.yuntongxun.MenuItem;
import com.melvelio.monkey.yuntongxun.MenuItemClass;
import com.melvelio.monkey.yuntongxun.chat.model.ChatEmoji;
import com.melvelio.monkey.yuntongxun.imsdk.RecordPopupWindow;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChooseProjectActivity;
import com.melvelio.monkey.yuntongxun.tools.DateUtils;
import com.melvelio.monkey.yuntongxun.tools.FileManager;
import com.melvelio.monkey.yuntongxun.tools.KeyboardUtils;
import com.melvelio.monkey.yuntongxun.tools.ScreenUtils;
import com.melvelio.monkey.yuntongxun.tools.SoftKeyboardStateHelper;
import com.melvelio.monkey.yuntongxun.tools.dexterPermission.BaseMultiplePermissionListener;
import com.melvelio.monkey.yuntongxun.tools.dexterPermission.PermissionUIListener;
import com.melvelio.monkey.yuntongxun.tools.dexterPermission.PermissionUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Implements the soft keyboard listener so that both panels close whenever the keyboard opens; it
 * registers itself with the helper at the end of initView.
 */
public class FaceRelativeLayout extends AutoRelativeLayout implements SoftKeyboardStateHelper.SoftKeyboardStateListener {

    /**
     * Produces a fourteen-digit year-to-second stamp used as the voice file name. Two recordings
     * started within the same second therefore get the same path.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    /**
     * One minute in milliseconds. The sampling runnable ends a recording that has been held longer
     * than this.
     */
    private static final long FINISH_TIME = 1000 * 60;
    /**
     * Pixels above the record button's top edge that the finger may travel before the press counts
     * as a cancel.
     */
    private final static int CANCLE_DANSTANCE = 60;
    private final static int WHAT_ON_DIMISS_DIALOG = 1;
    /**
     * Eight dB thresholds (0, 15, 30, 45, 60, 75, 90, 100 in decimal) bound seven bands, one per
     * ampIcon entry. It must keep exactly one more entry than ampIcon, because displayAmplitude
     * reads index i + 1.
     */
    private final static int[] ampValue = {0, 0x00f, 0x001e, 0x002d, 0x003C, 0x004b, 0x005A, 0x0064};
    private final static int[] ampIcon = {R.drawable.amp1, R.drawable.amp2, R.drawable.amp3, R.drawable.amp4, R.drawable.amp5, R.drawable.amp6,
            R.drawable.amp7};
    public static boolean ThisPageFirst = true;
    private Button btnChatVoiceRecord;
    private EmojiconEditText etChatContent;
    private EmojiconEditText etMsgContent;

    private MediaRecorder mMediaRecorder;
    private ImageView ibtnChatVoice;
    private ImageView mVoiceHintAnim;
    private View mVoiceHintAnimArea;
    private View mVoiceRcdHitCancelView;
    private ImageButton ibtnChatMore;
    private View btnChatSend;
    private TextView mVoiceHintCancelText;
    private ImageView mVoiceHintCancelIcon;
    private TextView mVoiceNormalWording;
    private View mVoiceHintLoading;
    private View mVoiceHintRcding;
    private View mVoiceHintTooshort;
    //语音录制提示窗口
    private RecordPopupWindow popupWindow;
    /**
     * Set by onTouchVoice for each recording and read again by finishRecord, including inside the
     * asynchronous permission callback that sends the file.
     */
    private String mVoiceFilePath;
    private ArrayList<View> mMoreFunctionViewList;
    private OnCorpusSelectedListener mListener;
    private LinearLayout llytExpressionDot;
    private RelativeLayout rlytExpressionChoose;
    private RelativeLayout rlytMoreFunction;
    /**
     * The down time is taken when recording starts and serves both the too-short check and the
     * one-minute cap. The up time is taken on release.
     */
    private long mRecordDownTime;
    private long mRecordUpTime;
    private ViewPager vpExpression;
    private ViewPager vpMoreFunction;
    private ArrayList<View> mExpressionViewList;
    private List<List<ChatEmoji>> emojis;
    private List<FaceAdapter> faceAdapters;
    private ArrayList<ImageView> pointViews;
    private MoreFunctionAdapter adpFunction;
    private ArrayList<MenuItem> menuItems;
    private SoftKeyboardStateHelper mKeyboardHelper;
    /**
     * True means that releasing sends the recording. Each press starts as true, and the move
     * handler sets it to false while the finger is in the cancel zone.
     */
    private boolean sendFlag = true;
    /**
     * Index into faceAdapters of the emoji page on screen, always the pager position minus one
     * because page 0 is a blank padding page.
     */
    private int current = 0;
    /**
     * Zero until setRecordWindowHeigt is called. showVoiceRecordWindow uses it to decide whether
     * and where the record popup is shown.
     */
    private int RecordWindowHeigt;
    /**
     * The audio and storage grant flags persist across presses. Each is overwritten by the
     * matching permission result, so a later press can start recording once both have been true.
     */
    private boolean audioGranted = false;
    private boolean storageGranted = false;
    private FaceListener mFaceListener;
    MultiplePermissionsListener feedbacksListener;
    /**
     * Menu code of the last tapped function item. The permission listener built in initListener
     * switches on it, so a tap must set it before that listener fires.
     */
    private String requestMenuCode;

    public FaceRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The emoji lists are read before Init because initViewPager builds one grid per list. The
     * child views exist only once inflation has finished, so findViewById works here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        emojis = FaceConversionUtil.getInstace().emojiLists;
        Init();
    }

    /**
     * Order matters: initView finds the views everything else touches. initViewPager builds the
     * pages and installs both pager adapters. initPoint needs the finished page list to create one
     * dot per page.
     */
    private void Init() {
        initView();
        initViewPager();
        initPoint();
        initListener();
    }

    /**
     * Builds a multi-permission listener whose callbacks depend on requestMenuCode: a grant runs
     * the camera or voice-call action, and a denial shows the matching toast.
     */
    private void initListener() {
        feedbacksListener = new BaseMultiplePermissionListener(
                new PermissionUIListener() {
                    @Override
                    public void showPermissionGranted(String permissionName) {
                        // A switch on a null String throws NullPointerException, so this relies on
                        // a menu tap having set requestMenuCode first. Codes other than camera and
                        // audio are ignored.
                        switch (requestMenuCode) {
                            case "Chat-camera":
                                mFaceListener.onTakePhoto();
                                break;
                            case "Chat-audio":
                                mFaceListener.onVoiceCall();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void showPermissionDenied(String permissionName, boolean permanentlyDenied) {
                        Log.e("onPermissionDenied_", "showPermissionRationale失败了" + permissionName + "  " + permanentlyDenied);
                        switch (requestMenuCode) {
                            case "Chat-camera":
                                ToastUtil.showMessage("您拒绝了照相机开启权限");
                                break;
                            case "Chat-audio":
                                ToastUtil.showMessage("您拒绝了音频录制权限");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void showPermissionRationale(PermissionToken token) {
                        Log.e("onPermissionRationa", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
                        // Passes the permission token to PermissionUtil together with the
                        // explanatory message. What happens next is decided there.
                        PermissionUtil.onPermissionRationaleShouldBeShown(context, token,
                                "需要部分权限,以供您正常使用");
                    }
                }
        );


    }

    /**
     * Returns true only when the emoji panel was visible and is now hidden, so the caller can tell
     * whether anything was closed.
     */
    public boolean hideFaceView() {
        if (isFaceViewVisibility()) {
            rlytExpressionChoose.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private boolean isFaceViewVisibility() {
        return rlytExpressionChoose.getVisibility() == View.VISIBLE;
    }

    /**
     * Same contract as hideFaceView for the function panel; the emoji panel is left unchanged.
     */
    public boolean hideFunctionView() {
        if (rlytMoreFunction.getVisibility() == View.VISIBLE) {
            rlytMoreFunction.setVisibility(GONE);
            return true;
        }
        return false;
    }

    private void initView() {
        vpExpression = (ViewPager) findViewById(R.id.vp_input_expression_list);
        vpMoreFunction = (ViewPager) findViewById(R.id.vp_input_more_function);
        etMsgContent = (EmojiconEditText) findViewById(R.id.et_chat_message_content);
        llytExpressionDot = (LinearLayout) findViewById(R.id.llyt_input_expression_choose_dot);
        rlytExpressionChoose = (RelativeLayout) findViewById(R.id.rlyt_input_expression_choose);
        rlytMoreFunction = (RelativeLayout) findViewById(R.id.rlyt_input_more_function);
        ibtnChatVoice = (ImageView) findViewById(R.id.ibtn_chat_voice);
        btnChatVoiceRecord = (Button) findViewById(R.id.btn_chat_voice_record);
        btnChatSend = findViewById(R.id.btn_send);
        // Sends the trimmed text through FaceListener and clears the box. Whitespace-only input
        // trims to empty and sends nothing. Clearing fires the TextWatcher, which brings the more
        // button back.
        btnChatSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // etChatContent and etMsgContent are looked up by the same id, so both fields
                // point to one view: the box the emoji grid writes into.
                String content = etChatContent.getText().toString().trim();
                // 判断是否为空，是则不能发送
                if ("".equals(content)) {
                    return;
                }
                mFaceListener.onSendText(content);
                etChatContent.setText("");
            }
        });
        ibtnChatMore = (ImageButton) findViewById(R.id.ibtn_chat_more);
        etChatContent = (EmojiconEditText) findViewById(R.id.et_chat_message_content);
        etChatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button and the more button take turns: empty text shows the more
                // button, and any text, even spaces, shows the send button.
                if (editable == null) {
                    return;
                }
                if (StringUtil.isNullOrEmpty(editable.toString())) {
                    btnChatSend.setVisibility(View.GONE);
                    ibtnChatMore.setVisibility(View.VISIBLE);

                } else {
                    btnChatSend.setVisibility(View.VISIBLE);
                    ibtnChatMore.setVisibility(View.GONE);
                }
            }
        });
        // One recorder is created up front. onTouchVoice creates a new one whenever an error path
        // or detach has released and cleared it.
        mMediaRecorder = new MediaRecorder();

        // Toggles between voice mode and text mode. It first hides the keyboard and any open
        // panel, so only one input surface shows at a time. The icon shows the mode the next tap
        // will switch to.
        ibtnChatVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftKeyboard(getContext(), view);
                if (rlytExpressionChoose.getVisibility() == View.VISIBLE) {
                    rlytExpressionChoose.setVisibility(View.GONE);
                    vpExpression.setVisibility(GONE);
                    llytExpressionDot.setVisibility(View.GONE);
                }
                if (rlytMoreFunction.getVisibility() == View.VISIBLE) {
                    rlytMoreFunction.setVisibility(GONE);
                    vpMoreFunction.setVisibility(GONE);
                }
                if (btnChatVoiceRecord.getVisibility() == View.VISIBLE) {
                    btnChatVoiceRecord.setVisibility(View.GONE);
                    etMsgContent.setVisibility(View.VISIBLE);
                    ibtnChatVoice.setImageResource(R.drawable.ytx_btn_chat_voice_selector);
                } else {
                    btnChatVoiceRecord.setVisibility(View.VISIBLE);
                    etMsgContent.setVisibility(View.GONE);
                    ibtnChatVoice.setImageResource(R.drawable.ytx_btn_chat_keyboard_selector);
                }
            }
        });

        // Returning true for every event keeps this view as the touch target, so the MOVE, UP and
        // CANCEL events of the same gesture reach this listener.
        btnChatVoiceRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sendFlag = true;

                        // READ_EXTERNAL_STORAGE exists from API 16 on, so only this branch asks
                        // for both permissions. requestEach emits one result per permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            RxPermissions.getInstance(context)
                                    .requestEach(
                                            Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    )
                                    .subscribe(new Action1<Permission>() {
                                        @Override
                                        public void call(Permission permission) {
                                            // Runs once per permission result, so a press that is
                                            // refused both permissions shows the toast twice.
                                            if (!permission.granted) {
                                                ToastUtil.showMessage("获取权限失败,请开启权限");
                                            }

                                            if (TextUtils.equals(permission.name, Manifest.permission.RECORD_AUDIO)) {
                                                audioGranted = permission.granted;
                                            }

                                            if (TextUtils.equals(permission.name, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                storageGranted = permission.granted;
                                            }

                                            // Recording starts only when both stored flags are
                                            // true, the captured event still reports a down
                                            // action, and no record popup is already showing. This
                                            // stops a second result or a repeated press from
                                            // starting a second recording.
                                            if (audioGranted && storageGranted && event.getAction() == MotionEvent.ACTION_DOWN) {
                                                if (null == popupWindow || !popupWindow.isShowing()) {
                                                    onTouchVoice();
                                                }
                                            }
                                        }
                                    });
                        } else {
                            // Before API 16 only microphone access is requested, and recording
                            // starts as soon as it is granted.
                            RxPermissions.getInstance(context).requestEach(Manifest.permission.RECORD_AUDIO)
                                    .subscribe(new Action1<Permission>() {
                                        @Override
                                        public void call(Permission permission) {
                                            if (!permission.granted) {
                                                ToastUtil.showMessage("获取权限失败,请开启权限");
                                            } else {
                                                onTouchVoice();
                                            }
                                        }
                                    });
                        }


                        break;
                    // Release and cancel always go through finishRecord, even when permission
                    // results never started a recording; finishRecord's catch absorbs the failing
                    // stop in that case.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        finishRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Without a popup there are no hint views to update, so the move is left
                        // unhandled.
                        if (popupWindow == null) {
                            return false;
                        }
                        // Coordinates are local to the button. With a 300 px wide button, x = -5,
                        // x = 300 or y = -61 puts the finger in the cancel zone, while x = 150, y
                        // = -59 keeps recording.
                        if (event.getX() <= 0 || event.getY() <= -CANCLE_DANSTANCE
                                || event.getX() >= btnChatVoiceRecord.getWidth()) {

                            mVoiceHintCancelText.setText("松开手指，取消发送");
                            btnChatVoiceRecord.setText("松开手指，取消发送");
                            btnChatVoiceRecord.setBackgroundResource(R.drawable.bg_voice_press);

                            mVoiceRcdHitCancelView.setVisibility(VISIBLE);
                            mVoiceHintTooshort.setVisibility(GONE);
                            mVoiceHintAnimArea.setVisibility(GONE);
                            sendFlag = false;

                        } else {
                            // Moving back inside restores the recording hint and sets sendFlag to
                            // true again, so the last position before release decides.
                            mVoiceHintCancelText.setText("手指上滑，取消发送");
                            btnChatVoiceRecord.setText("松开 结束");
                            btnChatVoiceRecord.setBackgroundResource(R.drawable.bg_voice_press);
                            mVoiceRcdHitCancelView.setVisibility(GONE);
                            mVoiceHintAnimArea.setVisibility(VISIBLE);
                            mVoiceHintTooshort.setVisibility(GONE);
                            sendFlag = true;
                        }
                        break;
                }
                return true;
            }
        });

        etMsgContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlytExpressionChoose.getVisibility() == View.VISIBLE) {
                    rlytExpressionChoose.setVisibility(View.GONE);
                    vpExpression.setVisibility(GONE);
                    llytExpressionDot.setVisibility(View.GONE);
                }
                if (rlytMoreFunction.getVisibility() == View.VISIBLE) {
                    rlytMoreFunction.setVisibility(GONE);
                    vpMoreFunction.setVisibility(GONE);
                }
            }
        });

        findViewById(R.id.ibtn_chat_expression).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftKeyboard(getContext(), view);
                if (rlytExpressionChoose.getVisibility() == View.VISIBLE) {
                    rlytExpressionChoose.setVisibility(View.GONE);
                    vpExpression.setVisibility(View.GONE);
                    llytExpressionDot.setVisibility(View.GONE);
                    rlytMoreFunction.setVisibility(GONE);
                    vpMoreFunction.setVisibility(GONE);
                } else {
                    rlytExpressionChoose.setVisibility(View.VISIBLE);
                    vpExpression.setVisibility(View.VISIBLE);
                    llytExpressionDot.setVisibility(View.VISIBLE);
                    rlytMoreFunction.setVisibility(GONE);
                    vpMoreFunction.setVisibility(GONE);
                    ibtnChatVoice.setImageResource(R.drawable.ytx_btn_chat_voice_selector);
                    etMsgContent.setVisibility(View.VISIBLE);
                    btnChatVoiceRecord.setVisibility(View.GONE);
                }
            }
        });

        ibtnChatMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftKeyboard(getContext(), view);
                if (rlytMoreFunction.getVisibility() == View.VISIBLE) {
                    rlytMoreFunction.setVisibility(GONE);
                    vpMoreFunction.setVisibility(GONE);
                    rlytExpressionChoose.setVisibility(View.GONE);
                    vpExpression.setVisibility(GONE);
                    llytExpressionDot.setVisibility(View.GONE);
                } else {
                    rlytExpressionChoose.setVisibility(View.GONE);
                    vpExpression.setVisibility(GONE);
                    llytExpressionDot.setVisibility(View.GONE);
                    rlytMoreFunction.setVisibility(VISIBLE);
                    vpMoreFunction.setVisibility(VISIBLE);
                }
            }
        });
        // Watches the root view for keyboard height changes and calls onSoftKeyboardOpened on this
        // view.
        mKeyboardHelper = new SoftKeyboardStateHelper(getRootView().getRootView());
        mKeyboardHelper.addSoftKeyboardStateListener(this);
    }

    /**
     * Ends a press: stops sampling, closes the popup, resets the button, then stops the recorder
     * and either reports a too-short press or sends the file. Any exception releases and clears
     * the recorder.
     */
    private void finishRecord() {
        loopAnim = false;
        try {
            mRecordUpTime = System.currentTimeMillis();
            dismissPopuWindow();
            btnChatVoiceRecord.setText("按住 说话");
            btnChatVoiceRecord.setBackgroundResource(R.drawable.bg_voice);
            if (mMediaRecorder != null) {
                // The listeners are detached before stop so that no error callback arrives for a
                // recorder being torn down.
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                mMediaRecorder.stop();
                // Presses of 1100 ms or less count as too short. For example, down at t and up at
                // t + 900 shows the hint, while t + 1500 goes on to send.
                if (mRecordUpTime - mRecordDownTime <= 1100) {
                    // The popup was just dismissed, so the too-short state is set first and the
                    // popup is shown again. The delayed message sent by tooShortPopuWindow closes
                    // it 500 ms later.
                    tooShortPopuWindow();
                    showVoiceRecordWindow();
                } else {
                    //不取消发送录音文件
                    if (sendFlag) {
                        // The microphone grant is checked again before the path is handed to
                        // onSendVoice. The callback reads mVoiceFilePath when it runs, not when it
                        // was subscribed.
                        if (new File(mVoiceFilePath).exists()) {
                            RxPermissions.getInstance(getContext())
                                    .request(Manifest.permission.RECORD_AUDIO)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                mFaceListener.onSendVoice(mVoiceFilePath);
                                            } else {
                                                ToastUtil.showMessage("您关闭了录音权限，请打开手机设置获取权限");
                                            }

                                        }
                                    });
                        }
                    }
                }
            }
        } catch (Exception e) {
            // MediaRecorder.stop throws when no valid audio was captured, for example on a very
            // quick tap. The recorder is then released and set to null, and the next press builds
            // a fresh one.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * The order matters: the hint window and sampling start before the recorder is configured.
     * Source, then output format, then encoder, then output file, then prepare, then start is the
     * order MediaRecorder requires. Any failure ends the press, releases the recorder and shows a
     * message.
     */
    private void onTouchVoice() {
        // Set before updateMicStatus so that the sampling runnable it schedules keeps running
        // until finishRecord or an error clears the flag.
        loopAnim = true;
        try {
            mRecordDownTime = System.currentTimeMillis();
            showVoiceRecording();
            showVoiceRecordWindow();
            updateMicStatus();
            btnChatVoiceRecord.setText("松开 结束");
            btnChatVoiceRecord.setBackgroundResource(R.drawable.bg_voice_press);
            // Replaces a recorder that an earlier failure or detach released and set to null.
            if (null == mMediaRecorder) {
                mMediaRecorder = new MediaRecorder();
            }
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//从麦克风源进行录音
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 设置输出格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 设置编码格式

            // The file is named from the shared timestamp format and given a .amr extension in the
            // voice directory supplied by FileManager.
            String filename = DateUtils.getCurrentTimeInString(DEFAULT_DATE_FORMAT);
            String path = FileManager.getInstance().getStorageVoiceDirectory() + filename + ".amr";
            mVoiceFilePath = path;
            File destDir = new File(path);
            // The file is created only if it is missing. A path that already exists is reused and
            // receives the new recording as output.
            if (!destDir.exists()) {
                boolean result = destDir.createNewFile();
                LogUtil.d(result + "");
            }
            mMediaRecorder.setOutputFile(path);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            loopAnim = false;
            dismissPopuWindow();
            btnChatVoiceRecord.setText("按住 说话");
            btnChatVoiceRecord.setBackgroundResource(R.drawable.bg_voice);
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            ToastUtil.showMessage("录音失败");
        }
    }

    /**
     * Stops the sampling loop, drops any queued sample, and releases the recorder so that the
     * microphone is not held after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        loopAnim = false;
        mHandler2.removeCallbacks(mUpdateMicStatusTimer);
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * The emoji pager holds a blank page first, one grid per emoji list, and a grey page last. The
     * two padding pages exist only so that onPageSelected can bounce the user back onto a real
     * grid.
     */
    private void initViewPager() {
        mExpressionViewList = new ArrayList<>();
        View ivFirst = new View(context);
        ivFirst.setBackgroundColor(0x00000000);
        mExpressionViewList.add(ivFirst);
        faceAdapters = new ArrayList<>();
        // Each grid's adapter is stored at index i in faceAdapters, which is pager page i + 1. The
        // click handler uses current to pick the adapter of the visible page.
        for (int i = 0; i < emojis.size(); i++) {
            GridView view = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, emojis.get(i));
            view.setAdapter(adapter);
            faceAdapters.add(adapter);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping an emoji while in voice mode brings the text box back so that the
                    // insertion can be seen.
                    if (btnChatVoiceRecord.getVisibility() == View.VISIBLE) {
                        btnChatVoiceRecord.setVisibility(View.GONE);
                        etMsgContent.setVisibility(View.VISIBLE);
                    }
                    ChatEmoji emoji = (ChatEmoji) faceAdapters.get(current).getItem(position);
                    // The delete icon removes the ImageSpan right before the cursor, or else the
                    // single character before it. Nothing happens when the cursor is at 0.
                    if (emoji.getId() == R.drawable.ytx_face_del_icon) {
                        int selection = etMsgContent.getSelectionStart();
                        if (selection > 0) {
                            //获取所有复制字符串
                            SpannableString spannableString = new SpannableString(etMsgContent.getText());
                            ImageSpan[] imageSpans = spannableString.getSpans(selection - 1, selection, ImageSpan.class);
                            //获取光标前的ImageSpan，找到之后就delete掉它
                            if (imageSpans.length > 0) {
                                ImageSpan imageSpan = imageSpans[imageSpans.length - 1];
                                int start = spannableString.getSpanStart(imageSpan);
                                int end = spannableString.getSpanEnd(imageSpan);
                                etMsgContent.getText().delete(start, end);
                            } else {
                                etMsgContent.getText().delete(selection - 1, selection);
                            }

                        }
                        return;
                    }

                    // Entries with no character text are skipped. Others are reported to the
                    // corpus listener if one is set and turned into an image span, which append
                    // always adds at the end of the text rather than at the cursor.
                    if (!TextUtils.isEmpty(emoji.getCharacter())) {
                        if (mListener != null)
                            mListener.onCorpusSelected(emoji);
                        SpannableString spannableString = FaceConversionUtil.getInstace().addFace(
                                getContext(), emoji.getId(),
                                emoji.getCharacter());
                        etMsgContent.append(spannableString);
                    }
                }
            });
            // Seven equal-width columns on a light background with no selector highlight; the 20
            // px top padding separates the grid from the panel edge.
            view.setNumColumns(7);
            view.setBackgroundColor(Color.parseColor("#fafafa"));
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(0, 20, 0, 0);
            view.setSelector(new ColorDrawable(0x00000000));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            mExpressionViewList.add(view);
        }
        // The closing padding page is the counterpart of the blank first page; its dot stays
        // hidden like the first one.
        View ivLast = new View(context);
        ivLast.setBackgroundColor(Color.parseColor("#e6e6e6"));
        mExpressionViewList.add(ivLast);

        mMoreFunctionViewList = new ArrayList<>();

        // The function panel offers three items: photo, camera and project. Each menu icon is
        // stored as the drawable resource id in text form.
        MenuItem item1 = new MenuItem();
        MenuItem item2 = new MenuItem();
        MenuItem item3 = new MenuItem();
        MenuItemClass menuClass = new MenuItemClass();
        item1.setMenuName("照片");
        item1.setMenuCode("Chat-photo");
        item1.setMenuIcon(String.valueOf(R.mipmap.icon_news_chat_picture_nor));
        item2.setMenuName("拍照");
        item2.setMenuCode("Chat-camera");
        item2.setMenuIcon(String.valueOf(R.mipmap.icon_news_chat_photo_nor));
        item3.setMenuName("项目");
        item3.setMenuCode("Chat-project");
        item3.setMenuIcon(String.valueOf(R.mipmap.icon_news_chat_project));

        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(item1);
        items.add(item2);
        items.add(item3);
        menuClass.setItem(items);
        Init_MoreFunction(menuClass);
    }

    /**
     * Builds a single four-column grid page for the function pager. Its taps dispatch on the
     * item's menu code, and it finishes by installing both pager adapters through Init_Data.
     */
    private void Init_MoreFunction(MenuItemClass menusN) {
        menuItems = menusN.getItem();
        GridView view = new GridView(context);
        adpFunction = new MoreFunctionAdapter(context, menuItems);
        view.setAdapter(adpFunction);
        view.setHorizontalSpacing(64);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem menuItem = menuItems.get(position);
                // Saved before dispatch so that the permission listener from initListener knows
                // which action a later grant belongs to.
                requestMenuCode = menuItem.getMenuCode();

                switch (menuItem.getMenuCode()) {

                    case "Chat-photo": {
                        // From API 16 on, choosing a photo needs storage read permission. Earlier
                        // versions go straight to onSelectPhoto.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            RxPermissions.getInstance(getContext())
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                mFaceListener.onSelectPhoto();
                                            } else {
                                                ToastUtil.showMessage("您关闭了手机存储权限，请打开手机设置获取权限");
                                            }
                                        }
                                    });
                        } else {
                            mFaceListener.onSelectPhoto();
                        }
                    }
                    break;
                    case "Chat-camera": {
                        // The camera, audio, video, phone and quick-reply codes each map to one
                        // FaceListener callback. Camera and audio first request their permission
                        // and show a toast on denial.
                        RxPermissions.getInstance(context).request(Manifest.permission.CAMERA)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            mFaceListener.onTakePhoto();
                                        } else {
                                            ToastUtil.showMessage("请开启拍照权限");
                                        }
                                    }
                                });
                    }
                    break;
                    case "Chat-audio": {
                        RxPermissions.getInstance(context).request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            mFaceListener.onVoiceCall();
                                        } else {
                                            ToastUtil.showMessage("请开启录音权限");
                                        }
                                    }
                                });
                    }
                    break;
                    case "Chat-video":
                        mFaceListener.onVideoCall();
                        break;
                    case "Chat-phone":
                        mFaceListener.onVoiceDIRECTCall();
                        break;
                    case "Chat-quickReply":
                        mFaceListener.onQuickReplyCall();
                        break;
                    case "Chat-project":
                        // Opens the project chooser with action type 0 and the cached user id. The
                        // outcome is handled in that activity, not through FaceListener.
                        context.startActivity(new Intent(context, ChooseProjectActivity.class).putExtra("actionType", 0).putExtra("userId", ShareCacheHelper.getUserId(context)));
                        break;
                }
            }
        });
        // Four columns on one page, so all three current items fit on the single function page.
        view.setNumColumns(4);
        view.setBackgroundColor(Color.parseColor("#fafafa"));
        view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        view.setCacheColorHint(0);
        view.setPadding(32, 40, 0, 0);
        view.setSelector(new ColorDrawable(0x00000000));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        mMoreFunctionViewList.add(view);
        Init_Data();
    }

    /**
     * Creates one 14 by 14 px dot per emoji page, padding pages included, so dot index always
     * equals pager position.
     */
    private void initPoint() {
        pointViews = new ArrayList<>();
        ImageView imageView;
        for (int i = 0; i < mExpressionViewList.size(); i++) {
            imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.ytx_view_pager_point);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 15;
            layoutParams.rightMargin = 15;
            layoutParams.width = 14;
            layoutParams.height = 14;
            llytExpressionDot.addView(imageView, layoutParams);
            // The dots of the padding pages stay hidden. Dot 1 starts selected to match the pager
            // starting on page 1.
            if (i == 0 || i == mExpressionViewList.size() - 1) {
                imageView.setVisibility(GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.ytx_view_pager_point_selected);
            }
            pointViews.add(imageView);
        }
    }

    /**
     * Installs both pager adapters. The emoji pager starts on page 1, its first real grid, and
     * current is 0 to match. This runs before the listener is added, so no page-change callback
     * fires here.
     */
    private void Init_Data() {
        vpExpression.setAdapter(new ViewPagerAdapter(mExpressionViewList));
        vpExpression.setCurrentItem(1);
        current = 0;
        vpExpression.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // With three emoji lists there are five pages (0 to 4). Selecting 4 sets current
                // to 3, then setCurrentItem(3) re-enters this method with 3, leaving current at 2
                // and dot 3 selected. Selecting 0 bounces to page 1 and current 0 the same way.
                current = arg0 - 1;
                draw_Point(arg0);
                if (arg0 == pointViews.size() - 1 || arg0 == 0) {
                    if (arg0 == 0) {
                        vpExpression.setCurrentItem(arg0 + 1);// 设置viewpager当前的位置，即第二屏，会调用PageChangeListener的onPageSelected()方法
                        pointViews.get(1).setBackgroundResource(R.drawable.ytx_view_pager_point_selected);
                    } else {
                        vpExpression.setCurrentItem(arg0 - 1);
                        pointViews.get(arg0 - 1).setBackgroundResource(R.drawable.ytx_view_pager_point_selected);
                    }
                }
            }

        });
        vpMoreFunction.setAdapter(new ViewPagerAdapter(mMoreFunctionViewList));
        vpMoreFunction.setCurrentItem(0);

    }

    /**
     * Selects the dot at index and clears the others from index 1 up. Dot 0 belongs to the hidden
     * first padding page and is never repainted.
     */
    public void draw_Point(int index) {
        for (int i = 1; i < pointViews.size(); i++) {
            if (index == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.ytx_view_pager_point_selected);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.ytx_view_pager_point);
            }
        }
    }

    /**
     * Creates the record popup and looks up its hint views only once. It must run before any
     * recording, because showVoiceRecording, the move handling and the dismiss helpers use these
     * views.
     */
    public final void initVoiceRecordWindow() {
        if (null == popupWindow) {
            View v = View.inflate(getContext(), R.layout.ytx_voice_rcd_hint_window2, null);
            popupWindow = new RecordPopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mVoiceHintAnim = (ImageView) popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_anim);
            mVoiceHintAnimArea = popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_anim_area);
            mVoiceRcdHitCancelView = popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_cancel_area);
            mVoiceHintCancelText = (TextView) popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_cancel_text);
            mVoiceHintCancelIcon = (ImageView) popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_cancel_icon);
            mVoiceHintLoading = popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_loading);
            mVoiceHintRcding = popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_rcding);
            mVoiceHintTooshort = popupWindow.getContentView().findViewById(R.id.voice_rcd_hint_tooshort);
            mVoiceNormalWording = (TextView) popupWindow.getContentView().findViewById(R.id.voice_rcd_normal_wording);
        }
    }

    public final void showVoiceRecordWindow() {

        // Worked example: at density 2 the threshold is 360 px. If getMetricsDensity returns 100
        // and RecordWindowHeigt is 800, then 900 is at least 360, so h = 100 + (800 - 360) / 2 =
        // 320 and the popup opens 320 px from the top.
        int height = Math.round(180 * getDensity(getContext()));
        int h = ScreenUtils.getMetricsDensity(getContext(), 50);
        if ((RecordWindowHeigt + h) < height) {
            // When RecordWindowHeigt is still 0, 100 is less than 360 in the example, so h becomes
            // -1 and the popup is not shown at all.
            h = -1;
        } else {
            h = h + (RecordWindowHeigt - height) / 2;
        }
        if (h != -1) {
            popupWindow.showAtLocation(this, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, h);
        }

    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the view. Every message, whatever its what value, closes the popup and re-enables
     * the record button with its normal background.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            btnChatVoiceRecord.setBackgroundDrawable(getDrawableById(getContext(), R.drawable.bg_voice));
            btnChatVoiceRecord.setEnabled(true);
        }
    };
    /**
     * Runs the amplitude sampling runnable every SPACE milliseconds.
     */
    private final Handler mHandler2 = new Handler();
    /**
     * Reference amplitude for the dB calculation. With 1, the raw amplitude is the ratio itself.
     */
    private int BASE = 0x0001;
    private int SPACE = 100;// 间隔取样时间
    private Context context;
    /**
     * Gate for the sampling loop: updateMicStatus always reschedules the runnable, but the
     * runnable only samples again while this is true.
     */
    boolean loopAnim;

    /**
     * Each run samples, which queues the next run, and then checks the one-minute cap.
     * finishRecord clears loopAnim, so the already queued run finds it false and the chain stops.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            if (loopAnim) {
                updateMicStatus();
                if (System.currentTimeMillis() - mRecordDownTime > FINISH_TIME) {
                    finishRecord();
                }
            }
        }
    };


    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // getMaxAmplitude returns the peak since its last call. A peak of 1000 gives 20 *
        // log10(1000) = 60 dB. A peak of 1 or 0 leaves db at 0, since the logarithm is taken only
        // for ratios above 1.
        double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
        double db = 0;// 分贝
        if (ratio > 1)
            db = 20 * Math.log10(ratio);
        displayAmplitude(db);
        mHandler2.postDelayed(mUpdateMicStatusTimer, SPACE);
    }

    /**
     * Picks the band where ampValue[i] <= db < ampValue[i + 1]. 60 dB falls in the 60 to 75 band,
     * index 4, so amp5 is shown. A peak of 32767 gives about 90.3 dB, index 6, amp7. Values of 100
     * and above match no band, and the icon is left unchanged.
     */
    public void displayAmplitude(double db) {

        for (int i = 0; i < ampIcon.length; i++) {
            if (db < ampValue[i]) {
                continue;
            }
            if (db >= ampValue[i + 1]) {
                continue;
            }
            mVoiceHintAnim.setBackgroundDrawable(getDrawableById(getContext(), ampIcon[i]));
            if (db == -1) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    mVoiceHintLoading.setVisibility(View.VISIBLE);
                    mVoiceHintRcding.setVisibility(View.GONE);
                    mVoiceHintTooshort.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * 正在录制
     */
    public void showVoiceRecording() {
        FaceListener faceListener = mFaceListener;
        // Puts the popup into its recording state, with the animation area visible and the loading
        // and too-short views hidden. The views come from initVoiceRecordWindow.
        mVoiceHintLoading.setVisibility(View.GONE);
        mVoiceHintRcding.setVisibility(View.VISIBLE);
        mVoiceHintTooshort.setVisibility(View.GONE);
        mVoiceHintAnimArea.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭帮助类窗口
     */
    public final void dismissPopuWindow() {
        // Besides closing the popup, it resets the hint views to the recording layout, so the next
        // showing starts from that state whatever cancel or too-short state it ended in.
        if (popupWindow != null) {
            popupWindow.dismiss();
            mVoiceHintRcding.setVisibility(View.VISIBLE);
            mVoiceHintLoading.setVisibility(GONE);
            mVoiceHintTooshort.setVisibility(GONE);
            mVoiceRcdHitCancelView.setVisibility(GONE);
            mVoiceHintAnimArea.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Closes the keyboard and both panels together. The input mode, text or voice, is left as it
     * is.
     */
    public final void dismissBottomWindow() {
        KeyboardUtils.hideSoftKeyboard(getContext(), etChatContent);
        rlytMoreFunction.setVisibility(GONE);
        vpMoreFunction.setVisibility(GONE);

        rlytExpressionChoose.setVisibility(View.GONE);
        vpExpression.setVisibility(GONE);
        llytExpressionDot.setVisibility(View.GONE);
    }

    /**
     * 录制时间太短时弹出的提示框
     */
    public synchronized void tooShortPopuWindow() {
        // Switches the popup's content to the too-short view and refreshes it. Without a popup
        // only the delayed close below still runs.
        if (popupWindow != null) {
            mVoiceHintTooshort.setVisibility(View.VISIBLE);
            mVoiceHintRcding.setVisibility(View.GONE);
            mVoiceHintLoading.setVisibility(View.GONE);
            mVoiceHintAnimArea.setVisibility(GONE);
            popupWindow.update();
        }

        if (mHandler != null) {
            // After 500 ms mHandler closes the popup and restores the record button, so the
            // too-short hint only flashes briefly.
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * Returns null instead of failing when no context is given.
     */
    public static Drawable getDrawableById(Context context, int id) {
        if (context == null) {
            return null;
        }
        return context.getResources().getDrawable(id);
    }

    /**
     * Falls back to the application instance when no context is given, so a density value can
     * still be returned.
     */
    public static float getDensity(Context context) {
        if (context == null) {
            context = App.getInstance();
        }

        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Optional listener told about every inserted emoji that has character text. It is called only
     * when set.
     */
    public interface OnCorpusSelectedListener {
        void onCorpusSelected(ChatEmoji emoji);

        void onCorpusDeleted();
    }

    /**
     * FaceListener receives all results: text, voice files, photo, camera and call actions. It
     * must be set before the user can trigger any of them.
     */
    public void setOnFaceListener(FaceListener onFaceListener) {
        mFaceListener = onFaceListener;
    }

    /**
     * A null value leaves the box unchanged. Any other value replaces the text and, through the
     * TextWatcher, switches between the send and more buttons.
     */
    public void setChatText(String chatText) {
        if (chatText != null) {
            etChatContent.setText(chatText);
        }
    }

    /**
     * Supplies the height that showVoiceRecordWindow centres the popup against. Until it is
     * called, the popup stays hidden in the worked example.
     */
    public void setRecordWindowHeigt(int heigt) {
        RecordWindowHeigt = heigt;

    }

    //软键盘变化
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        hideFaceView();
        hideFunctionView();
    }

    @Override
    public void onSoftKeyboardClosed() {
    }
}
