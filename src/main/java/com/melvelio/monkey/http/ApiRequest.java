/*
 * Wraps Retrofit with RxJava 2 in one shared instance that sends GET, POST, multipart upload and
 * file download calls through a single OkHttp client. Every request passes through an interceptor
 * that stamps version, client type, tag and the cached login token as headers. The token is read
 * per request. GET, POST and upload replies go through parseResponse, which reads the envelope
 * code, converts the data field to the callback's mType and routes to onSuccess, onEmptyData or
 * onError. Code 506001 clears the cache and posts a logout event. Callbacks run where
 * RxScheduler.io_main delivers them, while downloads stay on the io scheduler.
 */
package com.melvelio.monkey.http;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.StringCommons;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.http.callback.FileResponseCallback;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.http.converter.GsonConverterFactory;
import com.melvelio.monkey.http.exception.ApiException;
import com.melvelio.monkey.http.exception.CustomException;
import com.melvelio.monkey.http.interceptor.BasicParamsInterceptor;
import com.melvelio.monkey.http.interceptor.LoggingInterceptor;
import com.melvelio.monkey.http.rx.RxScheduler;
import com.melvelio.monkey.http.service.ApiService;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.yuntongxun.tools.FileManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * 网络请求接口：基于retrofit + rxjava 的单例网络请求封装
 */
public class ApiRequest {

    private static ApiRequest apiRequest;
    /**
     * Connect timeout in seconds; only the connect phase is set here, so read and write timeouts
     * keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    private static final int API_RESPONSE_SUCCESS_CODE = 0;//成功
    /**
     * Envelope or mapped-exception code that clears the cache and posts LogoutEvent(1) in
     * parseResponse and in both post error handlers; the get and upload error handlers do not
     * check it.
     */
    private static final int API_RESPONSE_TOKEN_ERROR_CODE = 506001; // token 过期或者是 异常
    /**
     * Set after get or the first post shows the no-network toast, and cleared on the next
     * connected call, so a run of offline calls shows one toast until the network returns.
     */
    private boolean hasNetConnectTips = false;

    /**
     * Captured when an instance is built; the Retrofit base URL does not follow later changes
     * until updateUrl builds a new instance.
     */
    private String baseUrl = StringCommons.API_TYPE;

    private ApiService apiService;

