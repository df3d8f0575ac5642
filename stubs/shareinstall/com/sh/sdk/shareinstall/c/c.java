/* Stand-in for the ShareInstall SDK's device-info store, obfuscated as c.c (see README,
   stubs/shareinstall): keeps a value in the SDK's SharedPreferences. */
package com.sh.sdk.shareinstall.c;

import android.content.Context;

public final class c {

    private c() {
    }

    public static void a(Context context, String key, String value) {
        context.getSharedPreferences("shareinstall", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
