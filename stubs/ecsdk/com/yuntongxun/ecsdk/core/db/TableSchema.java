/* Stand-in for the IM SDK's table description (see README, stubs/ecsdk); needed by the bundled SDK files. */
package com.yuntongxun.ecsdk.core.db;

public interface TableSchema {

    String[] getCreateSql();
}
