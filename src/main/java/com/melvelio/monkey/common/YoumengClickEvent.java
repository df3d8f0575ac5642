package com.melvelio.monkey.common;

import android.content.Context;

import com.melvelio.commonlibrary.utils.LogUtil;

/**
 * Stand-in for the click analytics SDK, which is not available here: each click event is
 * recorded in the log (tag "ClickEvent") instead of being sent.
 */
public class YoumengClickEvent {

    public static void mobClickAgent(Context context, String eventId, String label) {
        LogUtil.i("ClickEvent", eventId + " : " + label);
    }
}
