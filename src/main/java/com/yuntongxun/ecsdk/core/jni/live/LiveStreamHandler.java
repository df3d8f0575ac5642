/*
 * Receives live-stream events from native code and forwards network-status events to a
 * LiveStreamListener. create registers the new instance with INativeLiveStream, so native code
 * calls onLiveStreamCallBack directly. setCallback must be called before events arrive; until then
 * the events are only logged.
 */
package com.yuntongxun.ecsdk.core.jni.live;

import android.content.Context;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.log.Logger2;
import com.yuntongxun.ecsdk.core.BaseManager;
import com.yuntongxun.ecsdk.core.util.StringUtils2;
import com.yuntongxun.ecsdk.core.jni.INativeLiveStream;
import com.yuntongxun.ecsdk.core.service.LiveStreamListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamHandler extends BaseManager {
	private static final String logTag = Logger2.getLogTag(LiveStreamHandler.class);
	
	private LiveStreamListener callback;
	
	private LiveStreamHandler(Context context){
		super(context);
	}
	
	/**
	 * Reads "liveId" from the event's JSON text. For example, {"liveId":42} gives 42, while a
	 * missing key or unparsable text gives 0.
	 */
	private static long getLiveId(String data){
		long channelId = 0;
		try {
			JSONObject jsonData = new JSONObject(data);
			if(jsonData.has("liveId")){
				channelId = jsonData.getLong("liveId");
			}
		} catch (JSONException e) {
			Logger2.printErrStackTrace(logTag, e, "getException on getLivdId");
		}
		return channelId;
	}
	
	public static LiveStreamHandler create(Context context){
		LiveStreamHandler handler = new LiveStreamHandler(context);
		// The name and JNI signature must match onLiveStreamCallBack(int, String, int, int)
		// returning Object, or native code cannot find the method.
		INativeLiveStream.setLiveStreamCallBackObj(handler,"onLiveStreamCallBack", "(ILjava/lang/String;II)Ljava/lang/Object;");
		return handler;
	}
	
	public final void setCallback(LiveStreamListener callBack){
		this.callback = callBack ;
	}
	
	public Object onLiveStreamCallBack(int event ,String id , int arg1 , int arg2 ){
		String message = StringUtils2.nullAsNil(id);
		Logger2.debug(logTag, "[onLiveStreamCallBack]  event: "+event+", id: , message: "+message+", state: "+arg1+" ,serialNumber: "+arg2);
		// 2000: live stream network status
		if (event == 2000) {
			// Only event 2000 is acted on; arg1 is passed on as the status, and the live id is
			// parsed from the id text.
			if(this.callback == null){
				Logger2.error(logTag, "notify ui error , callback null ");
			}else {
				try {
					this.callback.onLiveStreamNetworkStatus(getLiveId(message),arg1);
				} catch (RemoteException e) {
					Logger2.printErrStackTrace(logTag , e , "get RemoteException on onLiveStreamNetworkStatus");
				}
			}
		}
		// Always returns null, whatever the event.
		return null ;
	}
	
	
}
