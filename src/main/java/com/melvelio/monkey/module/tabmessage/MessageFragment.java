/*
 * Registers with EventBus in initView and unregisters in onDestroyView. getData rebuilds or
 * extends the list from the dialogue table. On page 1 it clears the list, counts this user's chat
 * rows, sets pageCount and adds all non-chat rows. Each call then appends one page of chat rows.
 * Pull-to-refresh and the dialogue, user-info and delete paths reset to page 1, while load-more
 * advances pageIndex, so the four paging fields must change together.
 */
package com.melvelio.monkey.module.tabmessage;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.StatusBarUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseFragment;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.emptyview.CustomLoadMoreView;
import com.melvelio.monkey.customview.emptyview.EmptyView;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.DialogueModelDao;
import com.melvelio.monkey.db.helper.DialogueHelper;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;
import com.melvelio.monkey.yuntongxun.tools.JNHDbUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message tab: lists the notice rows (one per notice type) first and then one page at a time of
 * chat rows (type 1001) for the logged-in user, or shows a login prompt.
 */
public class MessageFragment extends BaseFragment implements MessageAdapter.ItemClick {
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_login)
    ImageView ivNoLogin;
    @BindView(R.id.tv_no_login_label)
    TextView tvNoLoginLabel;
    @BindView(R.id.CTLayout)
    CollapsingToolbarLayout CTLayout;
    @BindView(R.id.rl_message_header)
    RelativeLayout rlMessageHeader;

    private DialogueHelper dHelper;

    private MessageAdapter adapter;

    private String userId;

    private List<DialogueModel> list = new ArrayList<>();

    /**
     * pageCount is count / pageSize + 1. With count 40 that gives 3, but page 2 already loads rows
     * 21 to 40, so the offset check in getData ends loading there.
     */
    private int pageIndex = 1,pageSize=20, pageCount = 1,count =0;


    @Override
    protected void initView(View view) {
        // Registered with each view and unregistered in onDestroyView, so the two calls stay paired.
        EventBus.getDefault().register(this);
        // Pads the plain header by the status bar height so its content sits below the status bar.
        rlMessageHeader.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        ivNoLogin.setImageResource(R.mipmap.wxx);
        tvNoLoginLabel.setText("登录了才能收到消息哦～");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 and also asks NoticePresenter to fetch the
                // notice list again.
                pageIndex = 1;
                getData();
                new NoticePresenter(mContext).getNoticeList();
            }
        });
        LinearLayoutManager mLayoutManager = new
                LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MessageAdapter(mContext, list);
        adapter.setEmptyView(new EmptyView(mContext, R.mipmap.wxx, "还没有收到消息～"));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setItemClick(this);
        // Each load-more request fetches the next page of chat rows, which getData appends after
        // the rows already shown.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getData();
        }, recyclerView);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 1), getResources().getColor(R.color.colorfafafa)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // getData uses userId and dHelper, so both must be set before the first load.
        userId = ShareCacheHelper.getUserId(mContext);
        dHelper = DbUtil.getDialogueHelper();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, the collapsing toolbar is shown; otherwise only the plain header is. The
        // check runs on every resume, so it follows logins made on other screens.
        if (ShareCacheHelper.isLogin(mContext)){
            CTLayout.setVisibility(View.VISIBLE);
            rlMessageHeader.setVisibility(View.GONE);
        }else{
            CTLayout.setVisibility(View.GONE);
            rlMessageHeader.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        // Stops the refresh spinner at the start of every load, whichever branch follows.
        refreshLayout.setRefreshing(false);
        if (ShareCacheHelper.isLogin(mContext)) {
            refreshLayout.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
            if (pageIndex==1){
                list.clear();
                // count covers only this user's chat rows (MsgType 1001). It is recomputed only on
                // page 1, so later pages compare against the count taken when the list was last
                // reset.
                count = dHelper.queryBuilder().where(DialogueModelDao.Properties.SendUserId.eq(userId), DialogueModelDao.Properties.MsgType.eq(1001)).list().size();
                pageCount = count / pageSize+1;
                // All non-chat rows for this user are added in one go on page 1, ahead of the
                // first page of chat rows.
                List<DialogueModel> mList = dHelper.queryBuilder().where(DialogueModelDao.Properties.SendUserId.eq(userId), DialogueModelDao.Properties.MsgType.notEq(1001)).list();
                if (mList!=null && mList.size()>0){
                    list.addAll(mList);
                }
            }
            // Offset counts chat rows only: page 3 with pageSize 20 skips 40 rows. The non-chat
            // rows already in the list do not shift it.
            int offset = (pageIndex - 1) * pageSize;
            // Chat rows are paged in descending Register order, pageSize rows at a time.
            List<DialogueModel> mList = dHelper.queryBuilder().offset(offset).limit(pageSize).where(DialogueModelDao.Properties.SendUserId.eq(userId), DialogueModelDao.Properties.MsgType.eq(1001)).orderDesc(DialogueModelDao.Properties.Register).list();
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            // Loading ends on the last computed page, or when the chat rows loaded so far equal
            // count.
            if (pageCount == pageIndex || offset + mList.size() == count){
                adapter.loadMoreEnd();
            }
        } else {
            // When logged out, the paging state is reset and the list emptied, so the next login
            // starts from page 1.
            pageIndex=1;pageCount=1;count=0;list.clear();
            refreshLayout.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    //删除
    @Override
    public void deleteItem(DialogueModel item) {
        // Asks for confirmation first. On confirm it deletes the row, reloads from page 1 and
        // removes the chat by dialogue id, or the notices by message type. It then posts
        // UpdateUnreadMsg so other screens can refresh their unread counts.
        DialogUtil.showConfirmDialog(mContext, "提示", "删除后，将清空该聊天的消息记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dHelper.delete(item);
                pageIndex=1;
                getData();
                if (item.getMsgType() ==1001){
                    JNHDbUtil.deleteChat(mContext, item.getDialoguleId());
                }else{
                    JNHDbUtil.deleteNotice(mContext,item.getMsgType());
                }
                EventBus.getDefault().post(new PubEvent.UpdateUnreadMsg());
            }
        });
    }


    //点击跳转
    @Override
    public void clickItem(DialogueModel model) {
        // Chat rows open the conversation with the row's receiving user. Every other row opens
        // MessageDetailActivity, which reads the "msgType" extra to choose its category.
        if (model.getMsgType() == 1001){
            IMChatUtil.startChatActivity(mContext, model.getReceiveUserId(), model.getReceiveUserName(), model.getReceiveHeadIcon());
            return;
        }
        Intent intent = new Intent(mContext, MessageDetailActivity.class);
        // Passing the model as an extra requires DialogueModel to be Parcelable or Serializable.
        intent.putExtra("dialogueModel", model);
        intent.putExtra("msgType", model.getMsgType());
        ActivityUtil.getInstance().startActivity(mContext, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateDialogue event) {
        pageIndex = 1;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.UpdateUserInfo event) {
        CTLayout.setVisibility(View.VISIBLE);
        rlMessageHeader.setVisibility(View.GONE);
        pageIndex = 1;
        userId = ShareCacheHelper.getUserId(mContext);
        adapter.setUserId(userId);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PubEvent.LogoutEvent event) {
        CTLayout.setVisibility(View.GONE);
        rlMessageHeader.setVisibility(View.VISIBLE);
        getData();
    }
}
