/*
 * Lets the user pick up to 20 skills from a local dictionary or type custom ones, then save them.
 * initData loads dictionary rows and seeds selectList from the cached user profile. selectList is
 * the one list the chip strip reads by reference and the one Save hands to the presenter. Taps in
 * the lists arrive as EventBus events, and each change re-posts UpdateUserSkill so adapters
 * holding their own copy can repaint. A successful save shows a toast and closes the screen.
 */
package com.melvelio.monkey.module.userinfo.userskill;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.flowlayout.FlowLayoutManager;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.utils.NameLengthFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.WhereCondition;

public class UserSkillActivity extends BaseActivity implements View.OnClickListener, IUserSkillView {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private UserSkillAdapter skillAdapter;
    private DictsHelper dictsHelper;
    private UserSkillPresenter skillPresenter;

    /**
     * Dictionary rows for the main list, filled once in initData.
     */
    List<DictsBean> dictsBeans = new ArrayList<>();
    /**
     * Current selection, kept to at most 20 entries; selectAdapter reads this same list object, so
     * edits appear after notifyDataSetChanged.
     */
    List<DictsBean> selectList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_userskill;
    }

    /**
     * Header widgets are assigned in getHeadView rather than by ButterKnife, so they stay null
     * until initData inflates the header.
     */
    AppCompatEditText skillEdit;
    RecyclerView selectRV;
    AppCompatButton addBtn;
    private UserSkillSelectAdapter selectAdapter;

    @Override
    protected void initView() {
        tvTitle.setText("擅长技能");
    }

    @Override
    protected void initData() {
        dictsHelper = DbUtil.getDictsHelper();
        skillPresenter = new UserSkillPresenter(mContext, this);
        // Raw SQL filter: rows whose dict type is user_skill and whose parent code is exactly two
        // characters long.
        String queryString =
                DictsBeanDao.Properties.DictType.columnName + " = 'user_skill'" + " AND " + "length(" + DictsBeanDao.Properties.ParentCode.columnName + ")" + " = " + "2";
        List<DictsBean> dbDictsList = dictsHelper.queryBuilder().where(new WhereCondition.StringCondition(queryString)).list();
        dictsBeans.addAll(dbDictsList);
        // Must run before selectRV is used below, because getHeadView is what assigns selectRV,
        // skillEdit and addBtn.
        listView.addHeaderView(getHeadView());

        FlowLayoutManager layoutManager = new FlowLayoutManager();
        selectRV.setLayoutManager(layoutManager);
        selectAdapter = new UserSkillSelectAdapter(mContext, selectList);
        selectRV.setAdapter(selectAdapter);

        // Copies name, value and code of each saved skill into a DictsBean, so saved skills and
        // dictionary rows can be matched by dictValue; with no saved skills the selection starts
        // empty.
        UserInfoBean userInfo = ShareCacheHelper.getUserInfo(mContext);
        List<UserInfoBean.UserSkills> userSkills = userInfo.getUserSkills();
        if (userSkills != null && userSkills.size() > 0) {
            for (int i = 0; i < userSkills.size(); i++) {
                UserInfoBean.UserSkills skills = userSkills.get(i);
                DictsBean dictsBean = new DictsBean();
                dictsBean.setDictName(skills.getSkillName());
                dictsBean.setDictValue(skills.getSkillValue());
                dictsBean.setDictCode(skills.getSkillCode());
                selectList.add(dictsBean);
            }
            selectAdapter.notifyDataSetChanged();
        }

        skillAdapter = new UserSkillAdapter(mContext, dictsBeans, selectList);
        listView.setAdapter(skillAdapter);
    }

    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_userskill_header, null);
        skillEdit = (AppCompatEditText) view.findViewById(R.id.skillEdit);
        selectRV = (RecyclerView) view.findViewById(R.id.selectRV);
        addBtn = (AppCompatButton) view.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(this);

        // Typed names are limited by NameLengthFilter with a limit of 16.
        InputFilter[] filters = {new NameLengthFilter(16)};
        skillEdit.setFilters(filters);
        return view;
    }

    @OnClick({R.id.iv_close, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_save:
                // Sends the live selection; the presenter rejects an empty list with a toast.
                skillPresenter.completeUserSkill(selectList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addBtn:
                //添加
                if (!StringUtil.isNullOrEmpty(ViewUtil.getViewText(skillEdit))) {
                    // With 20 already chosen the add is refused; at 19 it succeeds and reaches 20.
                    if (selectList.size() >= 20) {
                        showToast("擅长技能至多添加20个");
                        return;
                    }
                    DictsBean dictsBean = new DictsBean();
                    dictsBean.setDictCode("-1");
                    dictsBean.setDictValue("-1");
                    dictsBean.setDictName(ViewUtil.getViewText(skillEdit));
                    selectList.add(dictsBean);
                    selectAdapter.notifyDataSetChanged();
                    // Clearing the box means a second tap finds empty text and adds nothing.
                    skillEdit.setText("");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(PubEvent.ChooseUserSkill event) {
        if (!event.select) {
            //移除第一个相同值的选项
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getDictValue().equals(event.dictsBean.getDictValue())) {
                    selectList.remove(selectList.get(i));
                    break;
                }
            }
        } else {
            if (selectList.size() >= 20) {
                showToast("擅长技能至多添加20个");
                return;
            }
            selectList.add(event.dictsBean);
        }

        selectAdapter.notifyDataSetChanged();
        // Broadcasts the new selection so adapters holding a private copy refresh their
        // highlighting.
        EventBus.getDefault().post(new PubEvent.UpdateUserSkill(selectList));
    }

    @Subscribe
    public void onEventMainThread(PubEvent.DeleteUserSkill event) {
        selectList.remove(event.dictsBean);
        selectAdapter.notifyDataSetChanged();
        skillAdapter.setSelectList(selectList);
        EventBus.getDefault().post(new PubEvent.UpdateUserSkill(selectList));
    }

    @Override
    public void completeUserSkill() {
        showToast("保存成功");
        finish();
    }
}
