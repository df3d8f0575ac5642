/* Stand-in for ShareSDK's WeChat platform name (see README, stubs/sharesdk). */
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