    /**
     * Application interceptors added with addInterceptor run before the network interceptor, so
     * the HEADERS-level logger sees the headers set by the anonymous interceptor.
     */
    private ApiRequest() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        // header() replaces any existing value of the same name. The token is
                        // reread from the cache on each request, so a token saved after login is
                        // sent without rebuilding the client. Because Accept-Encoding is present,
                        // OkHttp does not add its own gzip request or decompress transparently.
                        Request.Builder requestBuilder = request.newBuilder()
                                .header("api_version", "2.1.0000")
                                .header("token", ShareCacheHelper.getCacheToken(App.getInstance().getApplicationContext()))
                                .header("client_type", "11")
                                .header("valid_tag", "d3d3Lmp1bml1aHVpLmNvbQ==")
                                .header("Accept-Encoding", "")
                                .method(request.method(), request.body());
                        request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                }).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build();

        // GsonConverterFactory here is the project's own converter class; the RxJava 2 call
        // adapter lets ApiService methods return reactive streams that are composed below.
        apiService = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(ApiService.class);
    }

    /**
     * Holds a second instance built when this nested class is loaded; getInstance reads the outer
     * field, not this one.
     */
    private static class ApiRequestHolder {
        private static ApiRequest apiRequest = new ApiRequest();
    }

    /**
     * Builds the instance on the first call and returns the same one until updateUrl replaces it.
     */
    public static ApiRequest getInstance() {
        if (apiRequest == null) {
            apiRequest = new ApiRequest();
        }
        return apiRequest;
    }

    /**
     * Callers already holding the old reference keep using its client and base URL.
     */
    public static void updateUrl() {
        apiRequest = new ApiRequest();
    }

    /**
     * Carries the same headers as the constructor's interceptor except valid_tag, with the token
     * read once when this method runs rather than per request.
     */
    private Interceptor setHeaderIntercepter() {
        //添加请求参数
        Map<String, String> map = new HashMap<>();
        map.put("client_type", "11");
        map.put("api_version", "2.1.0000");
        map.put("token", ShareCacheHelper.getCacheToken(App.getInstance().getApplicationContext()));
        map.put("Accept-Encoding", "");

        return new BasicParamsInterceptor.Builder()
                .addHeaderParamsMap(map)
                .build();
    }

    /**
     * get请求
     *
     * @param url    相对路径
     * @param params 请求参数
     */
    @SuppressLint("CheckResult")
    public <T> void get(String url, Map<String, Object> params, final ResponseCallback<T> callback) {
        // When offline, no request is made and the callback gets no call; the toast, shown once
        // per offline streak, is the only signal.
        if (NetworkUtil.isNetworkConnected(App.getInstance())) {
            hasNetConnectTips = false;
            apiService.executeGet(url, params)
                    .compose(RxScheduler.<ResponseBody>io_main())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            parseResponse(responseBody, callback);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // CustomException maps transport and HTTP failures to a code and
                            // message, wrapped in a fresh envelope; this path has no 401 or
                            // token-code branch.
                            ApiException exception = CustomException.handleException(throwable);//异常处理
                            ApiResponseBean<T> responseBean = new ApiResponseBean<>();
                            responseBean.setCode(exception.getCode());
                            responseBean.setMessage(exception.getErrorMessage());
                            callback.onError(exception.getCode(), responseBean);
                        }
                    });
        } else {
            if (!hasNetConnectTips) {
                ToastUtil.showMessage("网络异常，请检查网络");
            }
            hasNetConnectTips = true;
        }
    }

    /**
     * post请求
     *
     * @param url    相对路径
     * @param params 请求参数
     */
    @SuppressLint("CheckResult")
    public <T> void post(String url, Map<String, Object> params, final ResponseCallback<T> callback) {
        // Same offline behaviour as get, but the error handler adds 401 and token-expiry handling.
        if (NetworkUtil.isNetworkConnected(App.getInstance())) {
            hasNetConnectTips = false;
            apiService.executePost(url, params)
                    .compose(RxScheduler.<ResponseBody>io_main())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            parseResponse(responseBody, callback);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtil.e(throwable.toString());
                            ApiException exception = CustomException.handleException(throwable);//异常处理
                            // A 401 reaches onError with a null bean, so callbacks have to
                            // null-check before reading it.
                            if (exception.getCode() == 401) {
                                callback.onError(exception.getCode(), null);
                                return;
                            }
                            ApiResponseBean<T> responseBean = new ApiResponseBean<>();
                            responseBean.setCode(exception.getCode());
                            responseBean.setMessage(exception.getErrorMessage());
                            callback.onError(exception.getCode(), responseBean);
                            //token 过期处理
                            if (exception.getCode() == API_RESPONSE_TOKEN_ERROR_CODE) {
                                ShareCacheHelper.cleaCache(App.getInstance());
                                EventBus.getDefault().post(new PubEvent.LogoutEvent(1));
                            }
                        }
                    });
        } else {
            if (!hasNetConnectTips) {
                ToastUtil.showMessage("网络异常，请检查网络");
            }
            hasNetConnectTips = true;
        }
    }

    /**
     * post请求
     *
     * @param url    相对路径
     * @param params 请求参数
     */
    @SuppressLint("CheckResult")
    public <T> void post(IBaseMvpView baseMvpView, String url, Map<String, Object> params, final ResponseCallback<T> callback) {
        // Unlike the other post, offline is reported to the callback with code 10004 and a null
        // bean, and the view shows the toast on every offline call.
        if (!NetworkUtil.isNetworkConnected(baseMvpView.getContext())) {
            callback.onError(10004, null);
            baseMvpView.showToast("网络异常，请检查网络");
            return;
        }
        apiService.executePost(url, params)
                .compose(RxScheduler.<ResponseBody>io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody, callback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ApiException exception = CustomException.handleException(throwable);//异常处理
                        if (exception.getCode() == 401) {
                            callback.onError(exception.getCode(), null);
                            return;
                        }
                        ApiResponseBean<T> responseBean = new ApiResponseBean<>();
                        responseBean.setCode(exception.getCode());
                        responseBean.setMessage(exception.getErrorMessage());
                        callback.onError(exception.getCode(), responseBean);
                        //token 过期处理
                        if (exception.getCode() == API_RESPONSE_TOKEN_ERROR_CODE) {
                            ShareCacheHelper.cleaCache(App.getInstance());
                            EventBus.getDefault().post(new PubEvent.LogoutEvent(1));
                        } else {
                            // Any failure other than 401 or token expiry also shows a single
                            // generic toast.
                            ToastUtil.showSingleToast("无法连接服务器，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 解析返回的数据
     *
     * @param body           response
     * @param responseCallback 回调
     * @param <T>            bean
     */
    private <T> void parseResponse(ResponseBody body, ResponseCallback<T> responseCallback) {
        try {
            // string() reads the whole body into memory and can be called only once per body.
            String str = body.string();
            ApiResponseBean<T> responseBean = JSON.parseObject(str, ApiResponseBean.class);
            switch (responseBean.getCode()) {
                case API_RESPONSE_SUCCESS_CODE://成功
                    // The empty-data rule lives in ApiResponseBean.isEmptyData; success then goes
                    // to onEmptyData instead of onSuccess.
                    if (responseBean.isEmptyData()) {
                        responseCallback.onEmptyData();
                    } else {
                        T data = JSON.parseObject(JSON.toJSONString(responseBean.getData()), responseCallback.mType);
                        responseCallback.onSuccess(data);
                    }
                    break;
                // No callback method is called in this branch; the logout event is the only
                // report.
                case API_RESPONSE_TOKEN_ERROR_CODE://token 过期处理
                    ShareCacheHelper.cleaCache(App.getInstance());
                    EventBus.getDefault().post(new PubEvent.LogoutEvent(1));
                    break;
                // Server-side error codes reach onError with the parsed bean, and the server's
                // message is toasted.
                default://后台返回错误
                    responseCallback.onError(responseBean.getCode(), responseBean);
                    ToastUtil.showSingleToast(responseBean.getMessage());
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
            ApiException exception = CustomException.handleException(e);//异常处理
            ApiResponseBean<T> responseBean = new ApiResponseBean<>();
            responseBean.setCode(exception.getCode());
            responseBean.setMessage(exception.getErrorMessage());
            responseCallback.onError(exception.getCode(), responseBean);
            //token 过期处理
            if (exception.getCode() == API_RESPONSE_TOKEN_ERROR_CODE) {
                ShareCacheHelper.cleaCache(App.getInstance());
                EventBus.getDefault().post(new PubEvent.LogoutEvent(1));
            }
        }
    }

    /**
     * 上传文件
     *
     * @param type             上传类型
     * @param publicId         关联id
     * @param i                整型参数
     * @param files            待上传的文件数组
     * @param name             名称
     * @param responseCallback 回调
     */
    @SuppressLint("CheckResult")
    public void upload(String type, String publicId, int i, File[] files, String name, final ResponseCallback<UploadResultBean> responseCallback) {
        // Parts are built on the calling thread before subscription, each under the field name
        // "file"; null entries are skipped, so an all-null array sends no file parts.
        apiService.uploads("public/file/upload", type, publicId, i, name, filesToMultipartBodyParts("file", files))
                .compose(RxScheduler.<ResponseBody>io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody, responseCallback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {//网络错误
                        // No 401 or token-expiry branch here; every network failure goes straight
                        // to onError.
                        ApiException exception = CustomException.handleException(throwable);//异常处理
                        ApiResponseBean<UploadResultBean> responseBean = new ApiResponseBean<>();
                        responseBean.setCode(exception.getCode());
                        responseBean.setMessage(exception.getErrorMessage());
                        responseCallback.onError(exception.getCode(), responseBean);
                    }
                });
    }

    /**
     * 下载文件
     */
    @SuppressLint("CheckResult")
    public void download(String url, final String fileName, final FileResponseCallback callback) {
        // Resolved on the calling thread at call time, before the request starts.
        final String fileStoreDir = FileManager.getInstance().getStorageDownLoadDirectory();

        LogUtil.d(fileStoreDir);

        // Subscribes and observes on io, so callback.download runs on a background thread; callers
        // that update views have to switch threads themselves.
        apiService.download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = body.byteStream();
                            File file = new File(fileStoreDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // ".png" is always appended, so fileName is given without extension;
                            // an existing file of that name is truncated and overwritten.
                            file = new File(file, fileName + ".png");
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            LogUtil.d("file length " + file.length());
                            // callback.download is called only when the written file exists.
                            if (file.exists()) {
                                callback.download(file);
                            } else {
                                LogUtil.e("file not exist");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                LogUtil.e("saveFile", e.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures are only logged; the callback receives no call.
                        LogUtil.e("download file error : " + throwable.toString());
                    }
                });
    }

    /**
     * 将文件file转换成multipart，表单字段名固定为 file
     *
     * @param name 未使用
     * @param file 文件数组
     * @return multipart
     */
    private static MultipartBody filesToMultipartBody(String name, File[] file) {

        // Every part is labelled image/png whatever the file's real type, and the field name is
        // always "file" regardless of name.
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // Null entries are not skipped here, unlike filesToMultipartBodyParts.
        for (File f : file) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), f);
            builder.addFormDataPart("file", f.getName(), requestBody);
        }
        // FORM makes the body multipart/form-data.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * name becomes the form field name of each part; upload passes "file".
     */
    private static List<MultipartBody.Part> filesToMultipartBodyParts(String name, File[] file) {

        List<MultipartBody.Part> parts = new ArrayList<>();

        for (File f : file) {
            // Null array entries are dropped, so the returned list can be shorter than the array.
            if (f != null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), f);
                parts.add(MultipartBody.Part.createFormData(name, f.getName(), requestBody));
            }
        }
        return parts;
    }
}
