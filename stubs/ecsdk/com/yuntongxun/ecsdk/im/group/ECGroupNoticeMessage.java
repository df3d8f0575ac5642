/* Stand-in for the IM SDK's group notice (see README, stubs/ecsdk); the relay carries no groups. */
package com.yuntongxun.ecsdk.im.group;

import android.os.Parcelable;

public abstract class ECGroupNoticeMessage implements Parcelable {
}
