/*
 * Reads the active network from ConnectivityManager to report whether a connection exists and
 * which kind it is. When there is no active network, or the system service is unavailable, it
 * reports not connected and type 0.
 */
package com.melvelio.commonlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 网络工具
 */
public class NetworkUtil {
	private static final int NETTYPE_WIFI = 0x01;
	private static final int NETTYPE_CMWAP = 0x02;
	private static final int NETTYPE_CMNET = 0x03;

	/**
	 * 网络是否已经连接
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (cm != null ? cm.getActiveNetworkInfo() : null);
		// A network that is still connecting counts as connected.
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * 接入的网络类型 ,1wifi连接, 2cmwap 渠道，3cmnet渠道
	 */
	public static int getNetworkType(Context context) {
		int netType = 0;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = (cm != null ? cm.getActiveNetworkInfo() : null);
		if (networkInfo == null) {
			return netType;
		}
		// Mobile networks are split by their extra info: "cmnet" in any letter case gives 3, any
		// other non-empty value gives 2, and empty or null gives 0. Wi-Fi gives 1, and every other
		// type gives 0.
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (!TextUtils.isEmpty(extraInfo)) {
				netType = (extraInfo.toLowerCase().equals("cmnet")) ? NETTYPE_CMNET : NETTYPE_CMWAP;
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = NETTYPE_WIFI;
		}
		return netType;
	}
}
