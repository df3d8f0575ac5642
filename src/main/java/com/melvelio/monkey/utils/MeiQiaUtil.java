package com.melvelio.monkey.utils;

import android.content.Context;

import com.meiqia.core.MQManager;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.model.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Customer-service chat: the signed-in user's details for the agent, and opening the chat.
 */
public class MeiQiaUtil {

    public static void setClientInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        UserInfoBean user = ShareCacheHelper.getUserInfo(context);
        info.put("name", user != null && user.getNickName() != null ? user.getNickName() : ShareCacheHelper.getCacheNick(context));
        info.put("tel", ShareCacheHelper.getCacheTelephone(context));
        if (user != null && user.getUserAvatar() != null) {
            info.put("avatar", user.getUserAvatar());
        }
        MQManager.getInstance(context).setClientInfo(info);
    }

    /** The customer-service chat has no conversation screen here, so the user is told so. */
    public static void startActivity(Context context) {
        ToastUtil.showMessage("在线客服暂不可用，请拨打客服电话");
    }
}
