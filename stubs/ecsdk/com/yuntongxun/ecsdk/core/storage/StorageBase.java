/* Stand-in for the IM SDK's storage base (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk.core.storage;

public abstract class StorageBase {
}
