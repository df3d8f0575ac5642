/*
 * Callback that asks the implementer to reload its adapter's data.
 */
package com.melvelio.monkey.yuntongxun.imsdk;

public interface OnRefreshAdapterDataListener {
	void refreshData();
}
