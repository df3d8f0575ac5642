/*
 * Shows a full-window city picker built from the local area table. The header holds the located
 * city, a "不限" option and a flow grid of level-1 zones; below it is a pinyin-sorted list of every
 * zone with a letter side bar. onCreate sizes the window, then runs initView, initData and
 * initListener in that order, because each step uses views or adapters made by the step before.
 * Choosing a zone from the list, the grid or the default option sends its code and name to
 * OnOptionClickListener and dismisses the dialog. The strip views instead send the numbers 1 to 4
 * to OnOptionListener.
 */
package com.melvelio.monkey.module.tabfind.talentoption;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.library.flowlayout.FlowLayoutManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.indexbar.PinyinComparator1;
import com.melvelio.monkey.customview.indexbar.PinyinUtils;
import com.melvelio.monkey.customview.indexbar.SideBar;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.TalentAreaBeanDao;
import com.melvelio.monkey.db.helper.TalentAreaHelper;
import com.melvelio.monkey.model.TalentAreaBean;
import com.melvelio.monkey.utils.AnimationUtil;
import com.melvelio.monkey.utils.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as the click listener for the strip and header views and as the hot-city adapter's
 * ItemClick, so taps in the flow grid arrive at select.
 */
public class TalentCityDialog extends Dialog implements View.OnClickListener,TalentHotCityAdapter.ItemClick {
    private Context mContext;
    private View view , view1 ,view2,view3,view4,maskView;
    private ListView listView;
    private View topView;
    private  TalentAreaAdapter areaAdapter;
    private TalentHotCityAdapter hotCityAdapter;
    private LinearLayout locaLayout ;
    private TextView cityTv;
    private TextView defaultTv;
    private AnimationUtil animationUtil;
    private ImageView relocationIv;
    private RecyclerView hotRV;

    private TalentAreaHelper areaHelper;

    /**
     * Starts empty and is replaced in initData; the same list is handed to the hot-city adapter,
     * so select can index it with the adapter's positions.
     */
    private List<TalentAreaBean> hotCityList = new ArrayList<>();
    /**
     * Holds the sorted copies from filledData; the list's item click handler indexes it with the
     * ListView position minus one for the header.
     */
    private List<TalentAreaBean> cityList = new ArrayList<>();

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator1 pinyinComparator;

    private SideBar sideBar;

    /**
     * initView sizes the top strip from topView's bottom edge; with the one-argument constructor
     * topView is null and the strip keeps its layout height.
     */
    public TalentCityDialog(Context context, int themeResId,View topView) {
        super(context, themeResId);
        this.mContext = context;
        this.topView =topView;

    }

    public TalentCityDialog(Context context) {
        super(context);
        this.mContext =context;
    }

    /**
     * Calls super.show first and then this dialog's own OnShowListener if one is set; that
     * listener is separate from the DialogInterface show listener that Dialog already supports.
     */
    public void show() {
        super.show();
        if (onShowListener != null) {
            onShowListener.onShow();
        }
    }

    /**
     * The own OnDismissListener fires after super.dismiss for every dismissal routed through this
     * method, including every selection path in this class.
     */
    public void dismiss() {
        super.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_talent_city);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        //设置弹窗的宽与高
        View dl = ((Activity) mContext).getWindow().getDecorView();
        params.width = dl.getWidth();
        params.height = dl.getHeight();

