package com.melvelio.monkey.module.mycollect;

/**
 * 我的收藏的接口
 */

public interface ICollectPresenter {
    /**
     * 店铺收藏
     *
     * @param storeId  商铺Id
     */
    void shopCollect(String storeId, String collect, int position);
    /**
     * 问答收藏
     *
     * @param questionId 问答Id
     */
    void questionCollect(String questionId, String collect, int position);

}
