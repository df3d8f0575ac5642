/*
 * Lets the user pick up to five job types from a two-level list and returns the choice over
 * EventBus. initData loads top-level job_type entries from the local dictionary database into
 * JobTypeAdapter. It then seeds selectList from an intent extra or, when that is absent, from the
 * user's stored position types. Each change to selectList is broadcast as a sticky UpdateJobType
 * event, and incoming ChooseJobType events add or remove entries. Saving posts SaveJobType with
 * the list and closes the screen, and onDestroy clears the sticky event.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.WhereCondition;

public class JobTypeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UserInfoBean.UserBaseInfo baseInfo;
    /**
     * Top-level entries shown by the outer list.
     */
    ArrayList<DictsBean> dictsBeans = new ArrayList<>();
    /**
     * The current choice, changed by onEventMainThread and sent out in every UpdateJobType and
     * SaveJobType event.
     */
    ArrayList<DictsBean> selectList = new ArrayList<>();

    //数据库查询
    private DictsHelper dictsHelper;

    private JobTypeAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_jobtype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here so ChooseJobType events reach onEventMainThread; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removing the sticky UpdateJobType stops a later subscriber from receiving this screen's
        // stale selection.
        EventBus.getDefault().removeStickyEvent(PubEvent.UpdateJobType.class);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("职位类型");
        tvRight.setText("保存");
    }

    @Override
    protected void initData() {
        // baseInfo may be null; the selection fallback below checks for that.
        baseInfo = ShareCacheHelper.getUserInfo(mContext).getUserBaseInfo();

        dictsHelper = DbUtil.getDictsHelper();
        // Raw SQL condition: job_type entries whose parent code is exactly two characters long.
        // JobTypeAdapter shows these as the outer rows and expands each one by matching child
        // ParentCode to its DictCode.
        String strWhere = DictsBeanDao.Properties.DictType.columnName + " = 'job_type' AND length(" + DictsBeanDao.Properties.ParentCode.columnName + ") = 2";
        dictsBeans.addAll(dictsHelper.queryBuilder().where(new WhereCondition.StringCondition(strWhere)).list());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new JobTypeAdapter(mContext, dictsBeans);
        recyclerView.setAdapter(adapter);

        // A selectList extra takes precedence; the stored profile is read only when the extra is
        // absent.
        if (getIntent().getSerializableExtra("selectList") != null) {
            selectList.addAll((ArrayList<DictsBean>) getIntent().getSerializableExtra("selectList"));
        } else if (baseInfo != null) {
            if (baseInfo.getPositionType() != null && !baseInfo.getPositionType().equals("")) {
                // The stored value is a '|'-separated list of dict values, and split takes a
                // regex, hence the escape. 'a|b' yields two lookups, and a value with no job_type
                // match is dropped.
                for (String value : baseInfo.getPositionType().split("\\|")) {
                    List<DictsBean> tmpList = dictsHelper.queryBuilder().where(DictsBeanDao.Properties.DictType.eq("job_type"),
                            DictsBeanDao.Properties.DictValue.eq(value)).list();
                    if (tmpList != null && tmpList.size() > 0) {
                        // Only the first match for a value is kept.
                        selectList.add(tmpList.get(0));
                    }
                }
            }
        }

        // The 100 ms delay gives the nested adapters time to bind and register before the first
        // selection is broadcast. It is sticky, so a row bound later takes it when it registers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new PubEvent.UpdateJobType(selectList));
            }
        }, 100);
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // An empty selection keeps the user on this screen with a toast.
                if (selectList == null || selectList.size() == 0) {
                    showToast("至少选择一个吧");
                    return;
                }
                // SaveJobType is not sticky, so only subscribers registered at this moment receive
                // it before finish().
                EventBus.getDefault().post(new PubEvent.SaveJobType(selectList));
                finish();
                break;
        }
    }

    /**
     * With no threadMode given, EventBus runs this on the thread that posted ChooseJobType.
     */
    @Subscribe
    public void onEventMainThread(PubEvent.ChooseJobType jobType) {

        // Selecting adds the entry unless five are already chosen, so a sixth pick is ignored;
        // deselecting removes the first entry with the same dict value.
        if (jobType.select) {
            //选中
            if (selectList.size() >= 5) {
                return;
            }
            selectList.add(jobType.dictsBean);
        } else {
            for (DictsBean dictsBean : selectList) {
                // Compared by dict value, not by object identity. The loop breaks right after
                // remove, so the iterator is never used on the changed list.
                if (dictsBean.getDictValue().equals(jobType.dictsBean.getDictValue())) {
                    selectList.remove(dictsBean);
                    break;
                }
            }
        }
        // Posted after an add or a remove; the capped case returns earlier and posts nothing.
        EventBus.getDefault().postSticky(new PubEvent.UpdateJobType(selectList));
    }
}
