/* Stand-in for the IM SDK's library set-up (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk.core.setup;

public final class LibraryConfig {

    public enum LibType {ALL}

    private LibraryConfig() {
    }
}
