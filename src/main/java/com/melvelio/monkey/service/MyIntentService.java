/*
 * Background worker that runs app start-up loading and a third-party avatar handoff on the
 * IntentService thread, one intent at a time. An intent with no action, the shop-info action or
 * any unknown action runs initOthers. That loads dictionaries, cities, talent areas and face text,
 * starts the chat SDK, and for a logged-in merchant caches the shop id. The third-party action,
 * sent by onStartDonwloadService, downloads an image, uploads it, then submits the upload's batch
 * number with a nickname. The X5 callback cb re-runs X5 setup two seconds after each failed view
 * init.
 */
package com.melvelio.monkey.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.sdk.QbSdk;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.FileResponseCallback;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.shop.ShopDetailBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.dicts.DictsPresenter;
import com.melvelio.monkey.yuntongxun.chat.FaceConversionUtil;
import com.melvelio.monkey.yuntongxun.imsdk.SDKCoreHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyIntentService extends IntentService {
    /**
     * This action is public so callers can send it; the switch treats it exactly like the default
     * case.
     */
    public static final String ACTION_LOGIN_GET_SHOP_INFO = "action_get_shop_info";
    private static final String ACTION_LOGIN_THIRD_PLAT = "DOWNLOAD_THIRD_PLAT_HEADER";

    public MyIntentService() {
        // The name labels the worker thread that IntentService creates.
        super("InitService");
    }

    /**
     * Both X5 init calls in initX5 report here. A false result from onViewInitFinished schedules
     * initX5 again after 2000 ms, and each further failure schedules one more, with no limit on
     * attempts.
     */
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean arg0) {
            //x5內核初始化完成，arg0 == true 代表X5內核成功，失败则2秒后重试
            LogUtil.e("QbSdk X5 HuaweiPushInit result : " + arg0);
            if (!arg0) {
                // Handler() binds to the looper of the thread that delivers this callback, so the
                // retry runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initX5();
                    }
                }, 2000);
            }
        }

        @Override
        public void onCoreInitFinished() {
            LogUtil.e("QbSdk X5 init finish : ");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Packs the url and nickname as extras under the third-party action. Any exception from
     * startService is only printed, so the caller never learns of a failure.
     */
    public static void onStartDonwloadService(Context context, String url, String nickName) {
        try {
            Intent intent = new Intent(context, MyIntentService.class);
            intent.setAction(ACTION_LOGIN_THIRD_PLAT);
            intent.putExtra("url", url);
            intent.putExtra("nickName", nickName);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        // This check comes before the switch because switching on a null String throws
        // NullPointerException; an empty action also falls back to start-up loading.
        if (StringUtil.isNullOrEmpty(action)) {
            initOthers();
            return;
        }
        switch (action) {

            case ACTION_LOGIN_THIRD_PLAT:
                downloadFile(intent);
                break;
            case ACTION_LOGIN_GET_SHOP_INFO:
                initOthers();
                break;
            default:
                initOthers();
                break;

        }
    }

    private void initOthers() {
        //加载字典数据
        DictsPresenter dictsPresenter = new DictsPresenter(getApplicationContext());
        dictsPresenter.getDicts("sex_type|join_type|job_type|work_experience|project_type|price_budget|project_cycle|project_skill|user_skill|industry_type|cooperate_type|product_type|product_price_unit|project_state|qa_reward_amount");
        dictsPresenter.getCitys();
        dictsPresenter.getTalentAreas();

        FaceConversionUtil.getInstace().getFileText(getApplicationContext());

        SDKCoreHelper.getInstance().init();

        // The shop lookup runs only for a logged-in user, because getShopInfo reads the cached
        // user info.
        if (ShareCacheHelper.isLogin(getApplicationContext())) {
            getShopInfo();
        }

    }

    private void getShopInfo() {
        if (ShareCacheHelper.getUserInfo(getApplicationContext()).getUserState() != 2) {//不是商家 退出
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Posts an empty parameter map. On empty data or an error nothing is cached, so any
        // earlier shop id stays in place.
        ApiRequest.getInstance().post("store/storeBaseInfo/detail", map, new ResponseCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Reads storeInfo from the result and caches its id; a missing storeInfo gives a
                // null bean and nothing is cached.
                com.alibaba.fastjson.JSONObject data = JSON.parseObject(result);
                String storeInfo = data.getString("storeInfo");
                ShopDetailBean shopDetailBean = JSON.parseObject(storeInfo, ShopDetailBean.class);
                if (shopDetailBean != null) {
                    ShareCacheHelper.saveShopId(getApplicationContext(), shopDetailBean.getId());
                }
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int type, ApiResponseBean errorBean) {

            }
        });
    }


    private void downloadFile(Intent intent) {
        String url = intent.getStringExtra("url");
        final String nickName = intent.getStringExtra("nickName");
        // The download is saved as "userLogo", and the upload starts from inside the download
        // callback. The order is therefore always download, then upload, then nickname submit.
        ApiRequest.getInstance().download(url, "userLogo", new FileResponseCallback() {
            @Override
            public void download(File file) {
                LogUtil.e(file.getPath());
                toUploadFile(file, nickName);
            }
        });
    }

    private void toUploadFile(File file, final String nickName) {
        // Uploads only the one downloaded file; a null result or a failed upload stops the chain
        // before the nickname is submitted.
        ApiRequest.getInstance().upload("1106", "",
                0, new File[]{file}, "", new ResponseCallback<UploadResultBean>() {
                    @Override
                    public void onSuccess(UploadResultBean data) {
                        if (data != null) {
                            // The batch number links the uploaded image to the nickname request;
                            // all three callbacks of that request do nothing with the reply.
                            String batchNo = data.getBatchNo();
                            Map<String, Object> map = new HashMap<>();
                            map.put("batchNo", batchNo);
                            map.put("nickName", nickName);

                            ApiRequest.getInstance().post("user/userAuth/submitNickname",
                                    map, new ResponseCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {

                                        }

                                        @Override
                                        public void onEmptyData() {

                                        }

                                        @Override
                                        public void onError(int type, ApiResponseBean errorBean) {

                                        }
                                    });

                        }
                    }

                    @Override
                    public void onEmptyData() {

                    }

                    @Override
                    public void onError(int type, ApiResponseBean errorBean) {

                    }
                });
    }

    private void getSurplusLetterTimes() {

    }

    /**
     * preInit runs only while the TBS core is not yet initialised, but initX5Environment runs on
     * every call. Both report to cb, which closes the retry loop.
     */
    private void initX5() {
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), cb);
        }
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
