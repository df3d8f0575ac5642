/*
 * Turns any failure of a request into an ApiException with a user message. The most specific kinds
 * are checked first, and the original failure is kept as the cause.
 */
package com.melvelio.monkey.http.exception;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Maps the failures of a request to an ApiException with a code and a message.
 */
public class CustomException {

    public static ApiException handleException(Throwable e) {
        // An exception that is already mapped passes through unchanged.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // A 5xx status gets a generic server message; any other status shows its code, e.g.
            // 404 ends in "（404）".
            return new ApiException(e, code, code >= 500 ? "服务器异常，请稍后再试" : "请求失败（" + code + "）");
        }
        if (e instanceof com.alibaba.fastjson.JSONException || e instanceof org.json.JSONException
                || e instanceof ClassCastException || e instanceof NumberFormatException) {
            return new ApiException(e, ApiException.PARSE_ERROR, "数据解析错误");
        }
        // This must come before the IOException branch, because SocketTimeoutException is an
        // IOException and would otherwise become NETWORK_ERROR.
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ApiException.TIMEOUT_ERROR, "网络连接超时，请稍后再试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiException(e, ApiException.NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(e, ApiException.UNKNOWN, "未知错误");
    }

    /**
     * The cast is needed: without it the call would resolve to this overload again and recurse.
     */
    public static ApiException handleException(Exception e) {
        return handleException((Throwable) e);
    }
}
