package com.melvelio.monkey.module.wallet;

/**
 * Loads the wallet's balance and limits, and its records page by page.
 */
public interface IWalletPresenter {
    void getWalletList(int pageIndex, int pageSize);

    void getWalletDetail();
}
