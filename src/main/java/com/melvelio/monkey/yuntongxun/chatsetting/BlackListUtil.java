/*
 * Fetches the logged-in user's blacklist data from the server and caches it. getInstance lazily
 * creates one shared instance tied to the first context passed in, and later contexts are ignored.
 * On success, getBlackList stores the "MyBlackListIds" and "BlackListMineIds" strings and then
 * posts UpdateBlackList.
 */
package com.melvelio.monkey.yuntongxun.chatsetting;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BlackListUtil {

	private Context mContext;

	private static BlackListUtil blackListUtil;

	public static BlackListUtil getInstance(Context context) {
		if (blackListUtil == null) {
			blackListUtil =  new BlackListUtil(context);
		}
		return blackListUtil;
	}

	private BlackListUtil(Context context) {
		mContext = context;
	}

	public void getBlackList() {
		// Sends no request when no user is logged in.
		if (!ShareCacheHelper.isLogin(mContext))
			return;
		HashMap<String, Object> params = new HashMap<>();
		ApiRequest.getInstance().post("user/userBlacklistInfo/getList", params, new ResponseCallback<String>() {

			@Override
			public void onSuccess(String response) {
				LogUtil.d("getBlackList:onSuccess:" + response);
				// Each value is stored as a raw string; fastjson's getString returns null for a
				// missing key.
				JSONObject responseObject = JSONObject.parseObject(response);
				ShareCacheHelper.saveBlackbList(mContext, responseObject.getString("MyBlackListIds"));
				ShareCacheHelper.saveBlackbListed(mContext, responseObject.getString("BlackListMineIds"));
				// Posted only after both values are saved, so subscribers that read the cache see
				// the new data.
				EventBus.getDefault().post(new PubEvent.UpdateBlackList());
			}

			@Override
			public void onError(int errorCode, ApiResponseBean errorResponse) {
				LogUtil.d("getBlackList:onError:" + errorResponse.getMessage());
			}

			@Override
			public void onEmptyData() {
				LogUtil.d("getBlackList:onEmptyData:");
			}

		});

	}

}
