/* Stand-in for ShareSDK (social share and third-party sign-in; see README, stubs/sharesdk). No
   platform client or account can be reached here, so every platform reports itself unavailable. */
package cn.sharesdk.framework;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
