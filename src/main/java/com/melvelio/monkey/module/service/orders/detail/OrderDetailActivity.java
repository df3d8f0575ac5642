/*
 * Shows one service order's detail and lets the buyer or the seller act on it. The order id, a
 * starting state and the seller flag come from Intent extras. The presenter loads an
 * OrderDetailBean, and showOrderDetailInfo fills the contact, order and timing sections. It also
 * feeds two step views; the business state decides which one is shown, and both report button
 * presses back to the action methods here. Those methods open another screen or call the
 * presenter. The presenter results, several EventBus handlers, edit-screen results and the end of
 * the countdown all lead to a fresh detail request, so the screen is redrawn from a reload and not
 * patched by hand. detailBean and ordersBean are set only after a successful load, and the click
 * handlers read them.
 */
package com.melvelio.monkey.module.service.orders.detail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.commonlibrary.utils.ActivityUtil;
import com.melvelio.commonlibrary.utils.DateUtil;
import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.H5Common;
import com.melvelio.monkey.common.ShareCacheHelper;
import com.melvelio.monkey.customview.MoneyView;
import com.melvelio.monkey.even.PubEvent;
import com.melvelio.monkey.model.bean.orders.OrderDetailBean;
import com.melvelio.monkey.model.bean.orders.SoldOutOrderBean;
import com.melvelio.monkey.model.bean.service.AppealDetailBean;
import com.melvelio.monkey.model.bean.service.OrdersBean;
import com.melvelio.monkey.module.main.MainActivity;
import com.melvelio.monkey.module.service.appeal.AppeaDetailActivity;
import com.melvelio.monkey.module.service.appeal.ServiceAppeaActivity;
import com.melvelio.monkey.module.service.orders.OrderRefundActivity;
import com.melvelio.monkey.module.service.orders.UpdateOrderInfoActivity;
import com.melvelio.monkey.module.service.orders.detail.views.IOrderDetailView;
import com.melvelio.monkey.module.service.orders.detail.views.OrderDetailCloseRefundStateView;
import com.melvelio.monkey.module.service.orders.detail.views.OrderDetailStepStateView;
import com.melvelio.monkey.module.service.orders.detail.views.StepStateClickListener;
import com.melvelio.monkey.module.service.pay.OrderPayActivity;
import com.melvelio.monkey.module.service.shop.dialog.ConfirmOrderDialog;
import com.melvelio.monkey.module.service.shop.dialog.ConfirmOrderListener;
import com.melvelio.monkey.utils.DialogClickListener;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.GlideUtil;
import com.melvelio.monkey.utils.MeiQiaUtil;
import com.melvelio.monkey.yuntongxun.tools.IMChatUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class OrderDetailActivity extends BaseActivity implements IOrderDetailView, StepStateClickListener {
    /**
     * Fields marked BindView are view references that ButterKnife assigns from the inflated layout
     * when the activity is bound.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_order_state_view)
    FrameLayout flOrderStateView;
    @BindView(R.id.tv_label_contract_order_detail)
    TextView tvLabelContractOrderDetail;
    @BindView(R.id.tv_user_type_order_detail)
    TextView tvUserTypeOrderDetail;
    @BindView(R.id.tv_nickname_order_detail)
    TextView tvNicknameOrderDetail;
    @BindView(R.id.tv_label_telephone_order_detail)
    TextView tvLabelTelephone;
    @BindView(R.id.tv_telephone_order_detail)
    TextView tvTelephoneOrderDetail;
    @BindView(R.id.tv_label_wechat_order_detail)
    TextView tvLabelWechat;
    @BindView(R.id.tv_wechat_order_detail)
    TextView tvWechatOrderDetail;
    @BindView(R.id.tv_contract_action_order_detail)
    TextView tvContractActionOrderDetail;
    @BindView(R.id.tv_number_order_detail)
    TextView tvNumberOrderDetail;
    @BindView(R.id.tv_create_order_detail)
    TextView tvCreateOrderDetail;
    @BindView(R.id.tv_delivery_order_detail)
    TextView tvDeliveryOrderDetail;
    @BindView(R.id.ll_service_require)
    LinearLayout llServiceRequire;
    @BindView(R.id.money_view_order_detail)
    MoneyView moneyViewOrderDetail;
    @BindView(R.id.tv_name_order_detail)
    TextView tvNameOrderDetail;
    @BindView(R.id.iv_image_order_detail)
    ImageView ivImageOrderDetail;
    @BindView(R.id.tv_service_require_order_detail)
    TextView tvServiceRequireOrderDetail;
    @BindView(R.id.rl_order_detail_info)
    LinearLayout rlOrderDetailInfo;
    @BindView(R.id.rl_pay_order_info)
    RelativeLayout rlPayOrderInfo;
    @BindView(R.id.tv_pay_order_num)
    TextView tvPayOrderNum;
    @BindView(R.id.tv_pay_order_time)
    TextView tvPayOrderTime;
    @BindView(R.id.tv_check_order_time)
    TextView tvCheckOrderTime;
    @BindView(R.id.rl_check_info_time)
    RelativeLayout rlCheckInfoTime;
    @BindView(R.id.tv_confirm_check_order_time)
    TextView tvConfirmCheckOrderTime;
    @BindView(R.id.rl_confirm_check_info_time)
    RelativeLayout rlConfirmCheckInfoTime;
    @BindView(R.id.tv_pay_money_time)
    TextView tvPayMoneyTime;
    @BindView(R.id.rl_order_info)
    RelativeLayout rlOrderInfo;
    @BindView(R.id.rl_close_time)
    RelativeLayout rlCloseTime;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.ll_result_by_complain)
    RelativeLayout llResultByComplain;
    @BindView(R.id.tv_refund_time_result_complain)
    TextView tvRefundTimeResultComplain;
    @BindView(R.id.tv_time_result_complain)
    TextView tvTimeResultComplain;
    @BindView(R.id.tv_content_result_complain)
    TextView tvContentResultComplain;
    @BindView(R.id.loadingLayout)
    LinearLayout loadingLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_label_refund_complain)
    TextView tvLabelRefundCompalin;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_load_again)
    AppCompatButton loadAgainBtn;
    private boolean isSellerOrder = true; //true代表是卖家的订单，默认
    /**
     * Starts as the Intent's PRODUCT_ORDER_STATE (0 if absent) and is then replaced by the loaded
     * bean's business state. A value below 4 selects the step view, and 21 or 22 adds the appeal
     * result section.
     */
    private int state;
    /**
     * Rebuilt by cloneDetailBean from detailBean on each load and handed to the pay and refund
     * screens. The service detail click also reads it, so it is null until the first load
     * succeeds.
     */
    private OrdersBean ordersBean;
    /**
     * Holds the last loaded detail. The chat, confirm, update and appeal handlers dereference it,
     * so they depend on a completed load.
     */
    private OrderDetailBean detailBean;
    private String businessAction;
    private OrderDetailPresenter presenter;
    private String productOrderId;
    private OrderDetailStepStateView stateView;
    private OrderDetailCloseRefundStateView closeRefundStateView;
    private CountDownTimer timer;

    /**
     * Registers with EventBus so the Subscribe handlers below receive order, list and push events.
     * onDestroy unregisters, so the two calls stay paired over the activity's life.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // Cancelling stops onTick from writing to views of a destroyed screen and stops onFinish
        // from requesting a detail after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        setSupportToolbar(toolbar);

        // Reads the extras set by the launching screen. The state only matters until the loaded
        // bean overrides it. IS_ORDER_DETAIL_USER_TYPE defaults to the seller view.
        Intent intent = getIntent();
        productOrderId = intent.getStringExtra("PRODUCT_ORDER_ID");
        state = intent.getIntExtra("PRODUCT_ORDER_STATE", 0);
        isSellerOrder = intent.getBooleanExtra("IS_ORDER_DETAIL_USER_TYPE", true);//true代表是卖家的订单，默认
        businessAction = intent.getStringExtra("BUSINESS_ACTION");

        // Turns the empty layout into a network-error panel with a retry button. When clicked, the
        // retry reads presenter, which initData assigns. It sends the request only when connected;
        // otherwise it toasts and leaves the panel up until showOrderDetailInfo hides it.
        ivEmpty.setImageResource(R.mipmap.ic_empty_net_work);
        tvEmpty.setText(R.string.net_error_tips);
        loadAgainBtn.setVisibility(View.VISIBLE);
        loadAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    presenter.getOrderDetail(productOrderId);
                } else {
                    showToast(getString(R.string.error_net_connect));
                }
            }
        });

        // Both step views are built once and swapped into flOrderStateView by showStateTopView.
        // Each reports its button presses to this activity.
        stateView = new OrderDetailStepStateView(mContext);
        stateView.setClickListener(this);
        closeRefundStateView = new OrderDetailCloseRefundStateView(mContext);//取消订单或退款 步骤视图
        closeRefundStateView.setListener(this);
    }

    @OnClick(R.id.rl_order_detail_info)
    public void onClickView() {
        // Opens the product's service detail page. ordersBean exists only after cloneDetailBean
        // has run, so this relies on a loaded detail.
        H5Common.jumpToServiceDetail(mContext, ordersBean.getProductId());
    }

    private void showStateTopView() {
        // Clearing first keeps exactly one long-lived step view in the frame on every reload. For
        // example, state 3 shows stateView, while state 5 or 21 shows closeRefundStateView.
        flOrderStateView.removeAllViews();
        if (state < 4) {
            flOrderStateView.addView(stateView);
        } else {
            flOrderStateView.addView(closeRefundStateView);
        }
    }

    private void initUserInfoView() {
        // Only buyer orders get their labels rewritten; seller orders are left untouched. Nothing
        // rewrites them back once isSellerOrder is false.
        if (!isSellerOrder) {//买家订单
            tvUserTypeOrderDetail.setText("卖家信息");
            tvLabelContractOrderDetail.setText("联系卖家");
        }
    }

    @Override
    protected void initData() {
        // The presenter is created before any request. With no network, the loading layout is
        // hidden and the error panel is shown, and its retry button issues the first request
        // later.
        presenter = new OrderDetailPresenter(this);
        if (NetworkUtil.isNetworkConnected(mContext)) {
            llEmpty.setVisibility(View.GONE);
            getProductDetail();
        } else {
            loadingLayout.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void getProductDetail() {
        presenter.getOrderDetail(productOrderId);
    }

    @OnClick(R.id.tv_contract_action_order_detail)
    public void onViewClicked() {
        // Opens a chat with the other party: the buyer for a seller order, the seller for a buyer
        // order. It takes the id, nickname and avatar from detailBean, which must already be
        // loaded.
        IMChatUtil.startChatActivity(mContext,
                isSellerOrder ? detailBean.getBuyerUserId() : detailBean.getSellerUserId(),
                isSellerOrder ? detailBean.getBuyerNickName() : detailBean.getSellerNickName(),
                isSellerOrder ? detailBean.getBuyerAvatar() : detailBean.getSellerAvatar()
        );
    }

    @Override
    public void showOrderDetailInfo(OrderDetailBean bean) {
        // The progress and loading overlays are hidden even when the bean is null. A null bean
        // leaves the rest of the screen as it was.
        dismissProgressDialog();
        loadingLayout.setVisibility(View.GONE);
        if (bean != null) {
            llEmpty.setVisibility(View.GONE);
            detailBean = bean;
            // The server's state replaces the Intent's. The seller flag only flips to false, when
            // the cached user id equals the buyer id, so a launch flagged as buyer stays a buyer
            // view.
            state = detailBean.getBusinessState();
            if (ShareCacheHelper.getUserId(mContext).equals(bean.getBuyerUserId()))
                isSellerOrder = false;//买家订单
            initUserInfoView();
            cloneDetailBean(); //将订单详情信息赋值到列表bean里面，主要用于退款和付款传参
            // Both views are updated on every load, including the one that showStateTopView will
            // not display.
            if (stateView != null) {
                stateView.setOrderState(state, isSellerOrder);
                stateView.setBusinessAction(bean.getBusinessAction());
                stateView.setOrderInfo(bean);
            }
            if (closeRefundStateView != null) {
                closeRefundStateView.setSellerOrder(isSellerOrder);//是否是卖家订单
                closeRefundStateView.setBusinessAction(bean.getBusinessAction());//设置可操作功能按钮
                closeRefundStateView.setOrderDetailBean(bean);
            }
            showStateTopView();
            // States 21 and 22 reveal the appeal result section and fetch the appeal record by
            // order id; appealDetail then fills it. Nothing here hides the section for other
            // states.
            if (state == 21 || state == 22) {
                llResultByComplain.setVisibility(View.VISIBLE);
                presenter.getDetailByBizId(productOrderId);//申诉详情
            }
            showOrderInfo(bean);

            showUserInfo(bean);

            // Null or empty requirements hide the whole block. A later load that has text shows it
            // again.
            if(TextUtils.isEmpty(bean.getRequirements())){
                llServiceRequire.setVisibility(View.GONE);
            }else{
                llServiceRequire.setVisibility(View.VISIBLE);
                tvServiceRequireOrderDetail.setText(bean.getRequirements());
            }
        }
    }

    /**
     * 将订单详情信息赋值到列表bean里面，主要用于退款和付款传参
     */
    private void cloneDetailBean() {
        ordersBean = new OrdersBean();
        // Copies only the fields that the pay and refund screens receive. Delivery days become a
        // string (7 becomes "7"), and the nickname is always the seller's, whatever the viewer's
        // role.
        ordersBean.setId(detailBean.getId());
        ordersBean.setPrice(detailBean.getPrice());
        ordersBean.setPriceUnitName(detailBean.getPriceUnitName());
        ordersBean.setStoreName(detailBean.getStoreName());
        ordersBean.setProductName(detailBean.getProductName());
        ordersBean.setDeliveryDays(detailBean.getDeliveryDays() + "");
        ordersBean.setNickName(detailBean.getSellerNickName());
        ordersBean.setCoverFileUrl(detailBean.getCoverFileUrl());
        ordersBean.setStoreId(detailBean.getStoreId());
        ordersBean.setProductId(detailBean.getProductId());
        ordersBean.setCoverFileId(detailBean.getCoverFileId());
        ordersBean.setProductTypeName(detailBean.getProductTypeName());
        ordersBean.setProductSubtypeName(detailBean.getProductSubtypeName());
    }

    /**
     * 显示订单详情用户信息
     */
    private void showUserInfo(OrderDetailBean bean) {
        // The wechat rows are reset to visible first because a previous load may have hidden them.
        // Each branch below hides them again when its value is empty.
        tvLabelWechat.setVisibility(View.VISIBLE);
        tvWechatOrderDetail.setVisibility(View.VISIBLE);
        // For a seller order, shows the buyer's nickname plus the order's link phone and wechat.
        // The phone rows are hidden when no link phone is given.
        if (isSellerOrder) {//卖家订单
            tvNicknameOrderDetail.setText(bean.getBuyerNickName());
            if (TextUtils.isEmpty(bean.getLinkMobile())) {
                tvLabelTelephone.setVisibility(View.GONE);
                tvTelephoneOrderDetail.setVisibility(View.GONE);
            } else {
                tvTelephoneOrderDetail.setText(bean.getLinkMobile());
            }
            if (!TextUtils.isEmpty(bean.getLinkWeixin())) {
                tvWechatOrderDetail.setText(bean.getLinkWeixin());
            } else {
                tvLabelWechat.setVisibility(View.GONE);
                tvWechatOrderDetail.setVisibility(View.GONE);
            }
        } else {//买家订单
            // For a buyer order, shows the seller's nickname, mobile and wechat. The phone text is
            // set even when it is empty.
            tvNicknameOrderDetail.setText(bean.getSellerNickName());
            tvTelephoneOrderDetail.setText(bean.getSellerUserMobile());
            if (TextUtils.isEmpty(bean.getSellerWechat())) {
                tvLabelWechat.setVisibility(View.GONE);
                tvWechatOrderDetail.setVisibility(View.GONE);
            } else {
                tvWechatOrderDetail.setText(bean.getSellerWechat());
            }
        }
    }

    /**
     * 显示订单信息
     */
    private void showOrderInfo(OrderDetailBean bean) {
        tvNumberOrderDetail.setText(bean.getId());
        tvCreateOrderDetail.setText(bean.getCreateTime());
        // Delivery days get the day suffix; for example, 7 becomes "7" followed by the suffix.
        tvDeliveryOrderDetail.setText(String.format("%s天", bean.getDeliveryDays() + ""));

        // Loads the cover with corners rounded by 5 dp, converted to pixels for the screen
        // density.
        GlideUtil.GlideLoadRoundedCornerImage(mContext, bean.getCoverFileUrl(), ivImageOrderDetail, ViewUtil.dip2px(mContext, 5));
        tvNameOrderDetail.setText(bean.getProductName());
        // The price is shown here with an empty unit; onActivityResult passes the unit name
        // instead.
        moneyViewOrderDetail.setText(bean.getPrice(), "");

        // All optional rows are hidden first, so a reload into a new state leaves no row from the
        // previous one. The switch then shows only the rows that the state has data for.
        rlPayOrderInfo.setVisibility(View.GONE);
        rlCheckInfoTime.setVisibility(View.GONE);
        rlConfirmCheckInfoTime.setVisibility(View.GONE);
        rlCloseTime.setVisibility(View.GONE);
        switch (bean.getBusinessState()) {
            // State 2 shows the payment number and time only.
            case 2:
                rlPayOrderInfo.setVisibility(View.VISIBLE);
                tvPayOrderNum.setText(bean.getPaymentNo());
                tvPayOrderTime.setText(bean.getPaymentTime());
                break;
            // States 3, 10, 11 and 12 show payment and add the delivery row only when a delivery
            // time exists.
            case 3:
            case 10:
            case 11:
            case 12:
                rlPayOrderInfo.setVisibility(View.VISIBLE);
                tvPayOrderNum.setText(bean.getPaymentNo());
                tvPayOrderTime.setText(bean.getPaymentTime());
                if (!TextUtils.isEmpty(bean.getDeliveryTime())) {
                    rlCheckInfoTime.setVisibility(View.VISIBLE);
                    tvCheckOrderTime.setText(bean.getDeliveryTime());
                }
                break;
            // State 5 shows only the cancel time.
            case 5:
                rlCloseTime.setVisibility(View.VISIBLE);
                tvCloseTime.setText(bean.getCancelTime());
                break;
            // State 4 shows the payment, delivery and acceptance rows plus the acceptance pay
            // time, without checking for empty values. Any state not listed, such as 21, keeps all
            // four rows hidden.
            case 4:
                rlPayOrderInfo.setVisibility(View.VISIBLE);
                tvPayOrderNum.setText(bean.getPaymentNo());
                tvPayOrderTime.setText(bean.getPaymentTime());
                rlCheckInfoTime.setVisibility(View.VISIBLE);
                tvCheckOrderTime.setText(bean.getDeliveryTime());
                rlConfirmCheckInfoTime.setVisibility(View.VISIBLE);
                tvConfirmCheckOrderTime.setText(bean.getAcceptanceTime());
                tvPayMoneyTime.setText(bean.getAcceptancePayTime());
                break;
            default:
                break;
        }
    }

    @Override
    public void confirmOrder(int action) {
        // Action 0 shows ConfirmOrderDialog with the price and days; confirming sends
        // presenter.confirmOrder with 1, and refusing does nothing. Action 3 asks the user to
        // confirm acceptance, then shows progress and calls acceptOrder. Any other action value is
        // ignored.
        if (action == 0) {
            final ConfirmOrderDialog dialog = new ConfirmOrderDialog();
            dialog.setListener(new ConfirmOrderListener() {
                @Override
                public void confirmOrder(SoldOutOrderBean orderBean) {
                    // The result arrives in confirmOrderBack.
                    presenter.confirmOrder(productOrderId, 1);//确认订单
                }

                @Override
                public void refuseOrder(SoldOutOrderBean orderBean) {
                }
            });
            dialog.showDialog(getSupportFragmentManager(), detailBean.getPrice(), detailBean.getDeliveryDays() + "");

        } else if (action == 3) {
            DialogUtil.showConfirmDialog(mContext,
                    "确认验收",
                    "请仔细验收卖家提供的服务，确认验收后平台将本次服务金额支付给卖家！",
                    "取消", "确认", new DialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // acceptOrderResult dismisses this progress dialog and reloads the
                            // detail whatever the outcome.
                            showProgressDialog();
                            presenter.acceptOrder(detailBean.getId());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    }
            );
        }
    }

    @Override
    public void updateOrder() {
        // Opens the edit screen with request code 2018. onActivityResult keys on the result code
        // (2019 or 2020), not on this request code.
        startActivityForResult(new Intent(mContext, UpdateOrderInfoActivity.class)
                .putExtra("PRODUCT_ORDER_ID", detailBean.getId())
                .putExtra("price", detailBean.getPrice())
                .putExtra("days", detailBean.getDeliveryDays() + ""), 2018);

    }

    @Override
    public void pay() {
        // Passes ordersBean, which is null before the first load.
        startActivity(new Intent(mContext, OrderPayActivity.class)
                .putExtra("ordersBean", ordersBean));
    }

    @Override
    public void submitToCheck() {
        // After confirmation, shows progress and calls submitBuyerToCheckOrder; submitOrderCheck
        // dismisses the progress dialog and handles the result.
        DialogUtil.showConfirmDialog(mContext,
                "提交验收",
                "是否已按双方协商的内容完成服务,并已将服务成果提交给买家！",
                "取消", "确认", new DialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        showProgressDialog();
                        presenter.submitBuyerToCheckOrder(detailBean.getId());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }
        );
    }

    @Override
    public void applyToRefund() {
        // Passes the same ordersBean that the pay screen receives.
        Intent intent = new Intent(mContext, OrderRefundActivity.class);
        intent.putExtra("ordersBean", ordersBean);
        startActivity(intent);
    }

    @Override
    public void callService() {
        MeiQiaUtil.startActivity(mContext);
    }

    @Override
    public void confirmOrderBack(boolean success) {
        // On success, posts UpdateOrderState with code 1. This activity is also subscribed to that
        // event, so the post reaches onUpdateOrderState here too, and the detail is requested
        // there as well as on the reload below. On failure, only the reload runs.
        dismissProgressDialog();
        if (success) {
            EventBus.getDefault().post(new PubEvent.UpdateOrderState(1, "待买家付款"));//成功后通知其他界面更新订单状态
        }
        getProductDetail();
    }

    @Override
    public void submitOrderCheck(boolean success) {
        dismissProgressDialog();
        // Same pattern as confirmOrderBack, but with state code 3.
        if (success) {
            EventBus.getDefault().post(new PubEvent.UpdateOrderState(3, "待买家验收"));//成功后通知其他界面更新订单状态
        }
        getProductDetail();
    }

    @Override
    public void acceptOrderResult(boolean success) {
        // Posts no event, unlike the other two result callbacks; the reload alone picks up the new
        // state.
        dismissProgressDialog();
        getProductDetail();
    }

    @Override
    public void appealDetail(AppealDetailBean bean) {
        // Called for states 21 and 22 after getDetailByBizId. The update time is formatted as
        // year.month.day hour:minute. The refund time, taken from detailBean, is shown only for
        // 21, and 22 hides it. The remark fills the result text.
        tvTimeResultComplain.setText(DateUtil.formatDateTime(bean.getUpdateTime(),
                "yyyy.MM.dd HH:mm"));
        if (state == 21) {
            tvLabelRefundCompalin.setVisibility(View.VISIBLE);
            tvRefundTimeResultComplain.setVisibility(View.VISIBLE);
            tvRefundTimeResultComplain.setText(detailBean.getRefundTime());
        } else {
            tvLabelRefundCompalin.setVisibility(View.GONE);
            tvRefundTimeResultComplain.setVisibility(View.GONE);
        }
        tvContentResultComplain.setText(bean.getRemark());
    }

    @Override
    public void backToMainPage() {
        // Posts FindMainTab with the values 3 and 3, then passes this class and MainActivity to
        // ActivityUtil for the navigation.
        EventBus.getDefault().post(new PubEvent.FindMainTab(3, 3));
        ActivityUtil.getInstance().
                intentAndFinishOtherActivity(OrderDetailActivity.class, MainActivity.class);
    }

    @Override
    public void applyComplain() {
        // The appeal screen receives the order id as productOrderId. showComplainDetail sends the
        // same id as bizId, with type 1.
        startActivity(new Intent(mContext, ServiceAppeaActivity.class)
                .putExtra("productOrderId", productOrderId));
    }

    @Override
    public void callServicePhone() {
        // Requests CALL_PHONE through RxPermissions. If granted, opens the dialer with the contact
        // phone cached by ShareCacheHelper. If denied, or if the request errors, it toasts and
        // opens this app's system settings page; both failure paths run the same steps.
        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent("android.intent.action.DIAL",
                                    Uri.parse("tel:" + ShareCacheHelper.getContactPhone(mContext)));
                            startActivity(intent);
                        } else {
                            showToast("请到设置中开启通话权限");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivity(intent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showToast("请到设置中开启通话权限");
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        startActivity(intent);
                    }
                });
    }

    /**
     * 查看申诉投诉详情
     */
    @Override
    public void showComplainDetail() {
        startActivity(new Intent(mContext, AppeaDetailActivity.class)
                .putExtra("bizId", productOrderId)
                .putExtra("type", 1));
    }

    @Override
    public void showRefundCountDownTimer(final TextView countDownTimerView, long time) {
        // Cancelling comes first, so a call with time 0 also stops a running countdown instead of
        // only hiding the view.
        if (timer != null) {
            timer.cancel();
        }
        // time is the remaining milliseconds. 0 hides the view and starts no timer.
        if (time == 0) {
            countDownTimerView.setVisibility(View.GONE);
        } else {
            // The timer ticks once a minute, so the text changes at most once per minute. The
            // field keeps only the last timer; an earlier timer is cancelled before a new call
            // replaces it, and the latest one is cancelled in onDestroy.
            timer = new CountDownTimer(time, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Over a day, shows days, hours and minutes, dropping the seconds. Example
                    // with 90,061,000 ms: minutes 1501, day 1, hour 61/60 = 1, minute 1501 - 1500
                    // = 1.
                    if (millisUntilFinished > 24 * 3600 * 1000) {
                        int minutes = (int) (millisUntilFinished / (60 * 1000));
                        int day = minutes / (24 * 60);
                        int hour = (minutes % (24 * 60)) / 60;
                        int minute = minutes - ((day * 24 * 60) + (hour * 60));
                        countDownTimerView.setText(String.format("还剩%s天%s小时%s分", day, hour, minute));
                    } else if (millisUntilFinished > 3600 * 1000) {
                        int minutes = (int) (millisUntilFinished / (60 * 1000));
                        int hour = minutes / 60;
                        int minute = minutes % 60;
                        countDownTimerView.setText(String.format("还剩%s小时%s分", hour, minute));
                    } else {
                        // An hour or less shows whole minutes only. Under one minute the view is
                        // hidden instead of showing zero; for example, 45,000 ms gives minutes 0
                        // and hides it.
                        int minutes = (int) (millisUntilFinished / (60 * 1000));
                        if (minutes == 0 || millisUntilFinished < 60 * 1000) {
                            countDownTimerView.setVisibility(View.GONE);
                        } else {
                            countDownTimerView.setText(String.format("还剩%s分", minutes));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // When the deadline passes, reloads the detail to pick up the order's current
                    // state.
                    getProductDetail();
                }
            };
            timer.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Branches on resultCode, not requestCode. 2019 carries the new price and days, shows them
        // at once with detailBean's unit name, then reloads. 2020 only reloads. Any other result,
        // including a cancel, changes nothing.
        switch (resultCode) {
            case 2019:
                String unitPrice = intent.getStringExtra("price");
                String days = intent.getStringExtra("days");
                tvDeliveryOrderDetail.setText(String.format("%s天", days));
                moneyViewOrderDetail.setText(unitPrice, detailBean.getPriceUnitName());
                getProductDetail();
                break;
            case 2020:
                getProductDetail();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 接收来自通知消息更新订单详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundOrderEvent(PubEvent.UpdateOrderList event) {
        // Acts only when closeRefundStateView is null. In that case it builds one with the current
        // seller flag, makes it the frame's only child and requests the detail. onPayResultEvent
        // takes the same event type and reloads regardless.
        if(closeRefundStateView == null){
            flOrderStateView.removeAllViews();
            closeRefundStateView = new OrderDetailCloseRefundStateView(mContext);//取消订单或退款 步骤视图
            closeRefundStateView.setSellerOrder(isSellerOrder);//是否是卖家订单
            flOrderStateView.addView(closeRefundStateView);
            presenter.getOrderDetail(productOrderId);
        }
    }

    /**
     * 收到订单状态更新的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrderState(PubEvent.UpdateOrderState event) {
        // This activity's own confirmOrderBack and submitOrderCheck also post this event. The
        // event's content is not read; it only triggers a reload.
        getProductDetail();
    }

    /**
     * 收到订单列表更新的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PubEvent.UpdateOrderList event) {
        // Uses the same event type as onRefundOrderEvent, so each post reaches both handlers.
        getProductDetail();
    }


    /**
     * 收到订单相关推送消息时刷新订单详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushNoticeEvent(PubEvent.PushNoticeEvent event) {
        // The listed push types reload the detail, and any other type is ignored.
        switch(event.pushType){
            case "push_040":
            case "push_041":
            case "push_042":
            case "push_043":
            case "push_044":
            case "push_045":
            case "push_046":
            case "push_047":
            case "push_048":
            case "push_049":
            case "push_050":
            case "push_064":
            case "push_066":
                getProductDetail();
                break;
        }
    }

}
