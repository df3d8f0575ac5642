/*
 * Binds a list of talent records into rows and turns taps on each row's buttons into presenter
 * requests. The presenter's results come back through the view-callback methods here. convert
 * fills one row, tags every clickable child with its adapter position and sends all their clicks
 * to onClick. onClick stores the tapped row in the shared position field before it opens the
 * remark dialog or calls the presenter. The dialog listener, the quota dialog and the chat opener
 * later read that same field. Callbacks that carry a position update the matching record and
 * redraw only that row.
 */
package com.melvelio.monkey.module.userinfo.talent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ProgressDialogUtil;
import com.melvelio.commonlibrary.utils.SpannableStringUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.CircleImageView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.module.login.LoginActivity;
import com.melvelio.monkey.module.service.shop.homepage.ShopDetailActivity;
import com.melvelio.monkey.utils.DialogEditContentListener;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the single click listener for the children of all rows.
 */
public class TalentsAdapter extends BaseQuickAdapter<TalentBean, BaseViewHolder> implements IMyTalentView, View.OnClickListener {

    private Context context;
    /**
     * When true, a collect toggle is not posted on the event bus.
     */
    private boolean isTalentPage;
    /**
     * Row of the most recent click, set in onClick. A click on another row before a dialog or
     * callback finishes changes which record that dialog or callback acts on.
     */
    private int position;
    private BaseViewHolder holder;
    /**
     * Both constructors overwrite this default; false hides every remark view.
     */
    private boolean needShowRemark = true;
    private FragmentManager fragmentManager;
    private RemarkDialog remarkDialog;

    private TalentViewPresenter presenter;

    /**
     * Leaves the remark dialog and fragment manager null; only the four-argument constructor sets
     * them.
     */
    public TalentsAdapter(Context context, @Nullable List<TalentBean> data, boolean needShowRemark) {
        super(R.layout.item_my_talent, data);
        this.context = context;
        this.needShowRemark = needShowRemark;
        presenter = new TalentViewPresenter(this);

    }

    public TalentsAdapter(Context context, @Nullable List<TalentBean> data, boolean needShowRemark, FragmentManager fragmentManager) {
        super(R.layout.item_my_talent, data);
        this.context = context;
        this.needShowRemark = needShowRemark;
        this.fragmentManager = fragmentManager;
        presenter = new TalentViewPresenter(this);
        remarkDialog = new RemarkDialog();
        // The edited text is saved for the row in position behind a progress dialog, which
        // remarkBack dismisses; when offline only a toast appears.
        remarkDialog.setListener(new DialogEditContentListener() {
            @Override
            public void onFinishEdit(String inputText) {
                if (NetworkUtil.isNetworkConnected(context)) {
                    showProgressDialog();
                    TalentBean talentBean = getData().get(position);
                    presenter.remarkTalent(inputText, talentBean.getUserId(), position);
                } else {
                    ToastUtil.showMessage(context.getString(R.string.error_net_connect));
                }

            }
        });
    }

    public void setTalentPage(boolean talentPage) {
        isTalentPage = talentPage;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TalentBean item) {
        holder = helper;

        // Read on each bind because recycled holders get new rows; onClick casts this tag back to
        // an int.
        int position = helper.getAdapterPosition();
        int size = getData().size();
        // The footer is visible only on the last row, e.g. with 5 records only position 4 shows
        // it.
        helper.setGone(R.id.footer_view, position == size - 1);

        String userId = ShareCacheHelper.getUserId(context);
        final TextView sendLetterView = helper.getView(R.id.tv_letter_talent);

        helper.getView(R.id.rl_send_letter).setTag(position);
        helper.setOnClickListener(R.id.rl_send_letter, this);

        helper.getView(R.id.rl_collect_talent).setTag(position);
        helper.setOnClickListener(R.id.rl_collect_talent, this);

        helper.getView(R.id.tv_set_remark).setTag(position);
        helper.setOnClickListener(R.id.tv_set_remark, this);

        helper.getView(R.id.rl_remark_talent).setTag(position);
        helper.setOnClickListener(R.id.rl_remark_talent, this);

        // settleType 1 gets the personal corner mark; every other value gets the team mark.
        if (item.getSettleType() == 1) {
            helper.setImageResource(R.id.iv_type_talent, R.mipmap.icon_find_talentpool_cornermark_personal);
        } else {
            helper.setImageResource(R.id.iv_type_talent, R.mipmap.icon_find_talentpool_cornermark_team);
        }

        // Sex 1 shows the man icon; any other value, 0 included, shows the women icon.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.iv_talent_sex, R.mipmap.man);
        } else {
            helper.setImageResource(R.id.iv_talent_sex, R.mipmap.women);
        }

