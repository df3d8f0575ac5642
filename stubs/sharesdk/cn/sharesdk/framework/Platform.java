/* Stand-in for ShareSDK's platform (see README, stubs/sharesdk): share and showUser (sign-in) end in
   the listener's onError on the main thread, since no platform can be reached here. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The params are ignored here, while ShareSDK sends them to the platform and can report
     * onComplete or onCancel as well as onError.
     */
    public void share(ShareParams params) {
        unavailable(ACTION_SHARE);
    }

    /** Signs in and fetches the account's profile; null means the signed-in account. */
    public void showUser(String account) {
        // The account is ignored here, and no sign-in is attempted.
        unavailable(ACTION_USER_INFOR);
    }

    private void unavailable(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, action, new IllegalStateException(name + " is not available"));
            }
        });
    }

    public static class ShareParams {

        private final Map<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }
    }
}
