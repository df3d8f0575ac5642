/* Stand-in for the ShareInstall SDK's GPU-name callback (see README, stubs/shareinstall); needed by the
   bundled CustomGLSurfaceView. */
package com.sh.sdk.shareinstall.listener;

public interface GLSurfaceListener {

    void onGetSurfaceFinish(String renderer);
}
