package com.melvelio.monkey.common;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * WeChat Pay: turns the server's prepay answer into a PayReq and hands it to the WeChat app.
 */
public class WechatPayHelp {

    private static WechatPayHelp help;

    public static WechatPayHelp getHelp() {
        if (help == null) {
            help = new WechatPayHelp();
        }
        return help;
    }

    /**
     * params holds the prepay answer: appid, partnerid, prepayid, package, noncestr, timestamp and
     * sign. When WeChat cannot take the request (not installed or refused), the payment has failed.
     */
    public void doRequestPay(Context context, Map<String, String> params) {
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.packageValue = params.get("package");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.sign = params.get("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
