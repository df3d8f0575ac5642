/*
 * Lets a caller ask whether a list view is scrolled to its bottom.
 */
package com.melvelio.monkey.yuntongxun.imsdk;

public interface OnListViewBottomListener {
	boolean getIsListViewToBottom();
}
