/*
 * Drives a form for publishing a project, or republishing one passed in the intent as
 * PROJECT_DETAIL, and hands checking and saving to ReleasePresenter. Dictionary rows read from the
 * local greenDAO database fill the job-type radio group and the sub-type and budget pickers.
 * Choices collect in paramsMap, and positionMap keeps picker indexes so a picker reopens at the
 * last choice. The description screen returns the text and photo paths, and EventBus events
 * deliver the attachment list, compressed into fileArrays, plus the ids of removed files. On
 * submit, local files are uploaded first and the returned batch number is used for the save; with
 * no files the save runs at once, and IReleaseView callbacks report the outcome.
 */
package com.melvelio.monkey.module.release;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Slide;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.commonlibrary.utils.NavBarUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.RequireLabelTextView;
import com.melvelio.monkey.customview.pickerview.ITimePicker;
import com.melvelio.monkey.customview.pickerview.PickerBean;
import com.melvelio.monkey.customview.pickerview.PickerViewUtil;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DictsBeanDao;
import com.melvelio.monkey.db.helper.DictsHelper;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.UserInfoBean;
import com.melvelio.monkey.model.bean.project.ProjectDetailBean;
import com.melvelio.monkey.model.bean.project.ProjectFileArrBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.LubanUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * IReleaseView receives the presenter's upload, delete and save callbacks. ITimePicker lets
 * timeUtil hand the chosen expiration date to onTimeSelect.
 */
public class ReleaseActivity extends BaseActivity implements IReleaseView, ITimePicker {

    @BindView(R.id.rbtn_release_job_type_develop)
    RadioButton rbtnReleaseJobTypeDevelop;
    @BindView(R.id.rbtn_release_job_type_design)
    RadioButton rbtnReleaseJobTypeDesign;
    @BindView(R.id.rbtn_release_job_type_market)
    RadioButton rbtnReleaseJobTypeMarket;
    @BindView(R.id.rbtn_release_job_type_product)
    RadioButton rbtnReleaseJobTypeProduct;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    @BindView(R.id.group_release_job_type)
    RadioGroup groupReleaseJobType;
    @BindView(R.id.et_job_name)
    AppCompatEditText etJobName;
    @BindView(R.id.tv_job_description)
    TextView tvJobDescription;
    @BindView(R.id.et_job_company_name)
    AppCompatEditText etJobCompanyName;
    @BindView(R.id.btn_release_submit)
    AppCompatButton btnReleaseSubmit;
    @BindView(R.id.tv_release_job_done_label)
    RequireLabelTextView tvReleaseJobDoneLabel;
    @BindView(R.id.tv_job_child_type)
    TextView tvJobChildType;
    @BindView(R.id.tv_release_job_name_label)
    RequireLabelTextView tvReleaseJobNameLabel;
    @BindView(R.id.tv_release_job_description_label)
    RequireLabelTextView tvReleaseJobDescriptionLabel;
    @BindView(R.id.tv_job_skill)
    TextView tvJobSkill;
    @BindView(R.id.tv_release_job_company_name_label)
    TextView tvReleaseJobCompanyNameLabel;
    @BindView(R.id.tv_job_price_budget)
    TextView tvJobPriceBudget;
    @BindView(R.id.tv_release_job_child_type)
    RequireLabelTextView tvReleaseJobChildType;
    @BindView(R.id.tv_job_completer)
    TextView tvJobCompleter;
    @BindView(R.id.tv_release_job_cycle_label)
    RequireLabelTextView tvReleaseJobCycleLabel;
    @BindView(R.id.tv_job_cycle)
    TextView tvJobCycle;
    @BindView(R.id.ll_release_content)
    LinearLayout llReleaseContent;
    @BindView(R.id.tv_expiration_date)
    TextView tvExpirationDate;
    @BindView(R.id.tv_release_job_skill_label)
    TextView tvReleaseJobSkillLabel;
    @BindView(R.id.tv_release_job_budget_label)
    RequireLabelTextView tvReleaseJobBudgetLabel;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Shared by every picker. It is cleared and refilled each time convertDictBeanToPickerBean
     * runs, and the selection callback indexes into it, so it always holds the entries of the most
     * recently opened picker.
     */
    private ArrayList<PickerBean> pickerList = new ArrayList<>();
    /**
     * Picker tags compared in convertDictBeanToPickerBean to decide which paramsMap and
     * positionMap keys a selection writes.
     */
    private static final String SHOW_PICKER_COMPLETER = "COMPLETER";
    private static final String SHOW_PICKER_CYCLE = "CYCLE";
    private static final String SHOW_PICKER_BUDGET = "PRICE_BUDGET";
    private static final String SHOW_PICKER_SUB_TYPE = "SUB_TYPE";

