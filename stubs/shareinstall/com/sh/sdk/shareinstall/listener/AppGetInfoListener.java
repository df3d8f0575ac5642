/* Stand-in for the ShareInstall SDK's result callback (see README, stubs/shareinstall). */
package com.sh.sdk.shareinstall.listener;

public interface AppGetInfoListener {

    void onGetInfoFinish(String installParams);
}
