/*
 * Splash screen: a two-second animation acts as a timer, after which the app either closes or
 * opens the guide or main screen. Closing happens when the signature string from SystemUtil does
 * not match a fixed value; otherwise the first-start flag picks the guide screen on first start
 * and the main screen after. In parallel, initData posts a startup statistic. On first start it
 * also reads install parameters from ShareInstall and reports the channel through
 * StatisticsPresenter, subject to the phone-state permission. onNewIntent refreshes the channel
 * fields from a new intent without reporting them.
 */
package com.melvelio.monkey.module.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.SystemUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.guide.GuideActivity;
import com.melvelio.monkey.module.main.MainActivity;
import com.melvelio.monkey.module.shareinstall.StatisticsPresenter;
import com.melvelio.monkey.service.MyIntentService;

import java.util.HashMap;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    /**
     * Alpha from 1 to 1 leaves the image unchanged, so the animation serves only as a delay whose
     * end triggers navigation.
     */
    private Animation animation = new AlphaAnimation(1, 1);
    private String channel;
    private String channelType;
    private StatisticsPresenter statisticsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        startService(new Intent(this, MyIntentService.class));
        animation.setDuration(2000);
        ivSplash.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The bound view may already be cleared when the callback arrives, hence the null
                // check.
                if (ivSplash != null) {
                    ivSplash.clearAnimation();
                }

                String signMd5Str = SystemUtil.getSignMd5Str(mContext);
                // On a mismatch the activity finishes without opening any other screen.
                if (!signMd5Str.equals("eb7374f624076347b25fa2a8a1c86b4c")) {
                    finish();
                    return;
                }

                if (ShareCacheHelper.isFirstStartApp(mContext)) {
                    startActivity(new Intent(mContext, GuideActivity.class));
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.start();
    }

    @Override
    protected void initData() {
        statisticsPresenter = new StatisticsPresenter(mContext);
        // The startup call posts an empty parameter map, and all three callbacks ignore the
        // outcome.
        ApiRequest.getInstance().post("user/statisticTimes/startup",
                new HashMap<>(), new ResponseCallback<Object>() {
                    @Override
                    public void onEmptyData() {

                    }

                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(int errorCode, ApiResponseBean errorBean) {

                    }
                });
        if (ShareCacheHelper.isFirstStartApp(mContext)) {
            ShareInstall.getInstance().getInfo(getIntent(), new AppGetInfoListener() {
                @Override
                public void onGetInfoFinish(String installParams) {
                    try {
                        // getString throws if "channel" or "channelType" is missing. The catch
                        // then skips the report, and the fields may be left partly set.
                        JSONObject json = new JSONObject(installParams);

                        channel = json.getString("channel");
                        channelType = json.getString("channelType");
                        LogUtil.d("onGetInfoFinish:", installParams);
                        if (!StringUtil.isNullOrEmpty(channel)) {
                            // On API 16 and above, the statistic is sent only after
                            // READ_PHONE_STATE is granted; a denial sends nothing. Below 16 it is
                            // sent directly.
                            if (Build.VERSION.SDK_INT >= 16) {
                                RxPermissions.getInstance(getContext())
                                        .request(Manifest.permission.READ_PHONE_STATE)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    statisticsPresenter.statistics(channel, channelType, "2");
                                                }
                                            }
                                        });
                            } else {
                                statisticsPresenter.statistics(channel, channelType, "2");
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates channel and channelType; nothing is reported from here.
        ShareInstall.getInstance().getInfo(intent, new AppGetInfoListener() {
            @Override
            public void onGetInfoFinish(String installParams) {
                try {
                    JSONObject json = new JSONObject(installParams);

                    channel = json.getString("channel");
                    channelType = json.getString("channelType");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (animation != null) {
            // Clearing the listener before cancel stops cancel from delivering onAnimationEnd,
            // which would otherwise start another activity from a destroyed one.
            animation.setAnimationListener(null);
            animation.cancel();
        }
    }
}