    private DictsHelper dictsHelper;
    /**
     * Top-level project_type rows. Radio buttons map to indexes 0 to 3 by position, so the query
     * order must match the button order, and all four buttons work only when at least four rows
     * come back.
     */
    private List<DictsBean> jobTypeDictList;
    /**
     * Children of the selected job type. They are replaced on every type change, and the sub-type
     * picker is built from this list, so picker index and list index line up.
     */
    private List<DictsBean> subTypeDictList;
    private DictsBean subTypeDict;
    private List<DictsBean> priceDict;
    /**
     * Description text, taken from the project being republished or from the description screen's
     * result, and passed to both the check and the save.
     */
    private String projectDesc;

    private PickerViewUtil pickerViewUtil;
    private ProjectDetailBean detailBean;
    /**
     * Request fields collected step by step: projectType, projectSubtype, projectBudget and
     * expirationTime, plus id and projectName when backfilled. The whole map goes to doCheckParams
     * and submitSave.
     */
    private Map<String, Object> paramsMap = new HashMap<>();
    /**
     * Last picked index per paramsMap key, so a picker reopens where it was left; a missing key
     * means index 0.
     */
    private Map<String, Integer> positionMap = new HashMap<>();
    /**
     * Current attachments, either local paths or remote URLs. The list is sent to the description
     * screen and replaced wholesale by onFileEvent.
     */
    private ArrayList<ProjectFileArrBean> photoInfoList = new ArrayList<>();
    private SparseIntArray pickViewPosition = new SparseIntArray();
    /**
     * File batch number. It starts from the backfilled project and is overwritten by a successful
     * upload before the save.
     */
    private String batchNo;
    private ReleasePresenter presenter;
    private static final String TAG = ReleaseActivity.class.getCanonicalName();
    /**
     * Ids from DeleteDescPicEvent. It is cleared each time the description screen opens, so it
     * holds only deletions from the latest visit, and it is used both for the upload call and in
     * onActivityResult.
     */
    private List<String> fileIdList = new ArrayList<>();
    private static final int REQUEST_CODE_DESCRIPTION = 100;
    private ReleaseSuccessDialog dialog;
    private PickerViewUtil timeUtil;
    /**
     * Photo paths round-tripped through the description screen under the "caramerPhoto" extra.
     */
    private ArrayList<String> caramerPhotos = new ArrayList<>();
    /**
     * Compressed local files waiting for upload. It stays null until compression in onFileEvent
     * succeeds, and submit uploads only when it is non-empty.
     */
    private File[] fileArrays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Slide window transitions exist only from API 21, so older devices open without the enter
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Slide());
        }
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy so the bus drops this activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_release;
    }

    @Override
    protected void initView() {
        setSupportToolbar(toolbar2);
        setDefaultMenuBack(false);

        // Switching job type reloads sub-types for the dictionary row at that button's position;
        // for example, Design looks up jobTypeDictList.get(1). findSubTypeDict then clears the
        // chosen sub-type. Clearing positionMap also resets the budget picker's remembered index.
        groupReleaseJobType.setOnCheckedChangeListener((group, checkedId) -> {
            positionMap.clear();
            if (positionMap.containsKey("projectSubtype")) {
                positionMap.remove("projectSubtype");
            }
            switch (checkedId) {

                case R.id.rbtn_release_job_type_develop:
                    //开发
                    findSubTypeDict(jobTypeDictList.get(0).getDictCode());

                    break;
                case R.id.rbtn_release_job_type_design:
                    //设计
                    findSubTypeDict(jobTypeDictList.get(1).getDictCode());

                    break;
                case R.id.rbtn_release_job_type_market:
                    //市场
                    findSubTypeDict(jobTypeDictList.get(2).getDictCode());

                    break;
                case R.id.rbtn_release_job_type_product:
                    //产品
                    findSubTypeDict(jobTypeDictList.get(3).getDictCode());

                    break;
                default:
                    break;
            }
        });
        // On every offset change, the collapsing layout gets a left padding equal to minus the
        // toolbar's start inset, shifting its content left by that inset.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                collapsingToolbarLayout.setPadding(-toolbar2.getContentInsetStartWithNavigation(), 0, 0, 0);
            }
        });
        keyboardUp();

        // Created once and shown from releaseSuccess when the user has no contact details.
        dialog = new ReleaseSuccessDialog();
    }

    /***
     * 软键盘弹起，界面自动上移
     */
    private void keyboardUp() {
        // Runs on every layout pass. Keyboard visibility is inferred from how far the visible
        // window frame ends above the root view's bottom.
        coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            coordinatorLayout.getWindowVisibleDisplayFrame(r);

            int navHeight = 0;
            if (NavBarUtil.hasNavBar(mContext)) {
                navHeight = NavBarUtil.getNavigationBarHeight(mContext);
            }

            // Example: root height 1920, visible bottom 1100 and nav bar 120 give 700, which
            // counts as a keyboard; with bottom 1800 the result is 0, so the keyboard counts as
            // hidden.
            int rootHeight = coordinatorLayout.getRootView().getHeight() - r.bottom - navHeight;
            LogUtil.e("rootHeight", "rootHeight == " + rootHeight + ", navHeight == " + navHeight);
            // Gaps over 150 px are treated as a keyboard; smaller ones, such as leftover system
            // bars, are not.
            if (rootHeight > 150) {
                // if more than 150 height, its probably a keyboard...
                if (etJobCompanyName.isFocused()) {
                    // The company name field sits at the bottom of the content, so it is scrolled
                    // into view. Bottom padding is set to the keyboard height minus 75 dp, which
                    // keeps it above the keyboard.
                    scrollView.scrollTo(0, (llReleaseContent.getHeight() - etJobCompanyName.getHeight()));
                    llReleaseContent.setPadding(llReleaseContent.getPaddingLeft(), 0, llReleaseContent.getPaddingRight(),
                            rootHeight - ViewUtil.dip2px(mContext, 75));
                } else {
                    // For any other focused field, the app bar collapses after 200 ms to give the
                    // form more room.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appBarLayout.setExpanded(false);
                        }

                    }, 200);

                }

            } else {
                // keyboard probably just became hidden
                llReleaseContent.setPadding(llReleaseContent.getPaddingLeft(), 0, llReleaseContent.getPaddingRight(), 0);
                // When the keyboard is hidden, the extra padding is removed first. A focused
                // company field is then scrolled back into view, and the scroll view keeps a 75 dp
                // bottom padding.
                if (etJobCompanyName.isFocused()) {
                    scrollView.scrollTo(0, (llReleaseContent.getHeight() - etJobCompanyName.getHeight()));
                }
                scrollView.setPadding(0, 0, 0, ViewUtil.dip2px(mContext, 75));
            }

        });
    }

    @Override
    protected void initData() {
        // Order matters here: dictsHelper must exist before queryDictFromDb runs, and
        // jobTypeDictList must be loaded before findSubTypeDict searches it.
        dictsHelper = DbUtil.getDictsHelper();

        jobTypeDictList = queryDictFromDb("project_type");
        // Loads the first type's sub-types and puts projectType into paramsMap before any radio
        // change happens.
        findSubTypeDict(jobTypeDictList.get(0).getDictCode());

        priceDict = queryDictFromDb("price_budget");

        // The presenter must exist before backFillView, which calls disposeSubType on it.
        presenter = new ReleasePresenter(this);

        detailBean = (ProjectDetailBean) getIntent().getSerializableExtra("PROJECT_DETAIL");
        timeUtil = new PickerViewUtil(mContext, true, this);

        // Republish mode: the form is filled from the existing project and the submit button gets
        // a different label.
        if (detailBean != null) {
            backFillView();

            btnReleaseSubmit.setText("重新发布");
        }

    }

    /***
     * 回填页面数据
     */
    private void backFillView() {
        // The id enters paramsMap only in this mode, so it goes to the save only when
        // republishing.
        paramsMap.put("id", detailBean.getId());
        paramsMap.put("projectType", detailBean.getProjectType());
        String jobType = detailBean.getProjectType();
        // The stored type is resolved to an entry of jobTypeDictList. Its dictionary code loads
        // the sub-types, and its index picks the radio button.
        DictsBean subType = presenter.disposeSubType(jobType, jobTypeDictList);
        subTypeDictList = DictQuery.queryDict("project_type", subType.getDictCode());
        int jobTypePosition = jobTypeDictList.indexOf(subType);
        // setChecked fires the group listener when the check state changes. That listener clears
        // the sub-type text, subTypeDict, projectSubtype and positionMap, so the sub-type and
        // budget backfill must come after this switch.
        switch (jobTypePosition) {
            case 0:
                rbtnReleaseJobTypeDevelop.setChecked(true);

                break;
            case 1:
                rbtnReleaseJobTypeDesign.setChecked(true);

                break;
            case 2:
                rbtnReleaseJobTypeMarket.setChecked(true);

                break;
            case 3:
                rbtnReleaseJobTypeProduct.setChecked(true);

                break;
            default:
                break;
        }

        tvJobChildType.setText(detailBean.getProjectSubtypeCn());

        String projectSubtype = detailBean.getProjectSubtype();
        subTypeDict = presenter.disposeSubType(projectSubtype, subTypeDictList);
        paramsMap.put("projectSubtype", detailBean.getProjectSubtype());
        // Stores the picker start index. indexOf gives -1 when the entry is not in
        // subTypeDictList.
        positionMap.put("projectSubtype", subTypeDictList.indexOf(subTypeDict));

        tvJobPriceBudget.setText(detailBean.getProjectBudgetCn());

        DictsBean budgetDict = presenter.disposeSubType(detailBean.getProjectBudget(), priceDict);
        paramsMap.put("projectBudget", detailBean.getProjectBudget());
        positionMap.put("projectBudget", priceDict.indexOf(budgetDict));

        projectDesc = detailBean.getProjectDesc();

        tvJobDescription.setText(projectDesc);

        // Keeps the project's existing batch number for any later upload and for the save.
        batchNo = detailBean.getFileBatchNo();

        // parseFileArrs may return null, so attachments are added only when it yields a list.
        if (detailBean.parseFileArrs() != null) {
            photoInfoList.addAll(detailBean.parseFileArrs());
        }

        etJobName.setText(detailBean.getProjectName());
        paramsMap.put("projectName", detailBean.getProjectName());

        // Places the cursor after the backfilled name.
        etJobName.setSelection(detailBean.getProjectName().length());

    }

    /***
     * convert DictsBean to PickerBean and show the picker
     */
    private void convertDictBeanToPickerBean(
            List<DictsBean> dictDetailBeanList, TextView textView, String pickType) {
        // The shared list is cleared first. On null or empty input the method returns without
        // opening a picker.
        pickerList.clear();
        if (dictDetailBeanList == null || dictDetailBeanList.size() == 0) {
            return;
        }
        for (DictsBean dictsBean : dictDetailBeanList) {
            // The dictionary value becomes the picker id, which is what goes into paramsMap; the
            // name is what the user sees.
            PickerBean pickerBean = new PickerBean(dictsBean.getDictValue(), dictsBean.getDictName());
            pickerList.add(pickerBean);
        }

        // pickOptions1 indexes pickerList, which was built in dictionary order. For sub-types the
        // same index is therefore valid in subTypeDictList.
        pickerViewUtil = new PickerViewUtil(this, pickerList, (pickOptions1, option2, option3) -> {
            String pickString = pickerList.get(pickOptions1).getPickString();
            textView.setText(pickString);

            switch (pickType) {

                case SHOW_PICKER_SUB_TYPE:

                    subTypeDict = subTypeDictList.get(pickOptions1);
                    // Acts only when the sub-type really changes, then stores it, clears the skill
                    // text and remembers the index. Picking the same value again keeps the skill
                    // text.
                    if (!paramsMap.containsKey("projectSubtype") ||
                            !(paramsMap.get("projectSubtype").equals(pickerList.get(pickOptions1).getId()))) {
                        paramsMap.put("projectSubtype", pickerList.get(pickOptions1).getId());
                        tvJobSkill.setText("");

                        positionMap.put("projectSubtype", pickOptions1);
                    }

                    break;
                case SHOW_PICKER_BUDGET:

                    //预算
                    paramsMap.put("projectBudget", pickerList.get(pickOptions1).getId());
                    positionMap.put("projectBudget", pickOptions1);
                    break;

                default:
                    break;

            }
        }, false);
        // Opens at the remembered index for this picker type, or at 0 when none is stored.
        switch (pickType) {

            case SHOW_PICKER_SUB_TYPE:

                pickerViewUtil.showPickerView(positionMap.containsKey("projectSubtype") ?
                        positionMap.get("projectSubtype") : 0);

                break;

            case SHOW_PICKER_BUDGET:

                pickerViewUtil.showPickerView(positionMap.containsKey("projectBudget") ?
                        positionMap.get("projectBudget") : 0);
                break;


            default:
                break;

        }
    }

    /**
     * Builds a raw WHERE clause: rows whose DictType equals the given type and whose ParentCode is
     * two characters long. For "price_budget" this gives DictType = 'price_budget' AND
     * length(ParentCode) = 2.
     */
    private List<DictsBean> queryDictFromDb(String str) {
        String sql = DictsBeanDao.Properties.DictType.columnName + " = '" + str +
                "' AND length(" + DictsBeanDao.Properties.ParentCode.columnName + ") = 2";
        List<DictsBean> dictsDetailBeans = dictsHelper.queryBuilder()
                .where(new WhereCondition.StringCondition(sql)).build().list();

        return dictsDetailBeans;
    }
    /***
     * find all sub dicts
     */
    private void findSubTypeDict(String parentCode) {

        // Linear search for the matching code. With no match, subTypeDictList and projectType keep
        // their old values, but changeJobType still clears the sub-type choice.
        for (DictsBean dictsBean : jobTypeDictList) {
            if (dictsBean.getDictCode().equals(parentCode)) {
                subTypeDictList = DictQuery.queryDict("project_type", dictsBean.getDictCode());

                paramsMap.put("projectType", dictsBean.getDictValue());
                break;
            }
        }
        changeJobType();

    }

    /***
     * project type changed
     */
    private void changeJobType() {

        // Sub-type and skill depend on the job type. They are reset, and the projectSubtype key is
        // removed, so the check sees no sub-type until a new one is picked.
        tvJobSkill.setText("");
        tvJobChildType.setText("");
        subTypeDict = null;
        paramsMap.remove("projectSubtype");

    }

    @OnClick({R.id.rl_expiration_date, R.id.tv_job_child_type, R.id.btn_release_submit, R.id.tv_job_description,
            R.id.tv_job_completer, R.id.tv_job_cycle,
            R.id.tv_job_price_budget
            , R.id.iv_back, R.id.tv_job_skill
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_expiration_date:
                // The chosen date comes back through onTimeSelect.
                timeUtil.showCustomTimeView();
                break;

            case R.id.tv_job_child_type:

                //子类型
                ViewUtil.hideKeyboard(tvJobChildType);
                // The keyboard is hidden first so the picker is not covered.
                convertDictBeanToPickerBean(subTypeDictList, tvJobChildType, SHOW_PICKER_SUB_TYPE);

                break;

            case R.id.btn_release_submit:
                //发布项目
                if (ShareCacheHelper.isLogin(mContext)) {

                    // Upload and save happen only after the presenter accepts the collected
                    // fields. A user who is not logged in is sent to the login screen and the form
                    // stays as it is.
                    if (presenter.doCheckParams(paramsMap, ViewUtil.getViewText(etJobName),
                            projectDesc, ViewUtil.getViewText(etJobCompanyName), "", batchNo)) {
                        // With compressed files present, the upload runs first and the save
                        // follows from uploadResult. The progress dialog is closed there or in
                        // uploadFail.
                        if (fileArrays != null && fileArrays.length != 0) {
                            showProgressDialog();

                            StringBuilder builder = new StringBuilder();
                            // Ids are joined with "|" and the trailing separator is dropped: ["a",
                            // "b"] builds "a|b|" and sends "a|b".
                            for (String fileId : fileIdList) {
                                builder.append(fileId).append("|");
                            }
                            if (builder.length() != 0) {
                                presenter.uploadFiles(fileArrays, batchNo, builder.toString()
                                        .substring(0, builder.length() - 1));
                            } else {
                                presenter.uploadFiles(fileArrays, batchNo, "");
                            }
                        } else {

                            // With nothing to upload, the save runs directly with the current
                            // batchNo.
                            saveProject();
                        }
                    }

                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.tv_job_description:
                // Cleared before the screen opens, so delete events that arrive meanwhile are the
                // only ids collected.
                fileIdList.clear();
                startActivityForResult(new Intent(this, ReleaseJobDescriptionActivity.class)
                        .putExtra("caramerPhoto", caramerPhotos)
                        .putExtra("PHOTO_INFO_LIST", photoInfoList).putExtra("PROJECT_DESC", projectDesc), REQUEST_CODE_DESCRIPTION);
                break;

            case R.id.tv_job_price_budget:
                ViewUtil.hideKeyboard(tvJobPriceBudget);
                //预算
                convertDictBeanToPickerBean(priceDict, tvJobPriceBudget, SHOW_PICKER_BUDGET);
                break;


            // The back icon follows the same leave-or-confirm path as the hardware back key.
            case R.id.iv_back:

                showDialog();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is accepted whatever the resultCode; the description, photos and
        // deletions are all taken from it.
        if (requestCode == REQUEST_CODE_DESCRIPTION && data != null) {

            projectDesc = data.getStringExtra("PROJECT_DESC");
            tvJobDescription.setText(projectDesc);

            ArrayList<String> photos = (ArrayList<String>) data.getSerializableExtra("caramerPhoto");
            caramerPhotos.clear();
            caramerPhotos.addAll(photos);

            // Only in republish mode: each collected id is removed from the first matching parsed
            // attachment. presenter.delete is called for every collected id, whether or not it
            // matched.
            if (detailBean != null) {

                List<ProjectFileArrBean> projectFileArrs = detailBean.parseFileArrs();
                if (projectFileArrs != null && projectFileArrs.size() != 0) {

                    for (String fileId : fileIdList) {
                        Iterator<ProjectFileArrBean> iterator = projectFileArrs.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getFileId().equals(fileId)) {
                                iterator.remove();
                                break;
                            }
                        }
                        presenter.delete(fileId);
                    }
                }

            }
        }
    }

    @Override
    public void releaseSuccess(String projectId) {
        dismissProgressDialog();

        if (detailBean != null) {
            // RePublishEvent is posted only in republish mode; ProjectStateChangeEvent with "1" is
            // posted after every successful save.
            EventBus.getDefault().post(new PubEvent.RePublishEvent());
        }

        //发布成功
        EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("1"));

        UserInfoBean userInfo = ShareCacheHelper.getUserInfo(mContext);
        UserInfoBean.UserBaseInfo userBaseInfo = userInfo.getUserBaseInfo();
        // With neither QQ nor WeChat set, the dialog is shown and the screen stays open. Otherwise
        // the success screen opens when an id came back, and this screen finishes either way.
        if (TextUtils.isEmpty(userBaseInfo.getQq()) && TextUtils.isEmpty(userBaseInfo.getWechat())) {
            dialog.show(getSupportFragmentManager(), "release");
        } else {
            if (!TextUtils.isEmpty(projectId)) {
                startActivity(new Intent(ReleaseActivity.this, ReleaseSuccessActivity.class)
                        .putExtra("PROJECT_ID", projectId));
            }

            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileEvent(PubEvent.ReleaseJobFileEvent event) {
        // The event's list replaces the current attachments entirely.
        photoInfoList.clear();
        photoInfoList.addAll(event.photoInfoList);

        List<File> files = new ArrayList<>();

        // only local files get compressed and uploaded
        for (ProjectFileArrBean s : photoInfoList) {
            // Only non-empty paths without "http" count as local. A path on device storage is
            // compressed, while a URL starting with https is skipped.
            if (!TextUtils.isEmpty(s.getUrl()) && !s.getUrl().contains("http")) {
                files.add(new File(s.getUrl()));
            }
        }

        // fileArrays is assigned only in onSuccess. A submit before that point still sees the
        // previous fileArrays.
        LubanUtil.lubanFiles(mContext, files, new LubanUtil.LubanListener() {
            @Override
            public void onSuccess(File[] files) {

                // The array is sized to every result and filled from index 0 with the
                // pre-incremented pos. Any results skipped for containing "http" leave null slots
                // at the end.
                fileArrays = new File[files.length];
                int pos = -1;
                for (File file : files) {
                    if (!file.getPath().contains("http")) {
                        fileArrays[++pos] = file;
                    }
                }
            }
        });

    }

    private void showDialog() {
        // projectType is always in paramsMap after initData. So one entry or fewer, together
        // with empty text fields, means there is nothing worth asking about before leaving.
        if (TextUtils.isEmpty(ViewUtil.getViewText(etJobName)) &&
                TextUtils.isEmpty(ViewUtil.getViewText(tvJobDescription)) &&
                TextUtils.isEmpty(ViewUtil.getViewText(etJobCompanyName)) && paramsMap.size() <= 1) {
            finish();
        } else {
            showBackDialog();
        }
    }

    /***
     * show back dialog
     */
    private void showBackDialog() {

        // Confirm finishes the screen and drops the entered data; cancel does nothing, so the form
        // stays.
        DialogUtil.showConfirmDialog(this, "提示", "确认退出项目发布将会清除\n本次填写的数据！", "取消", "确认",
                new DialogClickListener() {
                    @Override
                    public void onConfirmClick() {

                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and super is not called. The screen closes only through
        // showDialog's finish paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override//文件上传
    public void uploadResult(UploadResultBean uploadResult) {
        // A null result ends without saving. Otherwise the returned batch number replaces the old
        // one before the save, so the save points at the uploaded files.
        dismissProgressDialog();

        if (uploadResult != null) {
            batchNo = uploadResult.getBatchNo();
            saveProject();
        }

    }

    /***
     * 保存项目
     */
    private void saveProject() {
        // These arguments match the doCheckParams call on submit, so what gets saved is what
        // passed the check.
        presenter.submitSave(paramsMap, ViewUtil.getViewText(etJobName),
                projectDesc, ViewUtil.getViewText(etJobCompanyName), "", batchNo);
    }

    @Override
    public void uploadFail(UploadResultBean uploadResult) {
        // Only the progress dialog closes. fileArrays and the form stay, so the user can submit
        // again.
        dismissProgressDialog();
    }

    @Override
    public void deleteSuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDescPicEvent(PubEvent.DeleteDescPicEvent event) {
        // The id is only collected here; removal and server deletion happen in onActivityResult.
        detailBean.parseFileArrs();

        fileIdList.add(event.fileId);

    }

    /***
     * 时间选择结果
     */
    @Override
    public void onTimeSelect(Date date) {
        // Two formats: the label shows year.month.day with dots, while the request value uses
        // year-month-day with dashes.
        tvExpirationDate.setText(DateUtil.dateFormat(date, "yyyy.MM.dd"));
        paramsMap.put("expirationTime", DateUtil.dateFormat(date, "yyyy-MM-dd"));
    }
}
