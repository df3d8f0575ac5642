/*
 * Runs the screen for composing a question, or for re-editing one passed in the "question" extra,
 * and saves an unfinished question as a per-user draft. The title and content come back from
 * QuestionDescriptionActivity, the type and subtype arrive through onSelectOption, the reward
 * arrives through onCheckPosition, and skill tags are picked in a TagFlowLayout. Publishing fills
 * paramMap step by step. When the content has src values, they are first uploaded and replaced in
 * uploadResult; then submit sends the map. saveCallback posts an EventBus event and opens either
 * the pay result screen or the payment screen.
 */
package com.melvelio.monkey.module.question.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.monkey.App;
import com.melvelio.monkey.R;
import com.melvelio.monkey.aspect.CheckLogin;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.question.QuestionBean;
import com.melvelio.monkey.model.bean.question.QuestionDraftBean;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.model.bean.upload.UploadResultBean;
import com.melvelio.monkey.module.question.pay.PayQuestionActivity;
import com.melvelio.monkey.module.question.pay.PayResultActivity;
import com.melvelio.monkey.module.upload.IUploadView;
import com.melvelio.monkey.module.upload.UploadPresenter;
import com.melvelio.monkey.module.writeblog.dialog.SaveDraftDialog;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.RegularUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 发起问题
 */

