/*
 * OkHttp interceptor that copies a fixed map of headers onto each outgoing request before passing
 * it down the chain. The nested Builder collects the map.
 */
package com.melvelio.monkey.http.interceptor;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed headers to every request; built with Builder().addHeaderParamsMap(map).build().
 */
public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> headerParams;

    private BasicParamsInterceptor(Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            // header() replaces any value the request already has under that name, and a null
            // value is sent as an empty string.
            builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final Map<String, String> headerParams = new LinkedHashMap<>();

        public Builder addHeaderParamsMap(Map<String, String> params) {
            // For a name that is added twice, the later value wins but the name keeps its first
            // position, because this is a LinkedHashMap.
            headerParams.putAll(params);
            return this;
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(headerParams);
        }
    }
}
