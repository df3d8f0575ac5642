/* Stand-in for the IM SDK's version kinds (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk.core.version;

public final class VersionInfo {

    public interface VersionType {
        int CURRENT = 0;
    }

    private VersionInfo() {
    }
}
