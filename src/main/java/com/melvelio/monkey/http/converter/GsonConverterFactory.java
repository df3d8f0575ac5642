package com.melvelio.monkey.http.converter;

import retrofit2.Converter;

/**
 * The converter factory of ApiRequest's Retrofit. Every ApiService method takes and returns
 * OkHttp bodies (ResponseBody, RequestBody, multipart parts), which Retrofit passes through with
 * its built-in converters, so this factory converts nothing itself; ApiRequest parses the JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    private GsonConverterFactory() {
    }
}
