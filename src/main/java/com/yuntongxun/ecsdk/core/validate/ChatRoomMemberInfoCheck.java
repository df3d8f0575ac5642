/*
 * Validates a live chat room member info builder, requiring both infoExt and nickName to be
 * non-null. The verdict is always delivered as an ECException, with code 170012 when either field
 * is missing.
 */
package com.yuntongxun.ecsdk.core.validate;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECLiveChatRoomMemberInfoBuilder;
import com.yuntongxun.ecsdk.core.ECException;

public final class ChatRoomMemberInfoCheck extends ParamCheck<ECLiveChatRoomMemberInfoBuilder> {

    public ChatRoomMemberInfoCheck(ECLiveChatRoomMemberInfoBuilder param) {
        super(param);
    }

    @Override
    public final void check() throws ECException {
        ECError error = new ECError();
        error.errorCode = 0;
        ECLiveChatRoomMemberInfoBuilder builder = (ECLiveChatRoomMemberInfoBuilder) this.target;
        // The builder is dereferenced without a null check. When the check runs through execute, a
        // null target never reaches this point.
        if (builder.infoExt == null || builder.nickName == null) {
            error.errorCode = 170012;
        }
        // 结果总是通过异常抛出，字段齐全时 errorCode 为 0
        throw new ECException(error);
    }
}
