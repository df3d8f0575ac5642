/*
 * Shows one appeal's detail screen for the id passed as the "bizId" extra, and lets the user
 * accept the outcome or file another appeal. initData reads "bizId" and "type", sets which
 * sections show, and asks AppealDetailPresenter for the detail. The presenter calls back into
 * appealDetail, which fills the text views and splits the attachments into a picture grid and a
 * file list. The agree button goes back through the presenter to appealAgree, which posts a
 * refresh event and closes the screen. While the activity lives it is registered on EventBus, so
 * an AppealCommit event reloads the detail.
 */
package com.melvelio.monkey.module.service.appeal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.service.AppealDetailBean;
import com.melvelio.monkey.model.bean.upload.FileBean;
import com.melvelio.monkey.module.imagepaper.ImagePagerActivity;
import com.melvelio.monkey.module.projectappeal.ProjectAppeaActivity;
import com.melvelio.monkey.module.projectdetail.ProjectFilePreviewActivity;
import com.melvelio.monkey.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务申诉处理详情
 */
public class AppeaDetailActivity extends BaseActivity implements IAppealDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.stepTv)
    TextView stepTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.picRV)
    RecyclerView picRV;
    @BindView(R.id.fileRV)
    RecyclerView fileRV;
    @BindView(R.id.handleLayout)
    LinearLayout handleLayout;
    @BindView(R.id.handleTimeTv)
    TextView handleTimeTv;
    @BindView(R.id.handleResultTv)
    TextView handleResultTv;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.fileLayout)
    LinearLayout fileLayout;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.lineView1)
    View lineView1;
    @BindView(R.id.lineView2)
    View lineView2;


    /**
     * Backing lists shared with the two adapters. sortFiles refills these same instances in place,
     * so the adapters see new data after notifyDataSetChanged; assigning new lists here would
     * leave the adapters showing stale rows.
     */
    private List<FileBean> picList = new ArrayList<>();
    private List<FileBean> fileList = new ArrayList<>();
    private AppealPicAdapter picAdapter;
    private AppealFileAdapter fileAdapter;
    /**
     * Both set in initData from the intent. For type, 0 selects the project endpoints and screens,
     * 2 selects the result-only layout, and any other value takes the service branches.
     */
    private String bizId;
    private AppealDetailPresenter detailPresenter;
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_appealdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it onCloseEvent would never receive
        // AppealCommit.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        tvTitle.setText("申诉详情");

        // Three-column grid for the picture thumbnails.
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        picRV.setNestedScrollingEnabled(false);
        // Spacing between thumbnails comes from a white RecycleViewDivider 10dp wide.
        picRV.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 10f), mContext.getResources().getColor(R.color.colorWhite)));
        picRV.setLayoutManager(manager1);
        picAdapter = new AppealPicAdapter(picList);
        picRV.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the list of non-empty picture URLs for the pager, which opens at the
                // clicked position.
                ArrayList<String> imgUrlList = new ArrayList<>();
                for (FileBean bean : picList) {
                    if (!TextUtils.isEmpty(bean.getUrl()))
                        imgUrlList.add(bean.getUrl());
                }
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_index", position);
                intent.putExtra("image_urls", imgUrlList);
                startActivity(intent);

            }
        });

        RecyclerView.LayoutManager manager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        fileRV.setLayoutManager(manager2);
        fileAdapter = new AppealFileAdapter(fileList);
        fileRV.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is backed by fileList, so the clicked position indexes it directly
                // for URL, name and size.
                Intent intent = new Intent(mContext, ProjectFilePreviewActivity.class);
                intent.putExtra("FILE_URL", fileList.get(position).getUrl());
                intent.putExtra("FILE_NAME", fileList.get(position).getFileName());
                intent.putExtra("FILE_SIZE", fileList.get(position).getFileSize());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        bizId = getIntent().getStringExtra("bizId");
        // A missing "type" extra defaults to 0, which takes the project branches below.
        type = getIntent().getIntExtra("type", 0);
        // Type 2 hides the detail block and its separator and shows the handling block and the
        // other separator instead. appealDetail later overrides handleLayout's visibility based on
        // the state.
        detailLayout.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        handleLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        lineView1.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        lineView2.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        tvTitle.setText(type == 2 ? "处理结果" : "申诉详情");


        detailPresenter = new AppealDetailPresenter(this);
        // onViewClicked and onCloseEvent both dereference detailPresenter, so they rely on this
        // assignment having run.
        detailPresenter.getDetailByBizId(bizId);
    }

    @OnClick(value = {
            R.id.agreeBtn, R.id.appealBtn
    })
    public void onViewClicked(View view) {
        // Both buttons branch on type: 0 uses the project endpoint or screen, any other value the
        // service one. Each screen expects its own extra key for the same bizId.
        switch (view.getId()) {
            case R.id.agreeBtn:
                if (type == 0) {
                    detailPresenter.appealAgreeProject(bizId);
                } else {
                    detailPresenter.appealAgreeService(bizId);
                }
                break;
            case R.id.appealBtn:
                if (type == 0) {
                    startActivity(new Intent(mContext, ProjectAppeaActivity.class).putExtra("PROJECT_ID", bizId));
                } else {
                    startActivity(new Intent(mContext, ServiceAppeaActivity.class).putExtra("productOrderId", bizId));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void appealDetail(AppealDetailBean data) {
        // The state name fills both the step header and the status label.
        stepTv.setText(data.getStateName());
        descTv.setText(getStateDescrib(data.getState()));
        stateTv.setText(data.getStateName());
        // States 2 and 3 use the color02b18e resource, and every other state uses colorFC5B31.
        stateTv.setTextColor(data.getState() == 2 || data.getState() == 3 ? mContext.getResources().getColor(R.color.color02b18e) : mContext.getResources().getColor(R.color.colorFC5B31));
        timeTv.setText(DateUtil.formatDateTime(data.getCreateTime(), "yyyy.MM.dd HH:mm"));
        resultTv.setText(data.getContent());
        // Must run before the two notifyDataSetChanged calls, because it repopulates the lists
        // those adapters read.
        sortFiles(data.getFilesArr());
        picAdapter.notifyDataSetChanged();
        fileAdapter.notifyDataSetChanged();

        // This replaces the visibility set in initData. For example, type 2 with state 0 ends with
        // handleLayout hidden, even though initData showed it.
        handleLayout.setVisibility(data.getState() == 2 || data.getState() == 3 || data.getState() == 4 ? View.VISIBLE : View.GONE);
        handleTimeTv.setText(DateUtil.formatDateTime(data.getUpdateTime(), "yyyy.MM.dd HH:mm"));
        handleResultTv.setText(data.getRemark());
        // The accept/appeal buttons show only when state is 4 and the screen is not in type 2
        // mode. For example, type 0 with state 4 shows them, and type 2 with state 4 does not.
        bottomLayout.setVisibility(data.getState() == 4 && type != 2 ? View.VISIBLE : View.GONE);
        // The top section hides for states 2 and 3, and always in type 2 mode.
        topLayout.setVisibility(data.getState() == 2 || data.getState() == 3 || type == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void appealAgree() {
        // Type 0 posts a project state change and other types post an order list refresh, so the
        // previous screen can update before this one finishes.
        if (type == 0)
            EventBus.getDefault().post(new PubEvent.ProjectStateChangeEvent("22"));
        else//订单列表刷新
            EventBus.getDefault().post(new PubEvent.UpdateOrderList());
        finish();
    }

    /**
     * Clears both lists first, so a reload from onCloseEvent does not duplicate entries. A null or
     * empty list hides the attachments block. Otherwise each file goes to the picture grid when
     * StringUtil.isImageUrl accepts its URL, and to the file list when it does not.
     */
    private void sortFiles(List<FileBean> list) {
        picList.clear();
        fileList.clear();
        if (null == list || list.size() == 0) {
            fileLayout.setVisibility(View.GONE);
            return;
        }
        fileLayout.setVisibility(View.VISIBLE);
        for (FileBean bean : list) {
            if (StringUtil.isImageUrl(bean.getUrl())) {
                picList.add(bean);
            } else {
                fileList.add(bean);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(PubEvent.AppealCommit event) {
        detailPresenter.getDetailByBizId(bizId);
    }

    /**
     * States 2 and 3 share the refund-finished text and 4 gets the rejection text. Any other
     * value, 0 and 1 included, falls to the default pending message.
     */
    private String getStateDescrib(int status) {
        String desc = "";
        switch (status) {
            case 2:
            case 3:
                desc = "交易结束，平台完成退款。";
                break;
            case 4:
                desc = "您发起的申诉由于部分原因已被驳回 ";
                break;
            case 0:
            case 1:
            default:
                desc = "您已发起申诉，平台将在1-2个工作日内与您联系，请保持手机通畅！";
                break;

        }
        return desc;
    }
}
