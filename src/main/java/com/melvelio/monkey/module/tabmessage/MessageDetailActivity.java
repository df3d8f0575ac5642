/*
 * Shows the stored notices of one category (project, service or system) for the current user.
 * initView reads msgType from the launching intent and sets the title and a reversed RecyclerView.
 * initData reads msgType, so it relies on initView having run first. It marks that category as
 * read and then calls getData. getData filters the notice table by the push payload's msg_type,
 * appends the rows to the list shared with the adapter, and posts Handler messages that refresh
 * the list and then scroll it.
 */
package com.melvelio.monkey.module.tabmessage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melvelio.commonlibrary.utils.StringUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.emptyview.EmptyView;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.NoticeBeanDao;
import com.melvelio.monkey.db.helper.NoticeHelper;
import com.melvelio.monkey.model.NoticeBean;
import com.melvelio.monkey.utils.RecycleViewDivider;
import com.melvelio.monkey.yuntongxun.tools.JNHDbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MessageDetailAdapter adapter;
    private NoticeHelper nHelper;
    private String userId;
    /**
     * Set once in initView from the "msgType" extra; a missing extra gives 0, which gets the
     * system title and the else branch of getData.
     */
    private int msgType;//2项目动态，3服务动态，其他为系统消息
    /**
     * Shared by reference with MessageDetailAdapter; getData appends to it without clearing, so
     * each call adds its rows on top of what is already there.
     */
    private List<NoticeBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportToolbar(toolbar);
        msgType = getIntent().getIntExtra("msgType", 0);
        tvTitle.setText(msgType == 2 ? "项目动态" : msgType == 3 ? "服务动态" : "系统消息");
        LinearLayoutManager mLayoutManager = new
                LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With reverseLayout, position 0 is drawn at the bottom and later positions go upward.
        // getData reverses the query result, so the last row the query returns ends up at the
        // bottom.
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MessageDetailAdapter(mContext, list);
        adapter.setEmptyView(new EmptyView(mContext, R.mipmap.wxx, "还没有收到消息～"));
        recyclerView.setAdapter(adapter);
        // Separates rows with a 10dp band in the colorfafafa colour.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, ViewUtil.dip2px(mContext, 10), getResources().getColor(R.color.colorfafafa)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        nHelper = DbUtil.getNoticeHelper();
        userId = ShareCacheHelper.getUserId(mContext);
        // Marks the category read both in the local store and through NoticePresenter before
        // loading, so the rows loaded next belong to a category already counted as read.
        JNHDbUtil.updateNoticeIsRead(mContext, msgType);
        new NoticePresenter(mContext).readMsg(msgType);
        getData();
    }

    private void getData() {
        List<NoticeBean> queryList = new ArrayList<>();
        // msg_type 为3、4的推送归入服务动态
        if (msgType == 3) {
            // For the service category, the query scans rows stored with NoticeType 0 and keeps
            // only those whose payload says service. The rows stored with NoticeType 3 are
            // appended afterwards, unfiltered.
            List<NoticeBean> serviceList = nHelper.queryBuilder().where(NoticeBeanDao.Properties.NoticeType.eq(0), NoticeBeanDao.Properties.UserId.eq(userId)).list();
            for (NoticeBean noticeBean : serviceList) {
                // True only when pushType is non-null, passes StringUtil.isJson and has msg_type
                // "3" or "4". For example, {"msg_type":"4"} gives true, while {"msg_type":"5"} or
                // a non-JSON string gives false.
                boolean isSever = noticeBean.getPushType() != null && StringUtil.isJson(noticeBean.getPushType()) ? (JSON.parseObject(noticeBean.getPushType()).containsKey("msg_type") && (JSON.parseObject(noticeBean.getPushType()).getString("msg_type").equals("3") || JSON.parseObject(noticeBean.getPushType()).getString("msg_type").equals("4"))) : false;
                if (isSever) queryList.add(noticeBean);
            }
            queryList.addAll(nHelper.queryBuilder().where(NoticeBeanDao.Properties.NoticeType.eq(msgType), NoticeBeanDao.Properties.UserId.eq(userId)).list());
        } else {
            // Every other category uses the same test inverted. Rows whose payload msg_type is 3
            // or 4 are dropped here, so such rows stored under NoticeType 0 appear only under the
            // service category.
            List<NoticeBean> serviceList = nHelper.queryBuilder().where(NoticeBeanDao.Properties.NoticeType.eq(msgType), NoticeBeanDao.Properties.UserId.eq(userId)).list();
            for (NoticeBean noticeBean : serviceList) {
                boolean isSever = noticeBean.getPushType() != null && StringUtil.isJson(noticeBean.getPushType()) ? (JSON.parseObject(noticeBean.getPushType()).containsKey("msg_type") && (JSON.parseObject(noticeBean.getPushType()).getString("msg_type").equals("3") || JSON.parseObject(noticeBean.getPushType()).getString("msg_type").equals("4"))) : false;
                if (!isSever) queryList.add(noticeBean);
            }
        }
        Collections.reverse(queryList);
        this.list.addAll(queryList);
        // Message 1 refreshes the adapter right away. Message 0 scrolls to position 0 after 100
        // ms, once the new rows have been laid out.
        handler.sendEmptyMessage(1);
        adapter.loadMoreComplete();
        handler.sendEmptyMessageDelayed(0, 100);
        // Every row is loaded in one pass, so load-more is switched off and marked as ended.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreEnd();
    }

    /**
     * The Handler is bound to the looper of the thread that constructs the activity. Message 0
     * scrolls to position 0, which the reversed layout draws at the bottom; message 1 redraws all
     * rows; any other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    recyclerView.scrollToPosition(0);
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields through MessageDetailActivity_ViewBinding, which looks
        // them up in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_messagedetail;
    }
}
