/*
 * Base for parameter checks. It stores the object to validate and runs the subclass check only
 * when that object is non-null.
 */
package com.yuntongxun.ecsdk.core.validate;

import com.yuntongxun.ecsdk.core.ECException;

/**
 * 参数验证检查基类
 */
public abstract class ParamCheck<T> {

    /**
     * 校验目标对象
     */
    public Object target;

    /**
     * 构造函数
     * 
     * @param param 需要检查的对象
     */
    public ParamCheck(T param) {
        target = param;
    }

    /**
     * 参数检查接口
     */
    public abstract void check() throws ECException;

    /**
     * 目标对象不为空时执行参数检查
     */
    public final void execute() throws ECException {
        // With a null target, execute returns normally and throws nothing. The shown subclasses
        // throw from check on every run, even with error code 0.
        if (target == null)
            return;
        check();
    }
}
