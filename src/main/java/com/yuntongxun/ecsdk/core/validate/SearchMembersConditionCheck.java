/*
 * Validates a live member search condition by requiring both roomId and userId. The outcome is
 * thrown as an ECException, with code 170012 if either is null and 0 otherwise.
 */
package com.yuntongxun.ecsdk.core.validate;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECLiveSearchMembersConditionBuilder;
import com.yuntongxun.ecsdk.core.ECException;

public final class SearchMembersConditionCheck extends ParamCheck<ECLiveSearchMembersConditionBuilder> {


    public SearchMembersConditionCheck(ECLiveSearchMembersConditionBuilder param) {
        super(param);
    }

    @Override
    public final void check() throws ECException {
        ECError error = new ECError();
        error.errorCode = 0;
        ECLiveSearchMembersConditionBuilder builder = (ECLiveSearchMembersConditionBuilder) this.target;
        // The builder is dereferenced directly, so calling check without execute on a null target
        // throws a NullPointerException.
        if (builder.roomId == null || builder.userId == null) {
            error.errorCode = 170012;
        }
        // 结果总是通过异常抛出，字段齐全时 errorCode 为 0
        throw new ECException(error);
    }
}
