/* Stand-in for the IM SDK's error holder (see README, stubs/ecsdk): errorCode 200 is success. */
package com.yuntongxun.ecsdk;

public class ECError {

    public int errorCode;

    public ECError() {
    }

    ECError(int errorCode) {
        this.errorCode = errorCode;
    }
}
