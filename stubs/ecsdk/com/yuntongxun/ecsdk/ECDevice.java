/* Stand-in for the IM SDK's device (see README, stubs/ecsdk): a small in-process relay in place of the
   IM cloud. One account at a time is logged in here; what is sent to another account is kept on this
   device (SharedPreferences "ecsdk_relay") until that account logs in, and media files are served by
   MediaServer; a session the account muted gets no notification. Callbacks come on the main thread. */
package com.yuntongxun.ecsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.yuntongxun.ecsdk.booter.ECNotifyReceiver;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ECDevice {

    public enum ECConnectState {CONNECT_FAILED, CONNECTING, CONNECT_SUCCESS}

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    static final int OK = 200;
    static final int ERR_PARAMS = 171001;
    static final int ERR_NOT_LOGGED_IN = 171002;
    static final int ERR_FILE = 171003;

    private static Context context;
    private static boolean initialized;
    private static String account;
    private static ECConnectState state = ECConnectState.CONNECT_FAILED;
    private static OnChatReceiveListener chatListener;
    private static OnECDeviceConnectListener connectListener;
    private static ECNotifyOptions notifyOptions;
    private static PersonInfo personInfo;
    private static int personVersion;
    private static ECChatManager chatManager;

    private ECDevice() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initial(Context ctx, final InitListener listener) {
        context = ctx.getApplicationContext();
        post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                listener.onInitialized();
            }
        });
    }

    /** Forgets the login, the listeners and the options; what is kept for other accounts stays. */
    public static void unInitial() {
        initialized = false;
        account = null;
        state = ECConnectState.CONNECT_FAILED;
        chatListener = null;
        connectListener = null;
        notifyOptions = null;
        personInfo = null;
        chatManager = null;
    }

    public static void setNotifyOptions(ECNotifyOptions options) {
        notifyOptions = options;
    }

    public static void setOnChatReceiveListener(OnChatReceiveListener listener) {
        chatListener = listener;
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        connectListener = listener;
    }

    /** The nickname goes out with messages that carry none of their own. */
    public static void setPersonInfo(PersonInfo info, final ECChatManager.OnSetPersonInfoListener listener) {
        personInfo = info;
        final int version = ++personVersion;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSetPersonInfoComplete(new ECError(OK), version);
            }
        });
    }

    /** Reports CONNECTING, then CONNECT_SUCCESS, then hands over what was kept for the account. */
    public static void login(ECInitParams params) {
        // Only the presence of the account, app key, token, mode and auth type is checked, and the
        // app key and token are never verified, whereas the IM SDK has its cloud check them at
        // login.
        if (!initialized || !params.validate()) {
            reportState(ECConnectState.CONNECT_FAILED, initialized ? ERR_PARAMS : ERR_NOT_LOGGED_IN);
            return;
        }
        final String user = params.getUserid();
        account = user;
        state = ECConnectState.CONNECTING;
        reportState(state, OK);
        post(new Runnable() {
            @Override
            public void run() {
                if (!user.equals(account)) {
                    return;
                }
                state = ECConnectState.CONNECT_SUCCESS;
                if (connectListener != null) {
                    connectListener.onConnect();
                    connectListener.onConnectState(state, new ECError(OK));
                }
                deliverKept(user);
            }
        });
    }

    public static void logout(final OnLogoutListener listener) {
        account = null;
        state = ECConnectState.CONNECT_FAILED;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLogout();
            }
        });
    }

    /** Null until a login has succeeded. */
    public static ECChatManager getECChatManager() {
        if (state != ECConnectState.CONNECT_SUCCESS) {
            return null;
        }
        if (chatManager == null) {
            chatManager = new ECChatManager();
        }
        return chatManager;
    }

    static String account() {
        return state == ECConnectState.CONNECT_SUCCESS ? account : null;
    }

    static String nickName() {
        return personInfo == null ? null : personInfo.getNickName();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static File dir(String name) {
        File dir = new File(context.getFilesDir(), "ecsdk/" + name);
        dir.mkdirs();
        return dir;
    }

    static void copy(InputStream in, File to) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Hands a message or a notice to an account: now if it is the one logged in, else at its next login. */
    static void relay(String to, final Parcelable item) {
        if (to.equals(account())) {
            post(new Runnable() {
                @Override
                public void run() {
                    deliver(item);
                }
            });
            return;
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(item, 0);
        String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        parcel.recycle();
        SharedPreferences store = store();
        store.edit().putString(to, kept(store, to).put(data).toString()).apply();
    }

    /** The sessions the account has muted, kept on this device for it as the IM cloud keeps them. */
    static Set<String> muted(String user) {
        return new HashSet<>(context.getSharedPreferences("ecsdk_mute", Context.MODE_PRIVATE).getStringSet(user, new HashSet<String>()));
    }

    static void setMuted(String user, Set<String> sessions) {
        context.getSharedPreferences("ecsdk_mute", Context.MODE_PRIVATE).edit().putStringSet(user, sessions).apply();
    }

    private static SharedPreferences store() {
        return context.getSharedPreferences("ecsdk_relay", Context.MODE_PRIVATE);
    }

    private static JSONArray kept(SharedPreferences store, String user) {
        try {
            return new JSONArray(store.getString(user, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void deliverKept(String user) {
        SharedPreferences store = store();
        JSONArray kept = kept(store, user);
        store.edit().remove(user).apply();
        List<ECMessage> messages = new ArrayList<>();
        List<Parcelable> notices = new ArrayList<>();
        for (int i = 0; i < kept.length(); i++) {
            byte[] data = Base64.decode(kept.optString(i), Base64.NO_WRAP);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            Parcelable item = parcel.readParcelable(ECDevice.class.getClassLoader());
            parcel.recycle();
            if (item instanceof ECMessage) {
                messages.add(served((ECMessage) item));
            } else {
                notices.add(item);
            }
        }
        if (!messages.isEmpty() && chatListener != null) {
            int max = chatListener.onGetOfflineMessage();
            if (max >= 0 && max < messages.size()) {
                messages = new ArrayList<>(messages.subList(messages.size() - max, messages.size()));
            }
            chatListener.onOfflineMessageCount(messages.size());
            chatListener.onReceiveOfflineMessage(messages);
            chatListener.onReceiveOfflineMessageCompletion();
        } else {
            notices.addAll(0, messages);
        }
        for (Parcelable notice : notices) {
            deliver(notice);
        }
    }

    /** Gives a media file kept by the relay its URL on the relay's file server. */
    static ECMessage served(ECMessage msg) {
        if (msg.getBody() instanceof ECFileMessageBody) {
            ECFileMessageBody body = (ECFileMessageBody) msg.getBody();
            File file = new File(String.valueOf(body.getRemoteUrl()));
            if (file.isFile()) {
                try {
                    body.setRemoteUrl(MediaServer.url(file));
                } catch (IOException e) {
                    // the path stays, for readers on this device
                }
            }
        }
        return msg;
    }

    private static void deliver(Parcelable item) {
        if (item instanceof ECMessage) {
            served((ECMessage) item);
        }
        if (chatListener != null) {
            if (item instanceof ECMessage) {
                chatListener.OnReceivedMessage((ECMessage) item);
            } else {
                chatListener.onReceiveMessageNotify((ECMessageNotify) item);
            }
            return;
        }
        boolean message = item instanceof ECMessage;
        context.sendBroadcast(new Intent(ECNotifyReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(ECNotifyReceiver.EXTRA_TYPE, message ? ECNotifyReceiver.TYPE_MESSAGE : ECNotifyReceiver.TYPE_NOTIFY)
                .putExtra(ECNotifyReceiver.EXTRA_MESSAGE, item));
        if (message && notifyOptions != null && notifyOptions.newMsgNotify && !muted(account).contains(((ECMessage) item).getSessionId())) {
            showNotification((ECMessage) item, notifyOptions);
        }
    }

    private static void showNotification(ECMessage msg, ECNotifyOptions options) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("ecsdk", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "ecsdk");
        } else {
            builder = new Notification.Builder(context);
        }
        int id = msg.getSessionId().hashCode();
        Intent click = new Intent(ECNotifyReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(ECNotifyReceiver.EXTRA_TYPE, ECNotifyReceiver.TYPE_CLICKED)
                .putExtra(ECNotifyReceiver.EXTRA_ID, id)
                .putExtra(ECNotifyReceiver.EXTRA_EXTRAS, msg.getSessionId());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setSmallIcon(options.icon != 0 ? options.icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.getNickName() != null ? msg.getNickName() : msg.getForm())
                .setContentText(msg.getBody() instanceof ECTextMessageBody
                        ? ((ECTextMessageBody) msg.getBody()).getMessage() : msg.getType().name())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click, flags));
        if (!options.inSilence()) {
            builder.setDefaults((options.sound ? Notification.DEFAULT_SOUND : 0)
                    | (options.shake ? Notification.DEFAULT_VIBRATE : 0));
        }
        manager.notify(id, builder.build());
    }

    private static void reportState(final ECConnectState connectState, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) {
                    connectListener.onConnectState(connectState, new ECError(code));
                }
            }
        });
    }
}
