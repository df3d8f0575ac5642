/* Stand-in for the IM SDK's live-stream callback (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk.core.service;

import android.os.RemoteException;

public interface LiveStreamListener {

    void onLiveStreamNetworkStatus(long liveId, int status) throws RemoteException;
}
