/*
 * Receiver that reports the connection state to the single NetChangeListener given at
 * construction; registering it for broadcasts is left to the caller.
 */
package com.melvelio.monkey.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvelio.commonlibrary.utils.NetworkUtil;

/**
 * Network change broadcasts: tells the listener whether the device is connected now.
 */
public class NetworkConnectionReceiver extends BroadcastReceiver {

    private NetChangeListener listener;

    public NetworkConnectionReceiver(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener each broadcast is ignored.
        if (listener != null) {
            listener.onNetChange(NetworkUtil.isNetworkConnected(context));
        }
    }

    public interface NetChangeListener {
        void onNetChange(boolean isNetConnected);
    }
}
