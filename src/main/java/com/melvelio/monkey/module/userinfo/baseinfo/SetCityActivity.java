/*
 * Screen for choosing a city. It loads every city from the local greenDAO table, tags each with an
 * uppercase pinyin initial and sorts them for an indexed ListView. Cities with zone level "1"
 * appear in a flow-laid RecyclerView inside the list header. The side bar jumps the list to a
 * touched letter. A pick in either list posts SaveCity, which this activity also subscribes to so
 * that it finishes. The relocate control re-reads the located city name and spins an icon for one
 * second.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.flowlayout.FlowLayoutManager;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.indexbar.PinyinComparator;
import com.melvelio.monkey.customview.indexbar.PinyinUtils;
import com.melvelio.monkey.customview.indexbar.SideBar;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.CityBeanDao;
import com.melvelio.monkey.db.helper.CityHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.CityBean;
import com.melvelio.monkey.utils.AnimationUtil;
import com.melvelio.monkey.utils.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetCityActivity extends BaseActivity implements HotCityAdapter.ItemClick {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relocationIv)
    ImageView relocationIv;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    private PinyinComparator pinyinComparator;
    /**
     * Not bound by ButterKnife, because the view lives in the header layout. getHeadView sets it,
     * so it stays null until initData inflates the header.
     */
    RecyclerView hotRV;

    private AnimationUtil animationUtil;
    private CityHelper cityHelper;
    private CityAdapter cityAdapter;
    private HotCityAdapter hotCityAdapter;
    private List<CityBean> hotCityList = new ArrayList<>();// 热门城市

    private List<CityBean> cityList = new ArrayList<>();// 城市


    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("所在城市");

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    //加1跳过列表头部
                    listView.setSelection(position + 1);
                } else {
                    // 召唤第一行
                    listView.setSelection(0);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 位置0是列表头部
                if (position < 1) {
                    return;
                }
                // Subtracting one undoes the header offset, because the ListView counts the header
                // as position 0. Tapping position 3 picks cityList index 2.
                EventBus.getDefault().post(new PubEvent.SaveCity(cityList.get(position - 1)));
            }
        });

    }

    @Override
    protected void initData() {

        cityHelper = DbUtil.getCityHelper();

        pinyinComparator = new PinyinComparator();
        animationUtil = new AnimationUtil(mContext);
        animationUtil.initRotateAnimation1();

        //判断城市类型是否等于1，等于则是热门城市
        hotCityList = cityHelper.queryBuilder().where(CityBeanDao.Properties.ZoneLevel.eq("1")).list();
        // filledData copies each row into a new CityBean, so cityList does not hold the DAO's
        // instances, while hotCityList keeps the queried ones.
        cityList = filledData(cityHelper.queryBuilder().list());

        // The located city name is formatted into the user_setcity_location string resource.
        cityTv.setText(String.format(getString(R.string.user_setcity_location), LocationUtil.getInstance(mContext).getLocationCity()));

        // getHeadView assigns hotRV as a side effect, so it has to run before hotRV is used below.
        listView.addHeaderView(getHeadView());

        cityAdapter = new CityAdapter(mContext, cityList);
        listView.setAdapter(cityAdapter);


        // This activity is the HotCityAdapter.ItemClick callback, so taps return through select
        // with an index into hotCityList.
        hotCityAdapter = new HotCityAdapter(mContext, hotCityList, this);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        hotRV.setLayoutManager(layoutManager);
        hotRV.setAdapter(hotCityAdapter);
    }

    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_setcity_header, null);
        hotRV = (RecyclerView) view.findViewById(R.id.hotRV);
        return view;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setcity;
    }

    @OnClick(R.id.relocationLayout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relocationLayout:
                relocationIv.startAnimation(animationUtil.getRotateAnimation1());
                cityTv.setText(String.format(getString(R.string.user_setcity_location), LocationUtil.getInstance(mContext).getLocationCity()));
                // Clears the spin after 1000 ms. The text above was already set synchronously, so
                // this delay does not wait for any location result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        relocationIv.clearAnimation();
                    }
                }, 1000);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and runs before super.onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is what lets the SaveCity subscriber below close the screen after a pick.
        EventBus.getDefault().register(this);
    }

    /**
     * 为ListView填充数据
     */
    private List<CityBean> filledData(List<CityBean> date) {
        List<CityBean> mSortList = new ArrayList<>();

        // A null input gives an empty list rather than null.
        if (date == null) {
            return mSortList;
        }
        for (int i = 0; i < date.size(); i++) {
            CityBean sortModel = new CityBean();
            sortModel.setZoneCode(date.get(i).getZoneCode());
            sortModel.setZoneLevel(date.get(i).getZoneLevel());
            sortModel.setZoneName(date.get(i).getZoneName());
            String pinyin = PinyinUtils.getInstance(mContext).chineseToPinYinF(date.get(i).getZoneName());
            // Only the first pinyin character decides the section. A name whose pinyin starts with
            // "b" gets "B", and a digit or symbol first goes under "#". chineseToPinYinF must
            // return at least one character for each name, or substring fails.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        // Ordering, including where "#" goes, is defined by PinyinComparator.
        Collections.sort(mSortList, pinyinComparator);
        return mSortList;
    }


    /**
     * Also receives the SaveCity events this activity posts itself from both lists, so any choice
     * closes the screen.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.SaveCity event) {

        finish();
    }

    @Override
    public void select(int position) {
        // position indexes hotCityList directly, since the hot list has no header row.
        EventBus.getDefault().post(new PubEvent.SaveCity(hotCityList.get(position)));
    }
}
