package com.melvelio.monkey.aspect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.module.login.LoginActivity;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Login gate of the @CheckLogin methods: a logged-in user runs the method, anyone else gets the
 * login screen instead. The build weaves it into the compiled classes; ProjectFragment holds a
 * copy woven by hand that calls aspectOf() and the assertion accessor below.
 */
@Aspect
public class CheckLoginAspect {
    private static final CheckLoginAspect INSTANCE = new CheckLoginAspect();

    public static CheckLoginAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Whether assertions are off for this class (what ajc's accessor of a $assertionsDisabled field
     * returns). The advice checks its context through it rather than with an assert statement,
     * whose own generated accessor would clash with this one.
     */
    public static boolean ajc$inlineAccessFieldGet$com_melvelio_monkey_aspect_CheckLoginAspect$com_melvelio_monkey_aspect_CheckLoginAspect$$assertionsDisabled() {
        return !CheckLoginAspect.class.desiredAssertionStatus();
    }

    /**
     * The context comes from the method's object: an activity's application context, a
     * fragment's activity, otherwise the application.
     */
    @Around("execution(@com.melvelio.monkey.aspect.CheckLogin * *(..))")
    public Object checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        Context context;
        Object target = joinPoint.getThis();
        if (target instanceof Activity) {
            context = ((Activity) target).getApplicationContext();
        } else if (target instanceof Fragment) {
            context = ((Fragment) target).getActivity();
        } else {
            context = App.getInstance().getApplicationContext();
        }
        if (ShareCacheHelper.isLogin(context)) {
            LogUtil.w("checkLogin: 登录成功 ");
            return joinPoint.proceed();
        }
        if (!ajc$inlineAccessFieldGet$com_melvelio_monkey_aspect_CheckLoginAspect$com_melvelio_monkey_aspect_CheckLoginAspect$$assertionsDisabled()
                && context == null) {
            throw new AssertionError();
        }
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return null;
    }
}
