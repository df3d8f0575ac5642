/*
 * Integer codes for the release, test and developer backend environments.
 */
package com.melvelio.monkey.http;

public class EnvironmentType {

    /**
     * 正式机
     */
    public static final int RELEASE = 1;

    /**
     * 测试机
     */
    public static final int TEST = 2;

    /**
     * 开发机
     */
    public static final int DEVELOPER = 3;
}
