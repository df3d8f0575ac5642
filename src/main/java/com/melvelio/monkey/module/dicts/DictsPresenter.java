/*
 * Downloads lookup data from the server and caches it in the local database: dictionary entries,
 * cities and talent areas. Each method builds a request map and posts it. In onSuccess it parses
 * the JSON strings in the returned map with fastjson and hands the beans to the matching helper
 * from DbUtil. Dictionary and city requests send the version last stored in ShareCacheHelper and
 * store the version the server returns; talent-area requests send and store no version. Error
 * callbacks do nothing, and empty replies are only logged.
 */
package com.melvelio.monkey.module.dicts;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.helper.CityHelper;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.db.helper.TalentAreaHelper;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.CityBean;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.TalentAreaBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictsPresenter implements IDictsPresenter {
    /**
     * Used only to read and write the cached version codes.
     */
    private Context mContext;
    private CityHelper cityHelper;
    private DictsHelper dictsHelper;
    private TalentAreaHelper areaHelper;

    public DictsPresenter(Context context) {
        mContext = context;
        // Each helper is fetched once here and then reused by every callback below.
        cityHelper = DbUtil.getCityHelper();
        dictsHelper = DbUtil.getDictsHelper();
        areaHelper = DbUtil.getAreaHelper();
    }

    @Override
    public void getDicts(String dictType) {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", dictType);
        // The cached version goes with every request and is replaced only when a response carries
        // a "version" key.
        map.put("version", ShareCacheHelper.getDictsCode(mContext));

        ApiRequest.getInstance().post("dict/dictCommon/getDicts", map, new ResponseCallback<Map<String,String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // dictionary types looked up in the returned data object
                String[] type = "sex_type|join_type|job_type|work_experience|project_type|price_budget|project_cycle|project_skill|user_skill|industry_type|cooperate_type|product_type|product_price_unit|project_state|qa_reward_amount".split("\\|");

                // If "data" is missing, parseObject gets null, and no types are read below.
                JSONObject jsonObject = JSON.parseObject(map.get("data"));
                // Fifteen type keys are checked. A type missing from data leaves its stored
                // entries untouched, and a present type goes to saveOrUpdate without the table
                // being cleared first.
                for (String s : type) {
                    if(jsonObject != null && jsonObject.containsKey(s)) {
                        // Each key holds a JSON array string; for example, "sex_type" becomes a
                        // list of DictsBean.
                        List<DictsBean> temp = JSON.parseArray(jsonObject.getString(s), DictsBean.class);
                        dictsHelper.saveOrUpdate(temp);
                    }
                }

                // The version is stored last, so if parsing above throws, the old version stays
                // cached and the next call sends it again.
                if(map.containsKey("version"))
                ShareCacheHelper.saveDictsCode(mContext, map.get("version"));
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {

            }

            @Override
            public void onEmptyData() {
                LogUtil.d("getDicts:onEmptyData");
            }
        });
    }

    @Override
    public void getCitys() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", ShareCacheHelper.getCityCode(mContext));

        ApiRequest.getInstance().post("dict/dictZone/getList", map, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Unlike getDicts, this saves the version before the data is parsed, so the
                // version is updated even when data is missing or empty.
                if(map.containsKey("version"))
                ShareCacheHelper.saveCityCode(mContext, map.get("version"));
                
                if(map.containsKey("data")) {
                    List<CityBean> cityList = JSON.parseArray(map.get("data"), CityBean.class);

                    // A null or empty list leaves the stored cities as they are. Otherwise the
                    // table is cleared and refilled, so the response must hold the full list.
                    if (cityList != null && cityList.size() > 0) {
                        cityHelper.deleteAll();
                        cityHelper.saveOrUpdate(cityList);
                    }
                }
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {

            }

            @Override
            public void onEmptyData() {
                LogUtil.d("getCitys:onEmptyData");
            }
        });
    }

    @Override
    public void getTalentAreas() {
        // The body is empty: no version is sent or stored for talent areas.
        HashMap<String, Object> map = new HashMap<>();

        ApiRequest.getInstance().post("dict/dictZone/talentAreaList", map, new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if(map.containsKey("data")) {
                    List<TalentAreaBean> temp = JSON.parseArray(map.get("data"), TalentAreaBean.class);
                    // This follows the same replace rule as cities: only a non-empty list clears
                    // and refills the table.
                    if (temp != null && temp.size() > 0) {
                        areaHelper.deleteAll();
                        areaHelper.saveOrUpdate(temp);
                    }
                }
            }

            @Override
            public void onError(int code, ApiResponseBean responseBean) {

            }

            @Override
            public void onEmptyData() {
                LogUtil.d("getCitys:onEmptyData");
            }
        });

    }

}
