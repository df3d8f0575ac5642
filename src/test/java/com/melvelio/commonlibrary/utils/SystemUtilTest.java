package com.melvelio.commonlibrary.utils;

import android.content.Context;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signing MD5 that WelcomeActivity compares before it lets the app go on.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

    @Test
    public void signMd5IsTheLowerCaseHexMd5OfTheSigningCertificate() {
        Context app = RuntimeEnvironment.getApplication();
        // a certificate whose bytes are "abc": its MD5 is the RFC 1321 test vector
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("616263")};
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SystemUtil.getSignMd5Str(app));
    }
}
