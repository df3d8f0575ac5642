/*
 * Shows a project's contract and, for the right viewer, lets them accept or reject it. initView
 * reads the project id, publisher id, state and expert name from the launching intent and uses
 * them to choose the title, the name label and whether the accept/reject footer shows. initData
 * then creates the presenter and asks it for the contract detail. The presenter answers through
 * showContractDetail, which fills in the name, price and delivery date, reorders the attached
 * files so images come first, and lists them with tap-to-open previews. Accept or reject taps go
 * to the presenter, whose result posts a project-state event on EventBus and closes the screen.
 */
package com.melvelio.monkey.module.projectcontract;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.project.ProjectContractDetailBean;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.projectdetail.ProjectFilePreviewActivity;
import com.melvelio.monkey.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目合同界面
 **/

public class ProjectContractActivity extends BaseActivity implements IContractView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_expert_name_employ_contract)
    TextView tvExpertNameEmployContract;
    @BindView(R.id.tv_project_price_employ_contract)
    TextView tvProjectPriceEmployContract;
    @BindView(R.id.tv_delivery_date_employ_contract)
    TextView tvDeliveryDateEmployContract;
    @BindView(R.id.tv_employ_contract)
    TextView tvEmployContract;

    @BindView(R.id.supple_contract_recycler_view)
    RecyclerView suppleContractRecyclerView;

    @BindView(R.id.rejectBtn)
    AppCompatButton rejectBtn;
    @BindView(R.id.agreeBtn)
    AppCompatButton agreeBtn;

    @BindView(R.id.ll_contract_footer)
    LinearLayout llContractFooter;

    /**
     * True when the intent's PUBLISHER_ID matches the cached user id; it decides both the header
     * texts in initView and which name showContractDetail shows.
     */
    private boolean isBoss = false;
    /**
     * Created in initData; onViewClicked dereferences it, so button clicks must not arrive before
     * initData has run.
     */
    private ProjectContractPresenter presenter;

    @BindView(R.id.tv_label_name_contract)
    TextView tvLabelNameContract;
    @BindView(R.id.tv_label_project_contract)
    TextView tvLabelProjectContract;
    /**
     * Read from the intent in initView and sent with both the detail request and the dispose
     * request.
     */
    private String projectId;
    /**
     * Shown as the name line for the publisher and passed on to the cooperation agreement page.
     */
    private String expertName;

    @Override
    protected int setLayout() {
        return R.layout.activity_projectcontract;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("PROJECT_ID");
        String publisherId = intent.getStringExtra("PUBLISHER_ID");
        String state = intent.getStringExtra("PROJECT_STATE");
        expertName = intent.getStringExtra("EXPERT_NAME");

        // Requires the PUBLISHER_ID extra: if it is missing, this equals call throws.
        isBoss = publisherId.equals(ShareCacheHelper.getUserId(mContext));

        // The publisher never gets the footer. Anyone else gets it, with the title changed, only
        // when PROJECT_STATE is exactly "5", which also means that extra must be present for
        // non-publishers.
        if (isBoss) {
            tvTitle.setText("雇佣合同");
            llContractFooter.setVisibility(View.GONE);
            tvLabelNameContract.setText("雇佣专家");
        } else {
            if (state.equals("5")) {
                tvTitle.setText("处理合同");
                llContractFooter.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText("雇佣合同");
                llContractFooter.setVisibility(View.GONE);
            }
            tvLabelNameContract.setText("项目名称");
        }

        setSupportToolbar(toolbar);
        // Vertical scrolling is turned off in the layout manager, so the file list does not scroll
        // by itself.
        suppleContractRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter keeps this activity as the view for all of its callbacks.
        presenter = new ProjectContractPresenter(this);
        presenter.getContractDetail(projectId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Reject sends state 2 and agree sends state 1; the presenter later turns state == 1 into the
     * true/false value passed to disposeProjectResult.
     */
    @OnClick({R.id.tv_employ_contract, R.id.rejectBtn, R.id.agreeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_employ_contract:
                // Opens the agreement page with the cached nickname and the expert name taken from
                // the intent.
                H5Common.jumpToCooperationAgreement(mContext, ShareCacheHelper.getCacheNick(mContext), expertName);
                break;
            case R.id.rejectBtn:
                presenter.disposeProject(projectId, 2);
                break;
            case R.id.agreeBtn:
                presenter.disposeProject(projectId, 1);
                break;
        }
    }

    @Override
    public void showContractDetail(final ProjectContractDetailBean detailBean) {
        dismissProgressDialog();
        // The same text view shows the expert name for the publisher and the project name for
        // everyone else, matching the label initView chose.
        if (isBoss) {
            tvExpertNameEmployContract.setText(expertName);
        } else {
            tvExpertNameEmployContract.setText(detailBean.getProjectName());
        }
        // A confirmed price of 1500 renders as "1500元"; the delivery time is formatted with the
        // pattern yyyy.MM.dd.
        tvProjectPriceEmployContract.setText(String.format("%s元", detailBean.getComfirmPrice()));
        tvDeliveryDateEmployContract.setText(DateUtil.formatDateTime(detailBean.getDeliverTime(), "yyyy.MM.dd"));

        List<FileBean> filesArr = detailBean.getFilesArr();

        // URLs of the image files in list order, handed to the image pager so a tapped image can
        // be paged through together with the other images.
        final ArrayList<String> imgs = new ArrayList<>();
        if (filesArr != null && filesArr.size() > 0) {
            // images first, other files moved to the end
            List<FileBean> others = new ArrayList<>();
            // Removing through the iterator, not through the list, is what allows elements to be
            // dropped while the list is being walked.
            Iterator<FileBean> iterator = filesArr.iterator();
            while (iterator.hasNext()) {
                FileBean next = iterator.next();
                if (!StringUtil.isImageUrl(next.getUrl())) {
                    others.add(next);
                    iterator.remove();
                } else {
                    imgs.add(next.getUrl());
                }
            }
            // Appending keeps the non-images in their original order: [doc, img1, pdf, img2] ends
            // as [img1, img2, doc, pdf], with imgs holding img1 and img2.
            filesArr.addAll(others);
        }

        // A null or empty list is still handed to the adapter, which leaves the list blank.
        ProjectContractFileAdapter adapter = new ProjectContractFileAdapter(filesArr);
        suppleContractRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Because images sit first, an image row's position equals its index in imgs, so
                // position can be passed straight through as image_index. Non-image rows open the
                // file preview with the file's URL, name and size.
                FileBean fileBean = detailBean.getFilesArr().get(position);
                Intent intent;
                if (StringUtil.isImageUrl(fileBean.getUrl())) {
                    intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("image_urls", imgs);
                } else {
                    intent = new Intent(mContext, ProjectFilePreviewActivity.class);
                    intent.putExtra("FILE_URL", fileBean.getUrl());
                    intent.putExtra("FILE_NAME", fileBean.getFileName());
                    intent.putExtra("FILE_SIZE", fileBean.getFileSize());
                }
                startActivity(intent);
            }
        });
        // Hides the attachments label when there are no files; nothing in this method makes it
        // visible again.
        if (detailBean.getFilesArr() == null || detailBean.getFilesArr().size() == 0) {
            tvLabelProjectContract.setVisibility(View.GONE);
        }
    }

    @Override
    public void disposeProjectResult(boolean result) {
        // A true result (agree) posts a ProjectStateChangeEvent carrying "6" and a false result
        // (reject) posts one carrying "7"; the screen closes either way.
        if (result) {
            EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("6"));
        } else {
            EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("7"));
        }
        finish();
    }

    @Override
    public void disposeError() {

    }

    /**
     * Renders each FileBean either as an image thumbnail or as a file-name row, using the same
     * isImageUrl test as the sorting and the click handling.
     */
    private class ProjectContractFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        public ProjectContractFileAdapter(@Nullable List<FileBean> data) {
            super(R.layout.item_project_contract_recycler, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean item) {
            // Both branches set both views, because a recycled row may arrive with the other
            // layout still showing.
            if (StringUtil.isImageUrl(item.getUrl())) {
                ImageView imageView = helper.getView(R.id.iv_project_contract_file);
                imageView.setVisibility(View.VISIBLE);
                helper.setGone(R.id.ll_project_file, false);
                GlideUtil.GlideLoad(mContext, item.getUrl(), imageView);
            } else {
                helper.setGone(R.id.ll_project_file, true);
                helper.setGone(R.id.iv_project_contract_file, false);
                helper.setText(R.id.tv_file_name, item.getFileName());
            }
        }
    }
}
