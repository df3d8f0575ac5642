/*
 * Industry picker. It loads the "industry_type" dictionary rows from the local database into a
 * list, marks the chosen one and returns the choice through EventBus. The choice is shared with
 * IndustryAdapter through ChooseIndustry events: a row tap posts one, the adapter redraws its
 * check mark and this activity stores the bean. Tapping save posts SaveIndustry with the stored
 * bean and closes the screen. The activity is registered with EventBus from onCreate until
 * onDestroy so that it receives these events.
 */
package com.melvelio.monkey.module.userinfo.usersample;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndustryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DictsHelper dictsHelper;

    /**
     * Industry currently chosen; it starts from the intent extra and then follows every
     * ChooseIndustry event, and it is null if there was no extra and no row has been tapped.
     */
    private DictsBean selectBean;

    List<DictsBean> dictsBeans = new ArrayList<>();
    private IndustryAdapter adapter;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("所属行业");
        tvRight.setText("保存");
    }

    @Override
    protected void initData() {
        // Starting choice passed in by the caller under the "dictsBean" key; if it is absent,
        // nothing is preselected.
        selectBean = (DictsBean) getIntent().getSerializableExtra("dictsBean");

        dictsHelper = DbUtil.getDictsHelper();

        // Only rows whose dict type is "industry_type" are listed, in the order the query returns
        // them.
        dictsBeans = dictsHelper.queryBuilder().where(DictsBeanDao.Properties.DictType.eq("industry_type")).list();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 0.5f),
                mContext.getResources().getColor(R.color.colorE6E6E6), ViewUtil.dip2px(mContext, 20),
                ViewUtil.dip2px(mContext, 20)));
        // The adapter registers itself with EventBus in its constructor, so it must exist before
        // the preselection event below is posted or it would miss that event.
        adapter = new IndustryAdapter(mContext, dictsBeans);
        recyclerView.setAdapter(adapter);

        if (selectBean != null) {
            // Reuses the tap event so the adapter checks the preselected row exactly as if the
            // user had tapped it.
            EventBus.getDefault().post(new PubEvent.ChooseIndustry(selectBean));
        }
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Sends whatever is selected, which is null if the user never picked a row and
                // none was passed in.
                EventBus.getDefault().post(new PubEvent.SaveIndustry(selectBean));
                finish();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_industry;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no further event is delivered to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive the ChooseIndustry posts made by the
        // adapter's row taps.
        EventBus.getDefault().register(this);
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread; the posts come from row
     * click handlers and from initData.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.ChooseIndustry chooseIndustry) {
        selectBean = chooseIndustry.dictsBean;
    }
}
