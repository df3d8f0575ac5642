/*
 * Builds the header of the project tab, made of an image banner and a horizontal row of project
 * types. init inflates the header layout, binds mBanner and projectTypeRecyclerView through
 * ButterKnife, then fills typeList from the local dictionary table before handing it to the
 * adapter. showBanner is called later with banner data and starts the banner with image URLs
 * loaded through GlideImagerLoader.
 */
package com.melvelio.monkey.module.tabproject.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.customview.banner.SimpleBanner;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.menu.BannerMenuBean;
import com.melvelio.monkey.model.bean.project.ProjectTypeBean;
import com.melvelio.monkey.module.tabproject.GlideImagerLoader;
import com.melvelio.monkey.module.tabproject.adapter.ProjectTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/*
 * 项目版块 头布局
 */
public class ProjectHeaderView extends RelativeLayout {
    private Context mContext;
    private ProjectTypeAdapter typeAdapter;
    private List<ProjectTypeBean> typeList = new ArrayList<>();

    @BindView(R.id.mBanner)
    SimpleBanner mBanner;
    @BindView(R.id.project_type_recycler_view)
    RecyclerView projectTypeRecyclerView;

    public ProjectHeaderView(Context context) {
        super(context);
        init(context);
    }

    public ProjectHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProjectHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.header_project, this);
        // Binding must follow inflate, because the bound views exist only once the layout has been
        // added to this view; mBanner is used right after.
        ButterKnife.bind(this, this);

        mBanner.setIndicatorGravity(80);

        initProjectTypeRecyclerView();

    }

    private void initProjectTypeRecyclerView() {
        // The data is loaded before the adapter is created, so the adapter starts with the full
        // type list and needs no notify call.
        initProjectTypeData();

        projectTypeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new ProjectTypeAdapter(mContext, typeList);
        projectTypeRecyclerView.setAdapter(typeAdapter);

    }

    private void initProjectTypeData() {
        // Raw SQL condition that matches rows whose dict type column equals 'project_type' and
        // whose parent code column is exactly two characters long.
        String allDict = DictsBeanDao.Properties.DictType.columnName
                + " = 'project_type' AND " + "length(" + DictsBeanDao.Properties.ParentCode.columnName + ") = 2";
        // greenDAO's list() runs the query synchronously and returns all matching rows.
        List<DictsBean> list = DbUtil.getDictsHelper().queryBuilder()
                .where(new WhereCondition.StringCondition(allDict)).build().list();

        // A fixed "全部" entry with value 0 always comes first, ahead of the database rows.
        typeList.add(new ProjectTypeBean("全部", 0, R.mipmap.icon_project_type00));
        for (DictsBean dictsBean : list) {
            LogUtil.e(dictsBean.getDictName() + " ; " + dictsBean.getDictValue());

            // Each row's dictValue is parsed to an int, falling back to 0 when it cannot be
            // parsed. The same value also names the row's icon: a value of "3" looks up the mipmap
            // "icon_project_type3".
            typeList.add(new ProjectTypeBean(dictsBean.getDictName(), NumberParseUtil.parseStringToInt(dictsBean.getDictValue(), 0), getId(mContext, "icon_project_type" + dictsBean.getDictValue())
            ));
        }
    }


    private int getId(Context context, String resourseName) {
        // getIdentifier returns 0 when no resource with that name and type exists in this package.
        return context.getResources().getIdentifier(resourseName, "mipmap", context.getPackageName());
    }


    /**
     * Takes each banner item's icon image URL, in list order, as the banner's images and then
     * starts the banner.
     */
    public void showBanner(List<BannerMenuBean> menuDataBeen) {
        List<String> bannerList = new ArrayList<>();
        for (BannerMenuBean menuDataBean : menuDataBeen) {
            bannerList.add(menuDataBean.getIconImageUrl());
        }

        mBanner.setImageLoader(new GlideImagerLoader())
                .setImages(bannerList).start();
    }


}
