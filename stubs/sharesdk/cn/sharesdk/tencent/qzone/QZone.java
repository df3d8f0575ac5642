/* Stand-in for ShareSDK's QZone platform name (see README, stubs/sharesdk). */
package cn.sharesdk.tencent.qzone;

public final class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
