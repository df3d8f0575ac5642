/* Stand-in for the IM SDK's device kinds (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk;

public enum ECDeviceType {
    ANDROID_PHONE, ANDROID_PAD, ANDROID_TV, ANDROID_LANDLINE, IPHONE, IPAD, PC, MAC, WEB, UN_KNOW
}
