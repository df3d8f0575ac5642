/*
 * View callbacks that receive the loaded store info and the boolean result of the shop-collect
 * request.
 */
package com.melvelio.monkey.module.service.shop.homepage;

import com.melvelio.monkey.base.IBaseMvpView;
import com.melvelio.monkey.model.bean.service.ShopInfoBean;

public interface IShopInfoView extends IBaseMvpView {
    void getShopInfo(ShopInfoBean shopInfoBean);

    void shopCollectResult(boolean b);
}
