package com.melvelio.monkey.module.shareinstall;

public interface IStatisticsPresenter {


    /**
     *
     * @param channelNo 渠道号
     * @param channelType 渠道类型
     * @param statisticType 统计类型
     */
    void statistics(String channelNo,String channelType,String statisticType);
}
