/*
 * Routes SDK log calls through one print method, which prefixes each tag with "Logger." and
 * forwards to android.util.Log at the matching level. Because disabled starts true and nothing in
 * this class clears it, every call returns without logging.
 */
package com.yuntongxun.ecsdk;

import android.util.Log;

/**
 * Log management method .<br>
 * 日志输出
 * */
public class Logger {
	public static final String TAG = "Logger.";
	private static boolean disabled = true ;
	
	static public void d(String tag , String msg){
		print(Log.DEBUG, tag, msg);
	}

    static public void e(String tag , String msg){
        print(Log.ERROR, tag, msg);
    }

    static public void v(String tag , String msg){
        print(Log.VERBOSE, tag, msg);
    }

    static public void w(String tag , String msg){
        print(Log.WARN, tag, msg);
    }
	/**
	 * Builds a tag such as "ECVideo.Foo" from the class's simple name, or just "ECVideo." when the
	 * class is null.
	 */
	public static String getLogger(Class<?> clazz) {
		if(null == clazz) {
			return "ECVideo.";
		}
		return "ECVideo." + clazz.getSimpleName() ;
	}
	
    static public void i(String tag , String msg){
    	print(Log.INFO, tag, msg);
    	
    }
    
    public static void print(int priority, String tag , String msg){
        
    	if(disabled) {
    		return ;
    	}
    
    	// Any priority not matched here falls to the debug branch.
    	switch (priority) {
		case Log.WARN:
			Log.w(TAG + tag, msg);
			break;
		case Log.ERROR:
			Log.e(TAG + tag, msg);
			break;
		case Log.INFO:
			Log.i(TAG + tag, msg);
			break;
		case Log.VERBOSE:
			Log.v(TAG + tag, msg);
			break;
		case Log.DEBUG:
		default:
			Log.d(TAG + tag, msg);
			break;
		}
    }

	public static final int MB_HALF = 1073741773;
	public static final int MB = Integer.MAX_VALUE - 100;


}
