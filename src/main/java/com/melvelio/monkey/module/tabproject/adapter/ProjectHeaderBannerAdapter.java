/*
 * Shows one header row in a vlayout delegate list: a banner plus a horizontal strip of project
 * types. On its first bind it builds the type list from a local greenDAO dictionary query, with an
 * "all" entry placed first. Tapping a type logs a click event and opens ProjectListActivity.
 * setData fills the banner with image URLs and routes banner taps by menu type: "click" runs an
 * in-app action and "view" opens a web page. mBanner is only captured during binding, so setData
 * needs a bind to have happened first.
 */
package com.melvelio.monkey.module.tabproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.base.BaseDelegateAdapter;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.banner.SimpleBanner;
import com.melvelio.monkey.customview.banner.listener.OnBannerListener;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.menu.BannerMenuBean;
import com.melvelio.monkey.model.bean.project.ProjectTypeBean;
import com.melvelio.monkey.module.release.ReleaseActivity;
import com.melvelio.monkey.module.tabproject.GlideImagerLoader;
import com.melvelio.monkey.module.tabproject.projectlist.ProjectListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/*
 * @title 项目广告头
 */
public class ProjectHeaderBannerAdapter extends BaseDelegateAdapter {
    private Context          context;
    /**
     * Null until onBindViewHolder has run, so setData cannot be called before the first bind.
     */
    private SimpleBanner     mBanner;
    /**
     * Built in the same order as the BannerMenuBean list passed to setData, so one banner position
     * indexes both lists.
     */
    private List<String>     mBannerList = new ArrayList<>();
    /**
     * Entries for the type strip. Whether this list is empty is what tells onBindViewHolder that
     * the strip still needs to be set up.
     */
    private List<ProjectTypeBean> typeList    = new ArrayList<>();

    public ProjectHeaderBannerAdapter(Context context) {
        super(context, new LinearLayoutHelper(), R.layout.header_project, 1, 0);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        mBanner = holder.getView(R.id.mBanner);
        // initProjectTypeData always adds at least the "all" entry, so later binds skip this block
        // and never append the types a second time.
        if (typeList.size() == 0) {
            initProjectTypeData();

            RecyclerView projectTypeRecyclerView = holder.getView(R.id.project_type_recycler_view);
            projectTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));   //这里需要一个LayoutManager
            final ProjectTypeAdapter projectTypeAdapter = new ProjectTypeAdapter(context, typeList);
            projectTypeRecyclerView.setAdapter(projectTypeAdapter);

            projectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions 0 to 4 each log their own event. Any other position logs nothing
                    // but still opens the list below.
                    switch (position) {
                        case 0:
                            YoumengClickEvent.mobClickAgent(context, "filter_all_item", "进入全部项目页");
                            break;
                        case 1:
                            YoumengClickEvent.mobClickAgent(context, "filter_project_item", "进入产品项目页");
                            break;
                        case 2:
                            YoumengClickEvent.mobClickAgent(context, "filter_develop_item", "进入开发项目页");
                            break;
                        case 3:
                            YoumengClickEvent.mobClickAgent(context, "filter_design_item", "进入设计项目页");
                            break;
                        case 4:
                            YoumengClickEvent.mobClickAgent(context, "filter_market_item", "进入市场/运营项目页");
                            break;
                    }
                    // The tapped position is sent as projectType, not the bean's parsed value; for
                    // example, tapping the third entry sends 2.
                    context.startActivity(new Intent(context, ProjectListActivity.class).putExtra("projectType", position));
                }
            });
        }
    }

    private void initProjectTypeData() {
        // Raw SQL selects project_type rows whose parent code is two characters long. No ORDER BY
        // is given, so the strip follows the order the query returns.
        String where = DictsBeanDao.Properties.DictType.columnName + " = 'project_type' AND length(" + DictsBeanDao.Properties.ParentCode.columnName + ") = 2";
        List<DictsBean> list = DbUtil.getDictsHelper().queryBuilder().where(new WhereCondition.StringCondition(where)).build().list();
        // This entry has value 0 and sits at position 0, so dictionary entries start at position
        // 1.
        typeList.add(new ProjectTypeBean("全部", 0, R.mipmap.icon_project_type00));
        for(DictsBean dictsBean : list) {
            // An unparsable dict value becomes 0. The icon is found by name, so a dict value of 2
            // looks up the mipmap icon_project_type2.
            typeList.add(new ProjectTypeBean(dictsBean.getDictName(), NumberParseUtil.parseStringToInt(dictsBean.getDictValue(), 0), getId(context, "icon_project_type" + dictsBean.getDictValue())));
        }
    }

    private int getId(Context context, String pVariableName) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        return context.getResources().getIdentifier(pVariableName, "mipmap", context.getPackageName());
    }

    public void setData(final List<BannerMenuBean> menuBeanList) {
        // Clearing first makes each call replace the banner images instead of adding to them.
        mBannerList.clear();
        for(BannerMenuBean bannerMenuBean : menuBeanList) {
            mBannerList.add(bannerMenuBean.getIconImageUrl());
        }
        //设置图片加载器
        mBanner.setImageLoader(new GlideImagerLoader())
                //设置图片集合
                .setImages(mBannerList)
                //banner设置方法全部调用完毕时最后调用
                .start();
        // Taps are indexed into menuBeanList, which matches the banner images because mBannerList
        // was built from that same list in order.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(mBannerList != null) {
                    BannerMenuBean menuBean = menuBeanList.get(position);
                    // Menu types other than click, show and view are ignored.
                    switch (menuBean.getMenuType()) {
                        //点击事件
                        case "click":
                            toClick(menuBean.getMenuUrl());
                            break;

                        //展示事件
                        case "show":
                            // "show" entries take no action on tap.
                            break;

                        //网页跳转
                        case "view":
                            H5Common.jumpToWebpage(context, menuBean.getMenuUrl());
                            break;
                    }
                }
            }
        });
    }

    private void toClick(String action) {
        // Action strings other than the two below do nothing.
        switch (action) {
            //发布项目 [需要登录]
            case "publish_project":
                publishProject();
                break;

            //查询全部项目
            case "all_project":
                context.startActivity(new Intent(context, ProjectListActivity.class));
                break;
        }
    }

    /**
     * Reached only through the publish_project banner action.
     */
    @CheckLogin
    private void publishProject() {
        context.startActivity(new Intent(context, ReleaseActivity.class));
    }
}
