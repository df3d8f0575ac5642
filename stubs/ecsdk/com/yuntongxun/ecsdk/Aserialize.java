/* Stand-in for the IM SDK's Parcelable base (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk;

import android.os.Parcelable;

public abstract class Aserialize implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
