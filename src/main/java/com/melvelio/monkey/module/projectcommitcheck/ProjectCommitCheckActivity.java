/*
 * Screen where the user submits a project for acceptance or, when the project's state is "14",
 * sees the last rejection and can resubmit. initData reads the project id, state and publisher
 * from the intent and wires two presenters. The detail presenter calls back getDetail to switch
 * the layout into feedback mode, and the commit presenter calls back commitSuccess. The state
 * string decides both whether feedback is loaded and whether a submit is sent. A successful submit
 * broadcasts state "10" and closes the screen.
 */
package com.melvelio.monkey.module.projectcommitcheck;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.project.CheckRecordBean;
import com.melvelio.monkey.module.projectappeal.AppealRecordActivity;
import com.melvelio.monkey.module.projectappeal.ProjectAppeaActivity;
import com.melvelio.monkey.module.projectcheck.CheckRecordActivity;
import com.melvelio.monkey.module.projectcheck.IProjectCheckDetailView;
import com.melvelio.monkey.module.projectcheck.ProjectCheckDetailPresenter;
import com.melvelio.monkey.module.projectcontract.ProjectContractActivity;
import com.melvelio.monkey.module.projectdetail.dialog.PopupMenu;
import com.melvelio.monkey.utils.ControlKeyBoardLayoutUtil;
import com.melvelio.monkey.utils.DialogSingleClickListener;
import com.melvelio.monkey.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;

public class ProjectCommitCheckActivity extends BaseActivity implements IProjectCommitCheckView, IProjectCheckDetailView,
        PopupMenu.ProjectMenuClickedListener {

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.commitBtn)
    AppCompatButton commitBtn;
    @BindView(R.id.failLayout)
    LinearLayout failLayout;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.typeEdit)
    AppCompatEditText typeEdit;
    @BindView(R.id.descEdit)
    EditText descEdit;

    /**
     * Sends the submission; its result comes back through commitSuccess.
     */
    private ProjectCommitCheckPresenter presenter;
    /**
     * Fetches the last check record, only for state "14"; its result arrives in getDetail.
     */
    private ProjectCheckDetailPresenter detailPresenter;
    private String projectId;
    /**
     * State code from the intent: "14" loads rejection feedback, and "10" blocks submitting again.
     */
    private String projectState;
    /**
     * Overflow menu opened from ivRight; its item clicks come back to onMenuClicked.
     */
    private PopupMenu popupMenu;
    /**
     * Only forwarded to the contract screen from the menu.
     */
    private String publisher;

    @Override
    protected int setLayout() {
        return R.layout.activity_projectcommitcheck;
    }

    @Override
    protected void initView() {
        // The toolbar title is blanked so that only the custom tvTitle text shows.
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        ControlKeyBoardLayoutUtil.controlKeyboardLayout(mContext, parentLayout, null);
        tvTitle.setText("提交验收");
        tvRight.setText("验收记录");
        // Resource 0 clears the icon; getDetail sets the more icon when feedback is shown.
        ivRight.setImageResource(0);
    }

    @Override
    protected void initData() {
        // Extras that the caller did not supply come back as null.
        projectId = getIntent().getStringExtra("PROJECT_ID");
        projectState = getIntent().getStringExtra("PROJECT_STATE");
        publisher = getIntent().getStringExtra("PUBLISHER_ID");
        presenter = new ProjectCommitCheckPresenter(this);
        detailPresenter = new ProjectCheckDetailPresenter(this);
        // The menu is created up front because both the iv_right click and getDetail use it.
        popupMenu = new PopupMenu(this);
        popupMenu.setListener(this);

        // State "14": load the previous check record to show its rejection feedback
        if (projectState != null && projectState.equals("14"))
            detailPresenter.getDetail(projectId);
    }

    @OnClick({R.id.commitBtn, R.id.iv_right, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(mContext, CheckRecordActivity.class).putExtra("PROJECT_ID", projectId));
                break;
            case R.id.commitBtn:
                // The description is required; the type field is passed on without a check.
                if (StringUtil.isNullOrEmpty(ViewUtil.getViewText(descEdit))) {
                    showToast("验收说明不能为空");
                    return;
                }
                // State "10" means a submission is already waiting (commitSuccess posts this
                // value), so only an informational dialog is shown and nothing is sent.
                if (projectState.equals("10")) {
                    DialogUtil.showSingleButtonDialog(mContext, "你已提交过验收，等待项目方处理！", "知道了",
                            new DialogSingleClickListener() {
                                // The confirm handler is empty, so pressing it starts no further
                                // action.
                                @Override
                                public void onConfirmClick() {
                                }
                            });

                } else {
                    // typeEdit text is sent as submitWay and descEdit text as otherDescription.
                    presenter.commitCheck(projectId, ViewUtil.getViewText(typeEdit), ViewUtil.getViewText(descEdit));
                }
                break;
            case R.id.iv_right:
                // Returns early while the menu is open so that it is not shown a second time.
                if (popupMenu != null && popupMenu.isShowing()) {
                    return;
                }
                // The offset is display width minus menu width, e.g. 1080 - 400 = 680; it is
                // passed with ivRight as the anchor and 4 as the second offset.
                int xoff = ViewUtil.getDisplayWidth(mContext) - popupMenu.getWidth();
                popupMenu.showAsDropDown(ivRight, xoff, 4);
                break;
        }
    }

    /**
     * Called by the detail presenter with the last check record; turns the screen into
     * rejection-feedback mode.
     */
    @Override
    public void getDetail(CheckRecordBean record) {
        // Hands the current state to the menu before it can be opened from the icon set below.
        popupMenu.showMenu(projectState);

        // Shows the rejection panel, hides topLayout and relabels the button as resubmit; the
        // button's submit path stays the same.
        failLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        commitBtn.setText("重新提交");
        tvTitle.setText("验收反馈");
        // tvRight is emptied and the more icon is set, so the right side now leads to the popup
        // instead of the record list.
        tvRight.setText("");
        ivRight.setImageResource(R.mipmap.ic_title_more);

        // The update time is shown as year.month.day hour:minute, and the reason gets the prefix
        // "原因：" (reason).
        timeTv.setText(DateUtil.formatDateTime(record.getUpdateTime(), "yyyy.MM.dd HH:mm"));
        resultTv.setText("原因：" + record.getRejectReason());
    }

    /**
     * Broadcasts state "10" so that listeners can refresh, then closes; "10" is the value that
     * onViewClicked treats as already submitted.
     */
    @Override
    public void commitSuccess() {
        showToast("操作成功");
        EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("10"));
        finish();
    }

    /**
     * Routes popup menu choices. Only the contract screen also gets the state and publisher; the
     * others get just the project id. Unknown ids are ignored.
     */
    @Override
    public void onMenuClicked(int id) {
        switch (id) {
            case R.id.tv_look_contract:
                startActivity(new Intent(mContext, ProjectContractActivity.class)
                        .putExtra("PROJECT_ID", projectId)
                        .putExtra("PROJECT_STATE", projectState)
                        .putExtra("PUBLISHER_ID", publisher)
                );
                break;
            case R.id.tv_require_appeal:
                startActivity(new Intent(mContext, ProjectAppeaActivity.class).putExtra("PROJECT_ID", projectId));
                break;
            case R.id.tv_appeal_record:
                startActivity(new Intent(mContext, AppealRecordActivity.class).putExtra("PROJECT_ID", projectId));
                break;
            case R.id.tv_check_record:
                startActivity(new Intent(mContext, CheckRecordActivity.class).putExtra("PROJECT_ID", projectId));
                break;
        }
    }
}