public class AddQuestionActivity extends BaseActivity implements
        ChooseQuestionMoneyDialog.ChooseMoneyListener, IOptionSelectListener, IAddQuestionView, IUploadView, DialogClickListener {

    @BindView(R.id.iv_back_base)
    ImageView ivBackBase;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_type_question)
    TextView tvTypeQuestion;
    @BindView(R.id.tv_description_question)
    TextView tvDescriptionQuestion;
    @BindView(R.id.tv_money_question)
    TextView tvMoneyQuestion;
    @BindView(R.id.skill_flow_layout_question)
    TagFlowLayout skillFlowLayoutQuestion;
    @BindView(R.id.ll_skill_question)
    LinearLayout llSkillQuestion;
    @BindView(R.id.btn_publish_question)
    AppCompatButton btnPublishQuestion;

    private ChooseQuestionMoneyDialog moneyDialog;

    private UploadPresenter uploadPresenter;

    private AddQuestionPresenter presenter;

    private QuestionTypeDialog questionDialog;

    private SaveDraftDialog saveDraftDialog;

    /**
     * This is the list handed to the tag adapter in initView, so it is cleared and refilled in
     * place, followed by notifyDataChanged, rather than replaced.
     */
    private List<DictsBean> skillList = new ArrayList<>();

    //提问金额，单位：元
    private String money = "0";

    /**
     * Both must be non-empty to publish; they are filled from the description screen's result,
     * from a draft, or from the question being re-edited.
     */
    private String title;
    private String content;

    /**
     * Set from the upload result and sent as contentBatchNo; it stays empty when the content has
     * no src values to upload.
     */
    private String batchNo = "";
    private String userId = "";

    /**
     * Always assigned together with currentChildDictBean in onSelectOption; publishing reads both.
     */
    private DictsBean parentDictBean;

    private DictsBean currentChildDictBean;

    /**
     * Becomes true on any edit; saveDraft uses it to choose between the save prompt and closing at
     * once.
     */
    private boolean needSaveDraft = false;

    /**
     * False only when re-editing a question whose state is neither 0 nor 22; the reward is then
     * shown but cannot be changed or paid.
     */
    private boolean isCanChooseMoney = true;

    /**
     * Blocks a second submit while one is pending; saveCallback and uploadFail set it back to
     * false.
     */
    private boolean hasClickSave = false;

    private static final String TIP_CANNOT_UPDATE_MONEY = "重新编辑不能修改悬赏金额";

    /**
     * Non-null means re-edit mode: no draft prompt on close, and skills are restored from its
     * skillCode.
     */
    private QuestionBean questionBean;

    private QuestionDraftBean draftBean;

    /**
     * Request fields collect here across calls; "id" is present when re-editing, when a draft
     * carried an id, or after a successful save.
     */
    private Map<String, Object> paramMap = new HashMap<>();

    /**
     * Formats the reward with two decimals, e.g. "5" becomes "5.00" and "12.3" becomes "12.30".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00");

    @Override
    protected int setLayout() {
        return R.layout.activity_add_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads questionBean, which initData then uses to choose between re-edit mode and draft
     * restore.
     */
    @Override
    protected void initView() {
        tvTitle.setText("发起提问");
        ivBackBase.setImageResource(R.mipmap.ic_close_release);
        questionBean = (QuestionBean) getIntent().getSerializableExtra("question");
        setSupportToolbar(toolbar);
        setDefaultMenuBack(false);
        // The close icon takes the same path as the back key.
        ivBackBase.setOnClickListener(v -> saveDraft());
        saveDraftDialog = new SaveDraftDialog();
        saveDraftDialog.setListener(this);
        skillFlowLayoutQuestion.setAdapter(new TagAdapter<DictsBean>(skillList) {
            @Override
            public View getView(FlowLayout parent, int position, DictsBean dictsBean) {
                CheckedTextView mLogoTextView =
                        (CheckedTextView) LayoutInflater.from(App.getInstance().getApplicationContext())
                                .inflate(R.layout.item_question_skill_tag, parent, false);
                mLogoTextView.setText(dictsBean.getDictName());
                return mLogoTextView;
            }
        });
        skillFlowLayoutQuestion.setMaxSelectCount(5);
        // Any change in tag selection marks the form as needing a draft save.
        skillFlowLayoutQuestion.setOnSelectListener(selectPosSet -> needSaveDraft = true);
        skillFlowLayoutQuestion.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Shows a toast when five tags are already chosen and the tapped tag is not one of
                // them.
                if (skillFlowLayoutQuestion.getSelectedList().size() == 5 &&
                        !skillFlowLayoutQuestion.getSelectedList().contains(position)) {
                    showToast("最多可选择5个标签");
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The user id keys the stored draft, so each user has their own draft.
        userId = ShareCacheHelper.getUserId(mContext);
        questionDialog = new QuestionTypeDialog();
        questionDialog.setSelectListener(this);
        presenter = new AddQuestionPresenter(this);
        uploadPresenter = new UploadPresenter(this);
        draftBean = ShareCacheHelper.getQuestionDraft(mContext, userId);
        // Re-edit mode wins: a stored draft is restored only when no question was passed in.
        if (draftBean != null && questionBean == null) {
            showDraftData(draftBean);
        } else if (questionBean != null) {
            showQuestionData(questionBean);
        }
    }

    /**
     * 重新编辑问题
     */
    private void showQuestionData(QuestionBean questionBean) {
        paramMap.put("id", questionBean.getId());
        title = questionBean.getQuestionName();
        content = questionBean.getContent();
        money = questionBean.getRewardAmountYuan();
        // The reward stays editable only for question states 0 and 22.
        isCanChooseMoney = questionBean.getQuestionState() == 0 || questionBean.getQuestionState() == 22;
        tvDescriptionQuestion.setText(title);
        if (isCanChooseMoney) {
            onCheckPosition(0, questionBean.getRewardAmountYuan());
        } else {
            // In the read-only case the raw string is shown without the two-decimal format, e.g.
            // "¥8.5" rather than "¥8.50".
            tvMoneyQuestion.setText(NumberParseUtil.parseStringToDouble(money, 0) == 0 ?
                    "不悬赏" : String.format("¥%s", questionBean.getRewardAmountYuan()));
        }
        findQuestionTypeDictBean(questionBean.getQuestionType(), questionBean.getSubType());
    }

    /**
     * Matches the question type value against the top-level "project_type" entries, then matches
     * the subtype value among that entry's children. It returns after the first matching parent
     * whether or not a child matched, so an unknown subtype leaves the type unselected.
     */
    private void findQuestionTypeDictBean(String typeValue, String subTypeValue) {
        List<DictsBean> dictBeanLists = DictQuery.queryDict("project_type");
        for (DictsBean dictsBean : dictBeanLists) {
            if (typeValue.equals(dictsBean.getDictValue())) {
                List<DictsBean> dictsBeans = DictQuery.queryDict("project_type", dictsBean.getDictCode());
                for (DictsBean dictBean : dictsBeans) {
                    if (subTypeValue.equals(dictBean.getDictValue())) {
                        // needResumeSkill is true so onSelectOption reselects the skills stored in
                        // questionBean's skillCode.
                        onSelectOption(dictBean, dictsBean, true);
                        questionDialog.setDictBean(dictsBean, dictBean);
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * 展示草稿
     */
    private void showDraftData(QuestionDraftBean draftBean) {
        title = draftBean.getTitle();
        content = draftBean.getContent();
        money = draftBean.getMoney();
        if (!TextUtils.isEmpty(draftBean.getId())) {
            paramMap.put("id", draftBean.getId());
        }
        tvDescriptionQuestion.setText(title);
        // Because draftBean is non-null here, onCheckPosition also sets needSaveDraft, so closing
        // a restored draft prompts again even without further edits.
        onCheckPosition(0, draftBean.getMoney());
        // The type is restored only when both parent and subtype were saved in the draft.
        if (draftBean.getQuestionTypeBean() != null && draftBean.getSubTypeBean() != null) {
            onSelectOption(draftBean.getSubTypeBean(), draftBean.getQuestionTypeBean(), true);
            questionDialog.setDictBean(draftBean.getQuestionTypeBean(), draftBean.getSubTypeBean());
        }
    }

    @OnClick({R.id.tv_type_question, R.id.tv_description_question, R.id.tv_money_question,
            R.id.btn_publish_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_question://问题分类
                questionDialog.show(getSupportFragmentManager(), "type");
                break;
            case R.id.tv_description_question://问题描述
                Intent intent = new Intent(mContext, QuestionDescriptionActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                // onActivityResult checks resultCode 1122 rather than this request code.
                startActivityForResult(intent, 1111);
                break;
            case R.id.tv_money_question://悬赏金额
                if (isCanChooseMoney) {
                    // A new dialog is built on each tap and given the current amount.
                    moneyDialog = new ChooseQuestionMoneyDialog();
                    moneyDialog.setListener(this, mContext);
                    moneyDialog.setDatas(new ArrayList<>(), money);
                    moneyDialog.show(getSupportFragmentManager(), "money");
                } else {
                    showToast(TIP_CANNOT_UPDATE_MONEY);
                }
                break;
            case R.id.btn_publish_question://发布
                toPublishQuestion();
                break;
        }
    }

    /**
     * Only new questions with unsaved changes get the save prompt; re-edits and untouched forms
     * close directly.
     */
    private void saveDraft() {
        if (needSaveDraft && questionBean == null) {
            //需要保存草稿
            saveDraftDialog.show(getSupportFragmentManager(), "question");
        } else {
            finish();
        }
    }

    @CheckLogin
    private void toPublishQuestion() {
        // Checks run in this order: description, then type, then network. The first one that fails
        // shows a toast and stops.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            showToast("请输入问题描述");
            return;
        }
        if (currentChildDictBean == null) {
            showToast("请选择问题类型");
            return;
        }
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            showToast(getString(R.string.error_net_connect));
            return;
        }

        paramMap.put("questionName", title);
        paramMap.put("questionType", parentDictBean.getDictValue());
        paramMap.put("subType", currentChildDictBean.getDictValue());

        // When the content has src values, the progress dialog and submit happen in the upload
        // path, and submit runs later from uploadResult.
        List<String> strings = RegularUtil.parseHtmlSrcValueList(content);
        if (strings.size() != 0)
            uploadImageAndReplaceHtml();
        else {
            paramMap.put("content", content);
            showProgressDialog();
            submit();
        }
    }

    /**
     * Adds tags, reward and batch number to paramMap. Whenever a draft was loaded, the stored
     * draft is overwritten with an empty string before the save result is known.
     */
    private void submit() {
        if (hasClickSave)//重复保存提交
            return;
        hasClickSave = true;
        parseSkillCode();//标签
        paramMap.put("rewardAmountYuan", money);
        paramMap.put("contentBatchNo", batchNo);
        if (draftBean != null) {//提交后删除草稿
            ShareCacheHelper.saveQuestionDraft(mContext, "", userId);
        }
        presenter.saveQuestion(paramMap);
    }

    //解析标签code
    private void parseSkillCode() {
        if (skillFlowLayoutQuestion.getSelectedList().size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Integer index : skillFlowLayoutQuestion.getSelectedList()) {
                stringBuilder.append(skillList.get(index).getDictValue()).append("|");
            }
            paramMap.put("skillCode", stringBuilder.subSequence(0, stringBuilder.length() - 1));
        }
    }

    /**
     * 上传图片并替换
     */
    private void uploadImageAndReplaceHtml() {
        showProgressDialog();
        List<String> strings = RegularUtil.parseHtmlSrcValueList(content);
        File[] files = new File[strings.size()];
        for (int j = 0; j < strings.size(); j++) {
            files[j] = new File(strings.get(j));
        }
        uploadPresenter.upload("1124", batchNo, 1, files);
    }

    @Override
    public void onCheckPosition(int position, String money) {
        this.money = money;
        if (draftBean != null) {
            needSaveDraft = true;
        }
        tvMoneyQuestion.setText(NumberParseUtil.parseStringToDouble(money, 0) == 0 ?
                "不悬赏" : String.format("¥%s", decimalFormat.format(NumberParseUtil.parseStringToDouble(money, 0))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1122 from the description screen is handled, and only a non-null intent
        // updates the title and content.
        if (resultCode == 1122) {//描述返回
            needSaveDraft = true;
            if (data != null) {
                title = data.getStringExtra("title");
                content = data.getStringExtra("content");
                tvDescriptionQuestion.setText(title);
            }
        }
    }

    @Override
    public void onSelectOption(DictsBean childDict, DictsBean parentDict, boolean needResumeSkill) {
        parentDictBean = parentDict;
        needSaveDraft = true;
        if (currentChildDictBean == null || !currentChildDictBean.getDictCode().equals(childDict.getDictCode())) {
            currentChildDictBean = childDict;
            List<DictsBean> skillList = DictQuery.queryDict("project_skill", childDict.getDictCode());
            // When the new subtype has no skills, the old list and selection are cleared and the
            // tag area is hidden.
            if (skillList.size() > 0) {
                this.skillList.clear();
                this.skillList.addAll(skillList);
                skillFlowLayoutQuestion.getSelectedList().clear();
                skillFlowLayoutQuestion.getAdapter().setSelectedList();
                skillFlowLayoutQuestion.getAdapter().notifyDataChanged();
                llSkillQuestion.setVisibility(View.VISIBLE);
            } else {
                this.skillList.clear();
                skillFlowLayoutQuestion.getAdapter().setSelectedList();
                skillFlowLayoutQuestion.getAdapter().notifyDataChanged();
                llSkillQuestion.setVisibility(View.GONE);
            }
            // In re-edit mode the stored skillCode is split on "|" and matching values are
            // selected by index. For example, "a|c" against the list [a, b, c] selects {0, 2}.
            if (questionBean != null && needResumeSkill) {
                String[] skillCodes = questionBean.getSkillCode().split("\\|");
                Set<Integer> indexSet = new HashSet<>();
                for (int j = 0; j < skillList.size(); j++) {
                    // A skill is selected only when its value equals one of the stored codes.
                    if (Arrays.asList(skillCodes).contains(skillList.get(j).getDictValue())) {
                        indexSet.add(j);
                    }
                }
                skillFlowLayoutQuestion.getAdapter().setSelectedList(indexSet);
            }
        }
        // Restores draft tag positions even when the subtype did not change. The positions index
        // the skill list of the subtype saved with the draft.
        if (needResumeSkill && questionBean == null) {//草稿数据需要恢复
            skillFlowLayoutQuestion.getAdapter().setSelectedList(draftBean.getSelectPos());
        }
        tvTypeQuestion.setText(currentChildDictBean.getDictName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        title = "";
        content = "";
        money = "0";
        skillList.clear();
        currentChildDictBean = null;
        tvTypeQuestion.setText("");
        tvDescriptionQuestion.setText("");
        tvMoneyQuestion.setText("");
        llSkillQuestion.setVisibility(View.GONE);
        needSaveDraft = false;
        hasClickSave = false;
    }

    @Override
    public void saveCallback(QuestionBean bean) {
        dismissProgressDialog();
        hasClickSave = false;
        if (bean == null)
            return;
        needSaveDraft = false;
        if (questionBean != null) {//重新编辑
            EventBus.getDefault().post(new PubEvent.RePublishQuestionEvent(bean.getQuestionState()));
        } else {
            EventBus.getDefault().post(new PubEvent.PublishQuestionEvent(10));
        }

        // With no reward, or a reward that cannot be changed, the screen opens the pay result
        // screen with isPayResult false and closes. Otherwise it opens payment and stays open,
        // storing the new id in paramMap so a later submit carries it.
        if (NumberParseUtil.parseStringToDouble(money, 0) == 0 || !isCanChooseMoney) {
            startActivity(new Intent(mContext, PayResultActivity.class).putExtra("questionId", bean.getId()).putExtra("createUserId", userId).putExtra("isPayResult", false));
            finish();
        } else {
            //跳转支付界面
            paramMap.put("id", bean.getId());
            Intent intent = new Intent(mContext, PayQuestionActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("money", money);
            intent.putExtra("id", bean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void uploadResult(UploadResultBean resultBean) {
        if (resultBean != null) {
            batchNo = resultBean.getBatchNo();
            List<String> urls = new ArrayList<>();
            for (FileBean bean : resultBean.getList()) {
                urls.add(bean.getUrl());
            }
            String str = RegularUtil.replaceHtmlImageUrl(content, urls);
            paramMap.put("content", str);
            submit();
        }
    }

    @Override
    public void uploadFail(UploadResultBean uploadResultBean) {
        dismissProgressDialog();
        hasClickSave = false;
    }

    @Override
    public void onCancelClick() {
        QuestionDraftBean draftBean = new QuestionDraftBean();
        draftBean.setContent(content);
        draftBean.setTitle(title);
        draftBean.setMoney(money);
        draftBean.setQuestionTypeBean(parentDictBean);
        draftBean.setSubTypeBean(currentChildDictBean);
        draftBean.setSelectPos(skillFlowLayoutQuestion.getSelectedList());
        draftBean.setCreateUserId(userId);
        draftBean.setId((String) paramMap.get("id"));
        String content = JSON.toJSONString(draftBean);
        ShareCacheHelper.saveQuestionDraft(mContext, content, userId);
        finish();
    }

    @Override
    public void onConfirmClick() {
        if (draftBean != null) {
            ShareCacheHelper.saveQuestionDraft(mContext, "", userId);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveDraft();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