        window.setAttributes(params);
        // initView must come first because initData uses listView, and initListener needs
        // areaAdapter and sideBar, which exist only after the two earlier calls.
        initView();
        initData();
        initListener();

    }

    private void initData() {
        animationUtil = new AnimationUtil(mContext);
        animationUtil.initRotateAnimation1();

        areaHelper = DbUtil.getAreaHelper();

        pinyinComparator = new PinyinComparator1();

        // Hot cities are the rows whose ZoneLevel equals "1", kept in the order the query returns
        // them; they are not sorted.
        hotCityList = areaHelper.queryBuilder().where(TalentAreaBeanDao.Properties.ZoneLevel.eq("1")).list();
        cityList = filledData(areaHelper.queryBuilder().list());

        // getHeadView is what assigns hotRV and cityTv, so the hot-city RecyclerView set up below
        // exists only after this call; the header is also added before setAdapter, which older
        // ListView versions require.
        listView.addHeaderView(getHeadView());
        areaAdapter = new TalentAreaAdapter(mContext, cityList);
        listView.setAdapter(areaAdapter);

        hotCityAdapter = new TalentHotCityAdapter(mContext,hotCityList,this);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        hotRV.setLayoutManager(flowLayoutManager);
        hotRV.setAdapter(hotCityAdapter);

    }

    private void initView() {
        maskView = findViewById(R.id.maskView);
        maskView.setOnClickListener(this);

        view = findViewById(R.id.view);
        if (topView != null) {
            // The strip is made as tall as topView's bottom edge minus the status bar height; for
            // example, a bottom of 300 px and a 72 px status bar give a 228 px strip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,topView.getBottom() - ViewUtil.getStatusBarHeight(mContext));
            view.setLayoutParams(params);
        }
        view.setOnClickListener(this);

        view1 = findViewById(R.id.view1);
        view1.setOnClickListener(this);

        view2 = findViewById(R.id.view2);
        view2.setOnClickListener(this);

        view3 = findViewById(R.id.view3);
        view3.setOnClickListener(this);

        view4 = findViewById(R.id.view4);
        view4.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listView);
        sideBar = (SideBar) findViewById(R.id.sideBar);
    }

    private void initListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = areaAdapter.getPositionForSection(s.charAt(0));
                // A result of -1 is treated as no zone starting with that letter, and the list
                // then scrolls back to the header at position 0.
                if (position != -1) {
                    listView.setSelection(position + 1);    //加 1 位置，为了让出相应的head的位置
                } else {
                    listView.setSelection(0);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // ListView position i counts the header as 0, so the matching row is cityList[i -
                // 1]; taps on the header itself are ignored.
                if (i < 1) {
                    return;
                }
                if (onOptionClickListener != null) {
                    onOptionClickListener.onSortClick(cityList.get(i - 1).getZoneCode(), cityList.get(i - 1).getZoneName());
                }
                // The dialog closes after a list pick even when no OnOptionClickListener is set.
                dismiss();
            }
        });
    }

    private View getHeadView() {

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_talentcity_header, null);

        hotRV = (RecyclerView) headerView.findViewById(R.id.hotRV);
        cityTv = (TextView) headerView.findViewById(R.id.cityTv);
        // The header shows the city LocationUtil reports when the dialog opens; the locate row
        // refreshes it later.
        cityTv.setText(LocationUtil.getInstance(mContext).getLocationCity());
        locaLayout = (LinearLayout) headerView.findViewById(R.id.locaLayout);
        locaLayout.setOnClickListener(this);

        relocationIv = (ImageView) headerView.findViewById(R.id.relocationIv);

        defaultTv = (TextView) headerView.findViewById(R.id.defaultTv);
        defaultTv.setOnClickListener(this);

        return headerView;
    }

    /**
     * 为ListView填充数据
     */
    private List<TalentAreaBean> filledData(List<TalentAreaBean> areaList){
        // Builds new beans instead of changing the queried rows. Each copy gets the zone code,
        // level and name plus a sort letter. A null input gives an empty list.
        List<TalentAreaBean> mSortList = new ArrayList<>();

        if (areaList == null) {
            return mSortList;
        }

        for(int i=0; i<areaList.size(); i++){

            TalentAreaBean sortModel = new TalentAreaBean();
            sortModel.setZoneCode(areaList.get(i).getZoneCode());
            sortModel.setZoneLevel(areaList.get(i).getZoneLevel());
            sortModel.setZoneName(areaList.get(i).getZoneName());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getInstance(mContext).chineseToPinYinF(areaList.get(i).getZoneName());
            // Only the first pinyin character decides the group: a pinyin starting with "s" gives
            // "S", and one starting with a digit fails the [A-Z] test below and is grouped under
            // "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        // The final order is whatever PinyinComparator1 defines over these copies; the side bar's
        // section lookup works on this sorted list.
        Collections.sort(mSortList, pinyinComparator);
        return mSortList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.maskView:
                dismiss();
                break;
            // Tapping the mask or the strip above the list closes the dialog without reporting a
            // choice.
            case R.id.view:
                dismiss();
                break;
            // view1 to view4 forward 1 to 4 and leave the dialog open, so the caller decides what
            // happens next.
            case R.id.view1:
                onOptionListener.onClick(1);
                break;
            case R.id.view2:
                onOptionListener.onClick(2);
                break;
            case R.id.view3:
                onOptionListener.onClick(3);
                break;
            case R.id.view4:
                onOptionListener.onClick(4);
                break;
            // The "no limit" option reports an empty code with the name "不限" and then closes the
            // dialog.
            case R.id.defaultTv:
                if (onOptionClickListener != null) {
                    onOptionClickListener.onSortClick("","不限");
                }
                dismiss();
                break;
            case R.id.locaLayout:
                // 重新定位
                RxPermissions.getInstance(mContext)
                        .request(permission.ACCESS_FINE_LOCATION,permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // RxPermissions emits true here only when both fine and coarse
                                // location are granted; on denial nothing in the header changes.
                                if (aBoolean) { // 动态权限验证通过
                                    relocationIv.startAnimation(animationUtil.getRotateAnimation1());
                                    cityTv.setText(LocationUtil.getInstance(mContext).getLocationCity());
                                    // The spin lasts a fixed 1000 ms through a posted Runnable,
                                    // whatever time the location lookup itself takes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            relocationIv.clearAnimation();
                                        }
                                    }, 1000);
                                }
                            }
                        }, new Action1<Throwable>() {
                            // A failed permission request leaves the header as it was.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                break;
        }
    }

    /**
     * All three pick paths (list row, hot-city cell, default option) report through this single
     * listener; the parameter named type receives the zone code.
     */
    private TalentCityDialog.OnOptionClickListener onOptionClickListener;
    public interface OnOptionClickListener {
        //点击排序选项后执行
        void onSortClick(String type, String content);
    }
    public void setOnOptionClickListener(TalentCityDialog.OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    //显示监听
    private TalentCityDialog.OnShowListener onShowListener;

    public interface OnShowListener {
        void onShow();
    }

    /**
     * This overloads Dialog's setOnShowListener by parameter type; the listener set here is called
     * only from the overridden show.
     */
    public void setOnShowListener(TalentCityDialog.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    //dismiss监听
    private TalentCityDialog.OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(TalentCityDialog.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private OnOptionListener onOptionListener;

    public interface OnOptionListener {
        void onClick(int option);
    }

    /**
     * onClick forwards the numbers 1 to 4 from view1 to view4 to this listener, so it is expected
     * to be set before those views can be tapped.
     */
    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    /**
     * The position comes from TalentHotCityAdapter, which binds the same hotCityList, so it
     * indexes this list directly; the dialog closes even when no listener is set.
     */
    @Override
    public void select(int position) {
        if (onOptionClickListener != null) {
            onOptionClickListener.onSortClick(hotCityList.get(position).getZoneCode(),hotCityList.get(position).getZoneName());
        }
        dismiss();
    }
}
