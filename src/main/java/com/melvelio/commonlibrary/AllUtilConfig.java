/*
 * Global static holders: a logging switch, on by default, and an application Context.
 */
package com.melvelio.commonlibrary;

import android.content.Context;

public class AllUtilConfig {
    public static boolean LogSwitch = true;

    public static Context applicationContext;
}
