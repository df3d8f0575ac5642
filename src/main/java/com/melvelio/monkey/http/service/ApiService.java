/*
 * Declares a Retrofit interface whose calls each return an RxJava Observable of the raw
 * ResponseBody, so parsing is left to the caller. Every method except download fills a "{url}"
 * path with encoded=true, which lets a relative path containing slashes pass through unescaped. It
 * then adds query maps, form fields, a signed JSON body or multipart parts. download instead takes
 * a full URL and streams the body rather than buffering it.
 */
package com.melvelio.monkey.http.service;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Fields declared in an interface are implicitly public static final constants, and no method
     * in this interface reads this value.
     */
    String baseUrl = "http://api.service.example/";
    /**
     * A second host constant kept separate from baseUrl; like baseUrl, it is only declared here.
     */
    String picBaseUrl = "http://oss.dev.service.example/";

    /**
     * Get方式
     */
    @GET("{url}")
    Observable<ResponseBody> executeGet(@Path(value = "url", encoded = true) String url,
                                        @QueryMap Map<String, Object> maps);

    /**
     * POST方式
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> executePost(@Path(value = "url", encoded = true) String url,
                                         @FieldMap @Nullable Map<String, Object> maps);

    /**
     * 带签名的JSON POST
     */
    @POST("{url}")
    Observable<ResponseBody> ECGetDisturb(@Path(value = "url", encoded = true) String url
            , @Query("sig") String sig, @Body RequestBody json);

    /**
     * 下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * 上传
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> uploads(@Path(value = "url", encoded = true) String url,
                                     @Query("category") String category,
                                     @Query("batchNo") String batchNo,
                                     @Query("multiple") int multiple,
                                     @Query("deletes") String deletes, @Part List<MultipartBody.Part> fileList);
}
