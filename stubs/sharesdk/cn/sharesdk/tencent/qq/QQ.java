/* Stand-in for ShareSDK's QQ platform name (see README, stubs/sharesdk). */
package cn.sharesdk.tencent.qq;

public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
