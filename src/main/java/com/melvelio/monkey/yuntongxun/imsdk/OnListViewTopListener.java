/*
 * Lets a caller ask whether a list view is scrolled to its top.
 */
package com.melvelio.monkey.yuntongxun.imsdk;

public interface OnListViewTopListener {
	boolean getIsListViewToTop();
}
