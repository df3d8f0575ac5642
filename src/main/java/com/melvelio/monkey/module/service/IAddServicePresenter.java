/*
 * Actions the add-service screen asks for: saving, loading dictionaries, loading a product.
 */
package com.melvelio.monkey.module.service;

import java.util.Map;

public interface IAddServicePresenter {
    void saveService(Map<String, Object> paramsMap);

    void getProductTypeDicts();

    void getProductDetail(String productId);
}
