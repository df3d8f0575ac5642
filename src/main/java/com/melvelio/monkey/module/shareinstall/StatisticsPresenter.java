/*
 * Sends one channel statistics record to the server. The channel number, channel type and
 * statistic type passed in, plus a device identity, go as a POST to the statistic save endpoint.
 * Every callback is empty, so nothing is reported back and a failure is dropped.
 */
package com.melvelio.monkey.module.shareinstall;

import android.content.Context;

import com.melvelio.commonlibrary.utils.SystemUtil;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.Map;

public class StatisticsPresenter implements IStatisticsPresenter {

    private Context mContext;

    public StatisticsPresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void statistics(String channelNo, String channelType, String statisticType) {
        Map<String,Object> map = new HashMap<>();
        map.put("channelNo",channelNo);
        map.put("statisticType",statisticType);
        map.put("channelType",channelType);
        // The device IMEI from SystemUtil goes in as the identity of the installation sending the
        // record.
        map.put("identityId", SystemUtil.getIMEI(mContext));
        ApiRequest.getInstance().post("statistic/statisticChannel/save", map, new ResponseCallback<String>() {
            @Override
            public void onEmptyData() {

            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError(int code, ApiResponseBean bean) {

            }
        });
    }

}
