/*
 * Validates a live notify wrapper by requiring notifyExt to be non-null. The result is always
 * thrown as an ECException, whose code is 170012 when the wrapper or its field is missing.
 */
package com.yuntongxun.ecsdk.core.validate;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECLiveNotifyWrapper;
import com.yuntongxun.ecsdk.core.ECException;

public final class LiveNotifyCheck extends ParamCheck<ECLiveNotifyWrapper> {


    public LiveNotifyCheck(ECLiveNotifyWrapper param) {
        super(param);
    }

    @Override
    public final void check() throws ECException {
        ECError error = new ECError();
        error.errorCode = 0;
        ECLiveNotifyWrapper wrapper = (ECLiveNotifyWrapper) this.target;
        // The null test on the wrapper matters only when check is called directly, because execute
        // skips a null target.
        if (wrapper == null || wrapper.notifyExt == null) {
            error.errorCode = 170012;
        }
        // 结果总是通过异常抛出，字段齐全时 errorCode 为 0
        throw new ECException(error);
    }
}
