/*
 * Edits the cached user's basic profile. setData copies the cached UserBaseInfo into the form, or
 * starts from a new one, and every later change is written into that same baseInfo object. The
 * dictionary pickers fill it from local greenDAO dictionary rows, while job type and city come
 * back from other activities as EventBus events. Saving copies the text fields into baseInfo and
 * hands it to BaseInfoPresenter; its success callback shows a toast and closes the screen.
 */
package com.melvelio.monkey.module.userinfo.baseinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.pickerview.IOptionPicker;
import com.melvelio.monkey.customview.pickerview.PickerBean;
import com.melvelio.monkey.customview.pickerview.PickerViewUtil;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseInfoActivity extends BaseActivity implements IBaseInfoView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.nickNameEdit)
    AppCompatEditText nickNameEdit;
    @BindView(R.id.enterTypeTv)
    TextView enterTypeTv;
    @BindView(R.id.titleEdit)
    AppCompatEditText titleEdit;
    @BindView(R.id.salaryEdit)
    AppCompatEditText salaryEdit;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.wxEdit)
    AppCompatEditText wxEdit;
    @BindView(R.id.qqEdit)
    AppCompatEditText qqEdit;
    @BindView(R.id.mailEdit)
    AppCompatEditText mailEdit;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.expTv)
    TextView expTv;
    @BindView(R.id.cityTv)
    TextView cityTv;

    /**
     * A new picker is built each time one is opened, and all of them share pickerItems.
     */
    private PickerViewUtil pickerViewUtil;
    private String dictsType;
    /**
     * Holds the options of whichever picker was opened last. The select callbacks index into it,
     * so it must still hold that picker's rows when a choice arrives.
     */
    private ArrayList<PickerBean> pickerItems = new ArrayList<>();
    private DictsHelper dictsHelper;

    private UserInfoBean.UserBaseInfo baseInfo;
    /**
     * Job types chosen so far, kept across trips to JobTypeActivity so the current choice can be
     * sent back in.
     */
    private ArrayList<DictsBean> selectList = new ArrayList<>();
    private BaseInfoPresenter baseInfoPresenter;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, parentLayout, null);
        tvTitle.setText("基本信息");
        tvRight.setText("保存");
    }

    @Override
    protected void initData() {
        dictsHelper = DbUtil.getDictsHelper();
        setData();
        baseInfoPresenter = new BaseInfoPresenter(mContext, this);
    }

    private void setData() {
        baseInfo = ShareCacheHelper.getUserInfo(mContext).getUserBaseInfo();
        // Shows the cached nickname, or the cached telephone when no nickname is cached.
        nickNameEdit.setText(StringUtil.isNullOrEmpty(ShareCacheHelper.getCacheNick(mContext)) ? ShareCacheHelper.getCacheTelephone(mContext) : ShareCacheHelper.getCacheNick(mContext));
        if (baseInfo == null) {
            // With nothing cached, an inner UserBaseInfo is built on a fresh UserInfoBean, and
            // only the nickname is filled into the form.
            baseInfo = new UserInfoBean().new UserBaseInfo();
        } else {
            // Blanks the avatar on this object, so the info later saved from this screen carries
            // an empty avatar.
            baseInfo.setUserAvatar("");
            // The settle type is matched by value against the join_type rows. For example, settle
            // type 2 is looked up as the string "2" and the first match's name is shown; with no
            // match the label is left unchanged.
            List<DictsBean> list = dictsHelper.queryBuilder().where(DictsBeanDao.Properties.DictType.eq("join_type"),
                    DictsBeanDao.Properties.DictValue.eq(baseInfo.getSettleType() + "")).list();
            if (list != null && list.size() > 0) {
                enterTypeTv.setText(list.get(0).getDictName());
            }
            titleEdit.setText(baseInfo.getPositionTitle());
            // A salary of "0" is shown as an empty field.
            salaryEdit.setText(baseInfo.getDaySalary().equals("0") ?  "" : baseInfo.getDaySalary());
            sexTv.setText(baseInfo.getSexCn());
            wxEdit.setText(baseInfo.getWechat());
            qqEdit.setText(baseInfo.getQq());
            mailEdit.setText(baseInfo.getEmail());
            typeTv.setText(baseInfo.getPositionTypeCn());
            expTv.setText(baseInfo.getWorkExperienceCn());
            cityTv.setText(baseInfo.getCityCn());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_baseinfo;
    }

    @OnClick({R.id.expLayout, R.id.typeLayout, R.id.cityLayout, R.id.sexLayout, R.id.enterTypeLayout, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cityLayout:
                ActivityUtil.getInstance().startActivity(mContext, SetCityActivity.class);
                break;
            case R.id.enterTypeLayout:
                ViewUtil.hideKeyboard(nickNameEdit); // 隐藏键盘
                dictsType = "join_type";
                // getSingleData must run before the picker is built, because the picker is given
                // pickerItems and its callback reads that list by index.
                getSingleData();
                pickerViewUtil = new PickerViewUtil(mContext, pickerItems, enterTypeIOP, false);
                pickerViewUtil.showPickerView();
                break;
            case R.id.expLayout:
                ViewUtil.hideKeyboard(nickNameEdit); // 隐藏键盘
                dictsType = "work_experience";
                getSingleData();
                pickerViewUtil = new PickerViewUtil(mContext, pickerItems, expIOP, false);
                pickerViewUtil.showPickerView();
                break;
            case R.id.sexLayout:
                ViewUtil.hideKeyboard(nickNameEdit); // 隐藏键盘
                dictsType = "sex_type";
                getSingleData();
                pickerViewUtil = new PickerViewUtil(mContext, pickerItems, sexTypeIOP, false);
                pickerViewUtil.showPickerView();
                break;
            case R.id.typeLayout:
                ViewUtil.hideKeyboard(nickNameEdit); // 隐藏键盘
                dictsType = "job_type";
                Intent intent = new Intent(mContext, JobTypeActivity.class);
                // The current selection is passed only when something has been chosen; the result
                // comes back through the SaveJobType event, not an activity result.
                if (selectList.size() > 0) {
                    intent.putExtra("selectList", selectList);
                }
                ActivityUtil.getInstance().startActivity(mContext, intent);
                break;
            case R.id.tv_right:
                // Only the text fields are read here; settle type, sex, experience, job type and
                // city were already written into baseInfo by the pickers and events.
                baseInfo.setNickName(ViewUtil.getViewText(nickNameEdit));
                baseInfo.setPositionTitle(ViewUtil.getViewText(titleEdit));
                baseInfo.setDaySalary(ViewUtil.getViewText(salaryEdit, ""));
                baseInfo.setWechat(ViewUtil.getViewText(wxEdit));
                baseInfo.setQq(ViewUtil.getViewText(qqEdit));
                baseInfo.setEmail(ViewUtil.getViewText(mailEdit));
                baseInfoPresenter.saveBaseInfo(baseInfo);
                break;
        }
    }

    private void getSingleData() {
        // Cleared first so that options from a previously opened picker do not remain.
        pickerItems.clear();
        List<DictsBean> list = dictsHelper.queryBuilder().where(DictsBeanDao.Properties.DictType.eq(dictsType)).list();
        for (DictsBean bean : list) {
            // Each option keeps the dictionary value as its id and the name as its text; the
            // pickers later parse that id as an int.
            pickerItems.add(new PickerBean(bean.getDictValue(), bean.getDictName()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The subscription lasts until onDestroy, so results from JobTypeActivity and
        // SetCityActivity arrive even while this screen is covered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Joins the names with a pipe for display; e.g. names A, B, C give "A|B|C", and an empty list
     * gives an empty string.
     */
    private String getTypeStr(List<DictsBean> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                stringBuffer.append(list.get(i).getDictName());
            } else {
                stringBuffer.append("|" + list.get(i).getDictName());
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Same join over the dictionary values, e.g. values 3 and 7 give "3|7"; this string is stored
     * as the position type.
     */
    private String getTypeValue(List<DictsBean> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                stringBuffer.append(list.get(i).getDictValue());
            } else {
                stringBuffer.append("|" + list.get(i).getDictValue());
            }
        }
        return stringBuffer.toString();
    }

    IOptionPicker enterTypeIOP = new IOptionPicker() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            enterTypeTv.setText(pickerItems.get(options1).getPickerViewText());
            // Integer.parseInt throws NumberFormatException if the dictionary value is not
            // numeric.
            baseInfo.setSettleType(Integer.parseInt(pickerItems.get(options1).getId()));
        }
    };
    IOptionPicker sexTypeIOP = new IOptionPicker() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            sexTv.setText(pickerItems.get(options1).getPickerViewText());
            baseInfo.setSex(Integer.parseInt(pickerItems.get(options1).getId()));
        }
    };
    IOptionPicker expIOP = new IOptionPicker() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            expTv.setText(pickerItems.get(options1).getPickerViewText());
            baseInfo.setWorkExperience(Integer.parseInt(pickerItems.get(options1).getId()));
        }
    };

    @Subscribe
    public void onEventMainThread(PubEvent.SaveJobType saveJobType) {
        selectList.clear();
        selectList.addAll(saveJobType.dictsBeans);
        String typeStr = getTypeStr(selectList);
        typeTv.setText(typeStr);
        baseInfo.setPositionType(getTypeValue(selectList));
    }

    @Subscribe
    public void onEventMainThread(PubEvent.SaveCity city) {
        // The label shows the zone name, while baseInfo keeps the zone code that gets saved.
        cityTv.setText(city.cityBean.getZoneName());
        baseInfo.setCity(city.cityBean.getZoneCode());
    }

    @Override
    public void saveBaseInfo() {
        showToast("保存成功");
        finish();
    }
}
