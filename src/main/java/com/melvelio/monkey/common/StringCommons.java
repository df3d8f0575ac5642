package com.melvelio.monkey.common;

import com.melvelio.monkey.http.service.ApiService;

/**
 * The server hosts of each environment (EnvironmentType) and the current ones: API_TYPE is the base
 * URL of ApiRequest (read when ApiRequest.updateUrl builds the client), H5_HOST the host of the H5
 * pages (H5Common.update reads it). The developer environment is the backend stand-in on this
 * machine (stubs/api-server).
 */
public class StringCommons {
    /**
     * 正式机
     */
    public static String API_RELEASE = ApiService.baseUrl;
    public static String H5_RELEASE = "http://h5.service.example";
    /**
     * 测试机
     */
    public static String API_TEST = "http://api.test.service.example/";
    public static String H5_TEST = "http://h5.test.service.example";
    /**
     * 开发机
     */
    public static String API_DEVELOPER = "http://localhost:8089/";
    public static String H5_DEVELOPER = "http://localhost:8089/h5";

    public static String API_TYPE = API_RELEASE;
    public static String H5_HOST = H5_RELEASE;
}
