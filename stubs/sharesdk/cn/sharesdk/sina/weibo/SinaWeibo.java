/* Stand-in for ShareSDK's Weibo platform name (see README, stubs/sharesdk). */
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
