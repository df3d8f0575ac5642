/*
 * Declares the operation that loads one page of collected items of a given type.
 */
package com.melvelio.monkey.module.mycollect;

public interface IServiceCollectPresenter {

	void getCollect(int pageIndex, String type);
}
