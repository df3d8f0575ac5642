/* Stand-in for ShareSDK's WeChat Moments platform name (see README, stubs/sharesdk). */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
