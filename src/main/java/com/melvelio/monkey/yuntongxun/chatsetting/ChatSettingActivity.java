/*
 * Settings screen for one chat partner, filled from the Intent extras: the conversation model, the
 * user's id, name and avatar, and a project count. Tapping the user row opens that user's detail
 * page, and the job row opens the project chooser for that user. The clean row deletes this
 * conversation's local records only after confirmation. The do-not-disturb toggle writes through
 * ECDisturbUtil and then posts two EventBus events, so subscribers learn of the new setting.
 */
package com.melvelio.monkey.yuntongxun.chatsetting;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.specialdetail.SpecialDetailActivity;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChooseProjectActivity;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.melvelio.monkey.yuntongxun.tools.JNHDbUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天设置：对方主页、TA的项目、消息免打扰、清空聊天记录
 */
public class ChatSettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView headCIV;
    private TextView nameTv;
    private TextView jobTv;
    private ToggleButton disturbTB;

    private DialogueModel dialogueModel;
    private String userId;
    private String userName;

    @Override
    protected int setLayout() {
        return R.layout.ytx_activity_chat_setting;
    }

    @Override
    protected void initView() {
        // The toolbar's own title is blanked; the screen title is shown in tv_title instead.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        headCIV = (ImageView) findViewById(R.id.headCIV);
        nameTv = (TextView) findViewById(R.id.nameTv);
        jobTv = (TextView) findViewById(R.id.jobTv);
        disturbTB = (ToggleButton) findViewById(R.id.disturbTB);
        findViewById(R.id.userLayout).setOnClickListener(this);
        findViewById(R.id.jobLayout).setOnClickListener(this);
        findViewById(R.id.cleanTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The "dialogue" extra is required, because it is used at once to set the toggle and later
        // by the toggle and the clean action.
        dialogueModel = (DialogueModel) intent.getSerializableExtra("dialogue");
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("userName");
        tvTitle.setText("聊天设置");
        nameTv.setText(userName);
        GlideUtil.GlideLoadHead(mContext, intent.getStringExtra("userHeader"), headCIV);
        // The count defaults to 0, which leaves the text empty; 3 shows as "3个项目".
        int jobs = intent.getIntExtra("jobs", 0);
        jobTv.setText(jobs > 0 ? jobs + "个项目" : "");
        // Set before the listener, so only the user's taps change the setting.
        disturbTB.setChecked(dialogueModel.getIsNoticeDisturb() == 1);
        disturbTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setDisturb also changes the flag on this same dialogueModel, so the event posted
                // next carries the new value.
                ECDisturbUtil.getInstance().setDisturb(dialogueModel, isChecked);
                EventBus.getDefault().post(new PubEvent.NoticeDisturbEvent(dialogueModel));
                EventBus.getDefault().post(new PubEvent.UpdateDialogue());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userLayout:
                startActivity(new Intent(mContext, SpecialDetailActivity.class)
                        .putExtra("EXPERT_NAME", userName)
                        .putExtra("USER_ID", userId));
                break;
            // The chooser gets the partner's id and an action type of 1.
            case R.id.jobLayout:
                startActivity(new Intent(mContext, ChooseProjectActivity.class)
                        .putExtra("actionType", 1)
                        .putExtra("userId", userId));
                break;
            case R.id.cleanTv:
                // Nothing is deleted unless the dialog's confirm button is pressed.
                DialogUtil.showConfirmDialog(mContext, "清空后将无法找回与TA的聊天记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes only the signed-in user's records of this conversation; the
                        // conversation entry is not deleted here.
                        JNHDbUtil.deleteChat(mContext, dialogueModel.getDialoguleId());
                        // Posted after the delete, so subscribers that reload find the records
                        // already gone.
                        EventBus.getDefault().post(new PubEvent.CleanRecordsEvent());
                        ToastUtil.showMessage("聊天记录已清空");
                    }
                });
                break;
        }
    }
}
