package com.melvelio.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Every accessor reads the file named in initSpUtil. initSpUtil must be called before any save or
 * get.
 */
public class SharedpreferencesUtil {

	static private SharedpreferencesUtil spUtil;
	static private String cachePackName;

	/**
	 * 初始化得指定包名
	 * @param cachePackName
	 */
	static public void initSpUtil(String cachePackName){
		SharedpreferencesUtil.cachePackName=cachePackName;
	}


	/**
	 * 获取SharedpreferencesUtil实例
	 * @return
	 */
	static public SharedpreferencesUtil getInstance() {
		// Lazy initialization with no lock. Concurrent first calls may create separate instances,
		// but they share only static state.
		if (spUtil == null) {
			spUtil = new SharedpreferencesUtil();
		}
		return spUtil;
	}


	/**
	 * 保存缓存
	 * @param context
	 * @param value
	 * @param key
	 */
	public void saveStringCache(Context context, String value, String key) {
		// Mode 0 is Context.MODE_PRIVATE. apply() writes asynchronously, so the change is visible
		// in memory at once but may not yet be on disk.
		SharedPreferences sp = context.getSharedPreferences(cachePackName, 0);
		Editor editor = sp.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * 保存boolean缓存
	 * @param context
	 * @param value
	 * @param key
	 */
	public void saveBooleanCache(Context context, boolean value, String key) {
		SharedPreferences sp = context.getSharedPreferences(cachePackName, 0);
		Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}


	/**
	 * 保存int缓存
	 * @param context
	 * @param value
	 * @param key
	 */
	public void saveIntegerCache(Context context, int value, String key) {
		SharedPreferences sp = context.getSharedPreferences(cachePackName, 0);
		Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * 获取int缓存
	 * @param context
	 * @param key
	 * @return
	 */
	public int getIntCache(Context context, String key) {
		// A missing key reads as 0.
		return getIntCache(context, key, 0);
	}

	/**
	 * 获取int缓存,如果没有，返回默认值
	 * @param context
	 * @param key
	 * @param defValue
	 * @return
	 */
	public int getIntCache(Context context, String key, int defValue) {
		SharedPreferences sp = context.getSharedPreferences(cachePackName, 0);
		return sp.getInt(key, defValue);
	}

	/**
	 * 获取boolean缓存
	 * @param context
	 * @param key
	 * @return
	 */
	public boolean getBooleanCache(Context context, String key) {
		return getBooleanCache(context, key, false);
	}


	/**
	 * 获取boolean缓存
	 * @param context
	 * @param key
	 * @return
	 */
	public boolean getBooleanCache(Context context, String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(cachePackName, 0);
		return sp.getBoolean(key, defValue);
	}

	/**
	 * 获取String缓存
	 * @param context
	 * @param key
	 * @return
	 */
	public String getStringCache(Context context,
								  String key) {
		SharedPreferences sp = context.getSharedPreferences(cachePackName, 0);
		// A missing key reads as an empty string, never null.
		return sp.getString(key, "");
	}

	public void saveLongCache(Context context,
							  long value, String key) {
		SharedPreferences sp = context.getSharedPreferences(cachePackName, 0);
		Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.apply();
	}


	/**
	 * 获取Long缓存
	 * @param context
	 * @param key
	 * @return
	 */
	public long getLongCache(Context context,
							  String key) {
		SharedPreferences sp = context.getSharedPreferences(cachePackName, 0);
		// A missing key reads as 0.
		return sp.getLong(key, 0);
	}


}
