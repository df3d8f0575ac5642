/*
 * Wraps each call in two debug log lines under the tag "Http". One is logged before sending; the
 * other comes after the answer, with the elapsed milliseconds and a peeked text body.
 */
package com.melvelio.monkey.http.interceptor;

import android.support.annotation.NonNull;

import com.melvelio.commonlibrary.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its answer: method, URL, status, time taken and, for text or JSON
 * answers, up to 64 KB of the body.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "Http";
    private static final long MAX_BODY = 64 * 1024;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtil.d(TAG, "--> " + request.method() + " " + request.url());
        // If proceed throws, the exception propagates and no answer line is logged.
        Response response = chain.proceed(request);
        // Converts nanoseconds to milliseconds, e.g. 250,000,000 ns is logged as "250ms".
        long ms = (System.nanoTime() - start) / 1000000;
        MediaType type = response.body() == null ? null : response.body().contentType();
        // The body counts as text when the main type is "text" or the subtype contains "json",
        // such as application/json. Images and other binary bodies are not logged.
        boolean text = type != null && ("text".equals(type.type()) || type.subtype().contains("json"));
        LogUtil.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)"
                + (text ? "\n" + response.peekBody(MAX_BODY).string() : ""));
        return response;
    }
}
