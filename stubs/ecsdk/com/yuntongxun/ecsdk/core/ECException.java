/* Stand-in for the IM SDK's checked error (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.ECError;

public class ECException extends Exception {

    private final ECError error;

    public ECException(ECError error) {
        super("errorCode " + error.errorCode);
        this.error = error;
    }

    public ECError getError() {
        return error;
    }
}
