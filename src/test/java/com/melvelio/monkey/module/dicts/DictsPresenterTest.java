/*
 * Runs the start-up intent service once. It then waits until the shared cache holds "1" for both
 * the dictionary and city codes, and the area table has rows. After that it checks the dictionary
 * and region queries against the data the server serves. names reduces dictionary beans to their
 * names in order, so result lists compare with one assertEquals.
 */
package com.melvelio.monkey.module.dicts;

import android.content.Context;
import android.content.Intent;

import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.CityBeanDao;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.service.MyIntentService;
import com.melvelio.monkey.testing.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The start-up sync (MyIntentService through DictsPresenter) into the greenDAO tables, read back
 * by the queries the screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class DictsPresenterTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theStartUpSyncFillsTheTablesThatTheQueriesRead() throws Exception {
        // handleIntent runs the service's work synchronously, but the sync it starts finishes
        // later, hence the waitFor.
        Robolectric.buildIntentService(MyIntentService.class, new Intent(app, MyIntentService.class)).create().handleIntent();
        // All three conditions are awaited so no assertion runs before every part of the sync has
        // been stored.
        waitFor(() -> "1".equals(ShareCacheHelper.getDictsCode(app)) && "1".equals(ShareCacheHelper.getCityCode(app))
                && DbUtil.getAreaHelper().queryBuilder().count() > 0);

        // With a parent code, queryDict returns that parent's children in order: four under "14"
        // and five under "141".
        assertEquals(Arrays.asList("开发", "设计", "市场", "产品"), names(DictQuery.queryDict("project_type", "14")));
        assertEquals(Arrays.asList("Android", "iOS", "前端", "后端", "小程序"), names(DictQuery.queryDict("project_type", "141")));
        // Without a parent code, the whole project_type set is returned, 16 entries here.
        assertEquals(16, DictQuery.queryDict("project_type").size());
        assertEquals(Arrays.asList("0", "5", "10", "20", "自定义"), names(DictQuery.queryDict("qa_reward_amount")));
        // Only four city rows have ZoneLevel "1".
        assertEquals(4, DbUtil.getCityHelper().queryBuilder().where(CityBeanDao.Properties.ZoneLevel.eq("1")).count());
        assertEquals(8, DbUtil.getAreaHelper().queryBuilder().count());
    }

    /**
     * The input order is kept, since the assertions compare ordered lists.
     */
    private static List<String> names(List<DictsBean> dicts) {
        List<String> names = new ArrayList<>();
        for (DictsBean dict : dicts) {
            names.add(dict.getDictName());
        }
        return names;
    }
}