        CircleImageView iv_talent_logo = helper.getView(R.id.iv_talent_logo);
        GlideUtil.GlideLoad(context, item.getUserAvatar(), R.mipmap.ic_default_header, iv_talent_logo);

        final TextView dayMoneryTv = helper.getView(R.id.tv_day_money_talent);
        // A daySalary of 300 reads "300元/日"; the next line hides the view when salary is 0.
        dayMoneryTv.setText(String.format("%s元/日", item.getDaySalary()));

        helper.setGone(R.id.tv_day_money_talent, item.getDaySalary() != 0);

        helper.setText(R.id.tv_talent_name, item.getNickName())
                .setText(R.id.tv_orders_talent, String.format("完成%s单", item.getFinishOrderNums()))
                .setText(R.id.tv_work_year_talent, String.format("%s", item.getWorkExperienceCn()))
                .setText(R.id.tv_talent_job_title, item.getPositionTitle())
                .setText(R.id.tv_skills_talent, item.getPositionTypeCn());

        final TextView addressTv = helper.getView(R.id.tv_address_talent);
        // Widths are known only after layout, so the address cap is computed 50 ms later. It is
        // the row width minus the orders, work-year and salary widths and 34dp of fixed gaps. At
        // density 3: 600 - 120 - 100 - 130 - 42 - 60 = 148 px. The city text is set only at that
        // point.
        helper.getView(R.id.tv_work_year_talent).postDelayed(new Runnable() {
            @Override
            public void run() {
                int layoutWidth = helper.getView(R.id.ll_address_info).getWidth();
                int ordersTvWidth = helper.getView(R.id.tv_orders_talent).getWidth();
                int workYearTvWidth = helper.getView(R.id.tv_work_year_talent).getWidth();
                int salaryTvWidth = dayMoneryTv.getWidth();
                int width = layoutWidth - ordersTvWidth - workYearTvWidth - salaryTvWidth - ViewUtil.dip2px(context, 14) - ViewUtil.dip2px(context, 20);
                addressTv.setMaxWidth(width);
                addressTv.setText(filterCityName(item.getCityCn()));
            }
        }, 50);

        //设置职位最大长度
        final TextView jobTitleTv = helper.getView(R.id.tv_talent_job_title);
        // Same deferred measuring, 20 ms later: the cap is the row width minus the name width, the
        // sex icon width and 22dp. At density 3: 500 - 200 - 36 - 66 = 198 px.
        helper.getView(R.id.iv_talent_sex).postDelayed(new Runnable() {
            @Override
            public void run() {
                int layoutWidth = helper.getView(R.id.ll_talent_name_info).getWidth();
                int nameWidth = helper.getView(R.id.tv_talent_name).getWidth();
                int jobWidth = helper.getView(R.id.tv_talent_job_title).getWidth();
                int sexWidth = helper.getView(R.id.iv_talent_sex).getWidth();
                int width = layoutWidth - nameWidth - sexWidth - ViewUtil.dip2px(context, 22);
                jobTitleTv.setMaxWidth(width);
                jobTitleTv.setText(item.getPositionTitle());

            }
        }, 20);

