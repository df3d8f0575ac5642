/*
 * Contract for loading shop details and saving the shop profile with a state.
 */
package com.melvelio.monkey.module.service.shop.fragment.presenter;

public interface IMyShopInfoPresenter {
    void getShopDetailInfo();

    void openOrUpdateShop(String shopHomePage, String shopName, String shopDes, String shopHeadImage,int state);

}
