/*
 * Screen for approving or rejecting a project's acceptance submission. initData reads the project
 * id, creates both presenters and requests the detail. getDetail fills the views and stores the
 * acceptance id and attachment data that later clicks use. Committing goes through
 * ProjectCheckPresenter, and its commitCheck callback posts the chosen project state on EventBus
 * and closes the screen.
 */
package com.melvelio.monkey.module.projectcheck;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.customview.FlowRadioGroup;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.project.CheckRecordBean;
import com.melvelio.monkey.module.projectdetail.ProjectFilePreviewActivity;
import com.melvelio.monkey.utils.AnimationUtil;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;

import org.greenrobot.eventbus.EventBus;

public class ProjectCheckActivity extends BaseActivity implements IProjectCheckView, IProjectCheckDetailView {

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.typeTv1)
    TextView typeTv1;
    @BindView(R.id.typeTv2)
    TextView typeTv2;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.flowRG)
    FlowRadioGroup flowRG;
    @BindView(R.id.agreeRBtn)
    RadioButton agreeRBtn;
    @BindView(R.id.rejectRBtn)
    RadioButton rejectRBtn;
    @BindView(R.id.resultEdit)
    EditText resultEdit;
    @BindView(R.id.tv_file_name_project_check)
    TextView tvFileName;
    @BindView(R.id.rl_file_info_check_project)
    RelativeLayout fileInfoRl;

    private ProjectCheckPresenter presenter;
    /**
     * Created in initData and used by the radio listener to expand or collapse resultEdit.
     */
    private AnimationUtil animationUtil;
    private String projectId;
    /**
     * Set by getDetail; null until that response arrives, and commits send whatever it holds.
     */
    private String acceptanceId;
    private ProjectCheckDetailPresenter detailPresenter;
    /**
     * Set at click time ("11" on approve, "14" on reject) and posted only once the commit
     * succeeds.
     */
    private String projectState;
    /**
     * Copied from the detail's first attachment; these stay null when the record has no files.
     */
    private String fileUrl;
    private String fileName;
    private String fileSize;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("项目验收");
        tvRight.setText("验收记录");
        ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, parentLayout, null);
        // Approve collapses the reason field; reject expands it to 155 dp, converted to pixels for
        // the screen density.
        flowRG.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                if (checkedId == R.id.agreeRBtn) {
                    animationUtil.animClose(resultEdit);
                } else if (checkedId == R.id.rejectRBtn) {
                    animationUtil.animOpen(resultEdit, ViewUtil.dip2px(mContext, 155));
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_projectcheck;
    }

    @Override
    protected void initData() {
        projectId = getIntent().getStringExtra("PROJECT_ID");
        presenter = new ProjectCheckPresenter(this);
        animationUtil = new AnimationUtil(mContext);
        detailPresenter = new ProjectCheckDetailPresenter(this);
        // The views stay unfilled until this asynchronous request reaches getDetail.
        detailPresenter.getDetail(projectId);
    }

    @OnClick({R.id.commitBtn, R.id.tv_right, R.id.tv_file_name_project_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(mContext, CheckRecordActivity.class).putExtra("PROJECT_ID", projectId));
                break;
            case R.id.commitBtn:
                // Approve sends state "1" with an empty reason; reject needs a non-empty reason
                // and sends state "2". projectState is recorded before the request so commitCheck
                // can post it.
                if (agreeRBtn.isChecked()) {
                    projectState = "11";
                    presenter.commitCheck(acceptanceId, "", "1");
                } else {
                    String reason = ViewUtil.getViewText(resultEdit);
                    // An empty reason shows a toast and sends nothing.
                    if (reason.equals("")) {
                        showToast("拒收原因不能为空");
                    } else {
                        projectState = "14";
                        presenter.commitCheck(acceptanceId, reason, "2");
                    }
                }
                break;
            case R.id.tv_file_name_project_check:
                // These extras are whatever the last getDetail stored, possibly null.
                Intent intent = new Intent(mContext, ProjectFilePreviewActivity.class);
                intent.putExtra("FILE_URL", fileUrl);
                intent.putExtra("FILE_NAME", fileName);
                intent.putExtra("FILE_SIZE", fileSize);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getDetail(CheckRecordBean bean) {
        acceptanceId = bean.getId();
        timeTv.setText(DateUtil.formatDateTime(bean.getUpdateTime(), "yyyy.MM.dd HH:mm"));
        // The submission type goes to typeTv1 if it is under 15 characters, otherwise to typeTv2,
        // and the other view is hidden. A 10-character value uses typeTv1; a 15-character one uses
        // typeTv2.
        if (bean.getSubmitWay().length() < 15) {
            typeTv1.setText(bean.getSubmitWay());
            typeTv1.setVisibility(View.VISIBLE);
            typeTv2.setVisibility(View.GONE);
        } else {
            typeTv2.setText(bean.getSubmitWay());
            typeTv1.setVisibility(View.GONE);
            typeTv2.setVisibility(View.VISIBLE);
        }
        descTv.setText(bean.getOtherDescription());
        // A null or empty file list hides the file row. Otherwise only the first file's url and
        // size are kept, and the record's attachment name serves as both display name and preview
        // name.
        if (bean.getFilesArr() != null && bean.getFilesArr().size() != 0) {
            fileInfoRl.setVisibility(View.VISIBLE);
            tvFileName.setText(bean.getAttachFileName());
            fileUrl = bean.getFilesArr().get(0).getUrl();
            fileName = bean.getAttachFileName();
            fileSize = bean.getFilesArr().get(0).getFileSize();
        } else {
            fileInfoRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void commitCheck() {
        showToast("提交成功");
        // Any EventBus subscriber to this event receives the state chosen at click time.
        EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent(projectState));
        finish();
    }
}