        TextView collectionTv = helper.getView(R.id.tv_collect_talent);
        // followFlag 0 means not collected, shown as the outline icon and "收藏". Any other value
        // shows the filled icon and "已收藏", and isCollect then decides whether the remark controls
        // appear.
        Drawable drawable = item.getFollowFlag() == 0 ? mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_collection_nor) : mContext.getResources().getDrawable(R.mipmap.icon_find_talentpool_collection_sel);
        collectionTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        boolean isCollect = false;
        if (item.getFollowFlag() == 0) {
            isCollect = false;
            collectionTv.setText("收藏");
        } else {
            isCollect = true;
            collectionTv.setText("已收藏");
        }

        // Without a store id the shop entry and the service count are hidden. With one, the count
        // shows only when productNum is non-zero, e.g. 3 gives "提供3项服务".
        if (TextUtils.isEmpty(item.getStoreId())) {
            helper.setGone(R.id.rl_remark_talent, false);
            helper.setGone(R.id.tv_count_shop_service, false);
        } else {
            helper.setGone(R.id.rl_remark_talent, true);
            if (item.getProductNum() != 0) {
                helper.setGone(R.id.tv_count_shop_service, true);
                helper.setText(R.id.tv_count_shop_service, String.format("提供%s项服务", item.getProductNum()));
            } else {
                helper.setGone(R.id.tv_count_shop_service, false);
            }
        }

        // Remark views first follow the collected state. A stored remark then shows the remark
        // block and hides the set-remark button.
        if (needShowRemark) {
            helper.setGone(R.id.rl_remark_my_talent, isCollect);
            helper.setGone(R.id.tv_set_remark, isCollect);
            helper.getView(R.id.btn_edit_remark).setTag(position);
            helper.setOnClickListener(R.id.btn_edit_remark, this);

            helper.getView(R.id.btn_delete_remark).setTag(position);
            helper.setOnClickListener(R.id.btn_delete_remark, this);

            // Clearing the text matters because a recycled holder still holds the previous row's
            // remark.
            if (TextUtils.isEmpty(item.getTalentRemark())) {
                helper.setGone(R.id.rl_remark_my_talent, false);
                helper.setText(R.id.tv_content_remark_my_talent, "");
            } else {
                helper.setGone(R.id.rl_remark_my_talent, true);
                helper.setGone(R.id.tv_set_remark, false);
                // Characters 0 to 3 cover the "备注：" prefix, so only the label takes the primary
                // color.
                helper.setText(R.id.tv_content_remark_my_talent, SpannableStringUtil.setColorString("备注：" + item.getTalentRemark(), context.getResources().getColor(R.color.colorPrimary), 0, 3));
            }
        } else {
            helper.setGone(R.id.tv_set_remark, false);
            helper.setGone(R.id.rl_remark_my_talent, false);
        }

        // The signed-in user's own row is greyed out; onClick also ignores message, collect and
        // remark taps on it.
        if (!TextUtils.isEmpty(userId) && userId.equals(item.getUserId())) {
            collectionTv.setTextColor(context.getResources().getColor(R.color.color999999));
            sendLetterView.setTextColor(context.getResources().getColor(R.color.color999999));
        } else {
            collectionTv.setTextColor(context.getResources().getColor(R.color.color666666));
            sendLetterView.setTextColor(context.getResources().getColor(R.color.color666666));
        }
    }

    /**
     * Removes every "市" in the name, e.g. "深圳市" becomes "深圳"; names without it are returned
     * unchanged.
     */
    private String filterCityName(String cityName) {
        if (cityName.contains("市")) {
            return cityName.replace("市", "");
        }

        return cityName;
    }

    @Override
    public void remarkBack(int position, String remarkText) {
        dismissProgressDialog();
        TalentBean talentBean = getData().get(position);
        talentBean.setTalentRemark(remarkText);
        notifyItemChanged(position);
    }

    @Override
    public void collectTalent(int position) {
        dismissProgressDialog();
        TalentBean talentBean = getData().get(position);
        talentBean.setTalentRemark("");
        if (talentBean.getFollowFlag() == 0) {
            talentBean.setFollowFlag(1);
        } else {
            talentBean.setFollowFlag(0);
        }
        notifyItemChanged(position);

        // Outside the talent page the changed record is posted as a ChangeNotifyCollect event on
        // the default bus.
        if (!isTalentPage) {
            EventBus.getDefault().post(new PubEvent.ChangeNotifyCollect(talentBean));
        }
    }

    @Override
    public void showSendLetterNums(int from, String nums) {
        dismissProgressDialog();
        if (from == 0) {
            if (nums.equals("0")) {
                DialogUtil.showSingleButtonDialog(context, "提示", "你本月免费获取人才的机会已使用完下个月再来试试吧！", "知道了", null);
            } else {
                DialogUtil.showConfirmDialog(context, "提示", String.format("你本月还有%s次免费获取人才的机会确认获取可直接联系对方。", nums), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.reduceSendLetterNum(getData().get(position).getUserId());
                    }
                });
            }
        } else {
            reduceSendLetterNumsBack(from, nums);
        }

    }

    @Override
    public void reduceSendLetterNumsBack(int from, String nums) {
        TalentBean talentBean = getData().get(position);
        IMChatUtil.startChatActivity(context, talentBean.getUserId(), talentBean.getNickName(), talentBean.getUserAvatar());
    }

    @Override
    public void onClick(View v) {
        if (!ShareCacheHelper.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.showMessage(context.getString(R.string.error_net_connect));
            return;
        }

        // The adapter position stored as the tag in convert.
        this.position = (int) v.getTag();
        TalentBean talentBean = getData().get(position);
        boolean isMySelf = ShareCacheHelper.getUserId(context).equals(talentBean.getUserId());

        switch (v.getId()) {
            // Opens the shop screen with the record's store id; this case does not check isMySelf.
            case R.id.rl_remark_talent:
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("storeId", talentBean.getStoreId()));
                break;
            case R.id.rl_send_letter:
                if (!isMySelf) {
                    YoumengClickEvent.mobClickAgent(mContext, "talent_send_message", "人才库点击私信");
                    // The chat opens through the monthly free-contact quota (showSendLetterNums).
                    showProgressDialog();
                    presenter.getSendLetterSurplus(talentBean.getUserId());
                }
                break;
            // Sends the target flag (1 to collect, 0 to cancel) along with the current remark and
            // row; the collectTalent callback then flips the flag locally.
            case R.id.rl_collect_talent:
                if (!isMySelf) {
                    showProgressDialog();
                    YoumengClickEvent.mobClickAgent(mContext, talentBean.getFollowFlag() == 0 ? "talent_collect" : "talent_cancel_collect", talentBean.getFollowFlag() == 0 ? "人才库点击收藏" : "人才库取消收藏");
                    presenter.collectTalent(talentBean.getFollowFlag() == 0 ? 1 : 0, talentBean.getUserId(), talentBean.getTalentRemark(), position);
                }
                break;
            // Acts only when no remark exists, so the dialog opens empty; an existing remark is
            // edited through btn_edit_remark with its text prefilled.
            case R.id.tv_set_remark:
                if (TextUtils.isEmpty(talentBean.getTalentRemark()) && !isMySelf) {
                    remarkDialog.editRemark("");
                    remarkDialog.show(fragmentManager, "remark");
                }
                break;
            case R.id.btn_edit_remark:
                if (!isMySelf) {
                    remarkDialog.editRemark(talentBean.getTalentRemark());
                    remarkDialog.show(fragmentManager, "remark");
                }
                break;
            // Saves an empty remark without showing a progress dialog, though remarkBack still
            // calls dismiss.
            case R.id.btn_delete_remark:
                if (!isMySelf) {
                    presenter.remarkTalent("", talentBean.getUserId(), position);
                }
                break;
        }
    }

    private void showProgressDialog() {
        ProgressDialogUtil.showProgressDialog(context);
    }

    /**
     * Called first in the remark, collect and quota callbacks; reduceSendLetterNumsBack does not
     * call it.
     */
    private void dismissProgressDialog() {
        ProgressDialogUtil.hideshowProgressDialog();
    }
}
