/*
 * Message settings screen whose toggles read and write switches in MsgConfig and apply them to
 * JPush. initData copies the stored switches onto the toggles. Listeners registered in initView
 * write each change back. The master push toggle hides or shows the lower settings block and stops
 * or resumes push. Sound and vibrate are always sent to JPushUtil together, so changing one keeps
 * the stored value of the other.
 */
package com.melvelio.monkey.yuntongxun.module.msgset;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.melvelio.monkey.JPush.JPushUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.MsgConfig;
import com.melvelio.monkey.utils.DialogUtil;

//消息设置
public class MsgSetActivity extends BaseActivity {

    /**
     * Views are bound by id to the activity_msgset layout through Butterknife.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pushTB)
    ToggleButton pushTB;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.contentTB)
    ToggleButton contentTB;
    @BindView(R.id.soundTB)
    ToggleButton soundTB;
    @BindView(R.id.vibrateTB)
    ToggleButton vibrateTB;
    @BindView(R.id.disturbTB)
    ToggleButton disturbTB;

    @Override
    protected int setLayout() {
        return R.layout.activity_msgset;
    }


    @Override
    protected void initView() {
        setSupportToolbar(toolbar);

        pushTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Ignores changes that do not come from a touch, such as the setChecked calls in
                // initData and in this listener. Without this guard, those calls would re-enter
                // the listener or open the dialog.
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (!isChecked) {
                    // Switching off is undone at once and only takes effect if the user confirms
                    // the dialog. Cancelling leaves push on.
                    pushTB.setChecked(true);
                    DialogUtil.showConfirmDialog(mContext, "提示", "关闭后无法接收到任何消息提醒", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On confirm, the master, sound and vibrate switches are all stored as
                            // off and push is stopped. The sound and vibrate toggles themselves
                            // are only hidden with bottomLayout, not unchecked.
                            pushTB.setChecked(false);
                            MsgConfig.getInstance(mContext).setSwitch(false);
                            bottomLayout.setVisibility(View.GONE);
                            MsgConfig.getInstance(mContext).setSoundSwitch(false);
                            MsgConfig.getInstance(mContext).setVibrateSwitch(false);
                            JPushInterface.stopPush(mContext);
                        }
                    });
                } else {
                    // Turning push back on also stores sound and vibrate as on, whatever they were
                    // before it was switched off.
                    MsgConfig.getInstance(mContext).setSwitch(true);
                    bottomLayout.setVisibility(View.VISIBLE);
                    MsgConfig.getInstance(mContext).setSoundSwitch(true);
                    MsgConfig.getInstance(mContext).setVibrateSwitch(true);
                    JPushInterface.resumePush(mContext);
                }
            }
        });
        contentTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            }
        });
        soundTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Stores sound first, then reads the stored vibrate value, so JPushUtil receives
                // the new sound setting paired with the current vibrate setting.
                MsgConfig.getInstance(mContext).setSoundSwitch(isChecked);
                boolean vibrate = MsgConfig.getInstance(mContext).getVibrateSwitch();
                JPushUtil.setSoundAndVibrate(mContext,isChecked,vibrate);
            }
        });
        vibrateTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Mirrors the sound listener: stores vibrate, then pairs it with the stored sound
                // value.
                MsgConfig.getInstance(mContext).setVibrateSwitch(isChecked);
                boolean sound = MsgConfig.getInstance(mContext).getSoundSwitch();
                JPushUtil.setSoundAndVibrate(mContext,sound,isChecked);
            }
        });
        disturbTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The boolean toggle state is stored directly as the silence-time setting.
                MsgConfig.getInstance(mContext).setSilenceTime(isChecked);
            }
        });
    }

    @Override
    protected void initData() {
        pushTB.setChecked(MsgConfig.getInstance(mContext).getSwitch());
        // Hides the lower settings block while the stored master switch is off.
        bottomLayout.setVisibility(MsgConfig.getInstance(mContext).getSwitch() ? View.VISIBLE : View.GONE);
        soundTB.setChecked(MsgConfig.getInstance(mContext).getSoundSwitch());
        vibrateTB.setChecked(MsgConfig.getInstance(mContext).getVibrateSwitch());
        disturbTB.setChecked(MsgConfig.getInstance(mContext).getSilenceTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
