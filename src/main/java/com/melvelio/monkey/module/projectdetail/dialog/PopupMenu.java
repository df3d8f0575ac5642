/*
 * A dropdown popup of project actions whose rows are shown or hidden according to string state
 * codes and the viewer's role. The constructor inflates and binds the layout. isSeller must be set
 * before showMenu or showRefundState, because both read it. Both methods only change visibility,
 * and each touches only the rows its branch names, so the result depends on call order and on
 * whatever earlier calls left. A click on any bound action dismisses the popup and forwards the
 * tapped view's id to the listener.
 */
package com.melvelio.monkey.module.projectdetail.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvelio.commonlibrary.utils.LogUtil;
import com.melvelio.monkey.R;

public class PopupMenu extends PopupWindow {

    @BindView(R.id.ll_share_project) LinearLayout llShareProject;
    @BindView(R.id.ll_project_check_menu) LinearLayout llProjectCheckMenu;
    @BindView(R.id.rl_check_record) RelativeLayout tvCheckRecord;
    @BindView(R.id.rl_require_appeal) RelativeLayout tvRequireAppeal;
    @BindView(R.id.rl_require_refund) RelativeLayout rlRequireRefund;
    @BindView(R.id.rl_refund_detail) RelativeLayout rlRefundDetail;
    @BindView(R.id.rl_appeal_detail) RelativeLayout rlAppealDetail;
    @BindView(R.id.tv_result_refund_complain) TextView tvResultRefund;
    @BindView(R.id.tv_look_contract) TextView tvLookContract;
    private ProjectMenuClickedListener listener;
    /**
     * Read by branches of both show methods; false until setSeller is called.
     */
    private boolean isSeller;
    private String projectState;

    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    public void setListener(ProjectMenuClickedListener listener) {
        this.listener = listener;
    }

    public PopupMenu(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_menu_project_detail, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A PopupWindow acts on outside touches only when it has a background, so together with
        // setOutsideTouchable(true) a tap outside the menu closes it.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void showMenu(String projectState) {
        // Each call starts from the same base, with the check menu shown and the share row hidden;
        // no other row is reset here.
        llProjectCheckMenu.setVisibility(View.VISIBLE);
        llShareProject.setVisibility(View.GONE);
        // projectState must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (projectState) {
            // States 3 and 6 keep the base layout, with only the check menu showing.
            case "3":
                llShareProject.setVisibility(View.GONE);
                break;
            case "6":
                llShareProject.setVisibility(View.GONE);
                break;
            // Example: state "2" or "7" swaps to the share row and hides the check menu, the same
            // result that any unlisted code gets through default.
            case "2":
            case "7":
                llShareProject.setVisibility(View.VISIBLE);
                llProjectCheckMenu.setVisibility(View.GONE);
                break;
            // The refund-request row appears only for sellers, and the record and appeal rows are
            // hidden for everyone.
            case "8":
                if (isSeller) {
                    rlRequireRefund.setVisibility(View.VISIBLE);
                } else {
                    rlRequireRefund.setVisibility(View.GONE);
                }
                tvCheckRecord.setVisibility(View.GONE);
                tvRequireAppeal.setVisibility(View.GONE);
                break;
            case "10":
                tvCheckRecord.setVisibility(View.GONE);
                tvRequireAppeal.setVisibility(View.GONE);
                if (isSeller) {
                    rlRequireRefund.setVisibility(View.VISIBLE);
                } else {
                    rlRequireRefund.setVisibility(View.GONE);
                }
                //雇主不同意补偿 客户经理邀请雇主仲裁
                break;
            // Unlike state 10, state 14 shows the record row and leaves the appeal row as it was.
            case "14":
                tvCheckRecord.setVisibility(View.VISIBLE);
                if (isSeller) {
                    rlRequireRefund.setVisibility(View.VISIBLE);
                } else {
                    rlRequireRefund.setVisibility(View.GONE);
                }
                //交付中 显示查看 申诉
                break;
            case "11":
                tvCheckRecord.setVisibility(View.VISIBLE);
                //待结算 显示查看申诉
                tvRequireAppeal.setVisibility(View.GONE);
                break;
            // Shows the refund-detail row for both roles.
            case "20":
                //请求赔偿
                rlRefundDetail.setVisibility(View.VISIBLE);
                tvCheckRecord.setVisibility(View.GONE);
                tvRequireAppeal.setVisibility(View.GONE);
                break;
            case "30":
            case "32":
                rlAppealDetail.setVisibility(View.VISIBLE);
                break;
            // Sellers see appeal detail with the record, contract and result rows hidden. Other
            // viewers get the check menu, with the result row shown and the contract row hidden.
            case "33":
                //已赔偿
                if (isSeller) {
                    rlAppealDetail.setVisibility(View.VISIBLE);
                    tvCheckRecord.setVisibility(View.GONE);
                    tvLookContract.setVisibility(View.GONE);
                    tvResultRefund.setVisibility(View.GONE);
                } else {
                    llShareProject.setVisibility(View.GONE);
                    llProjectCheckMenu.setVisibility(View.VISIBLE);
                    tvResultRefund.setVisibility(View.VISIBLE);
                    tvLookContract.setVisibility(View.GONE);
                }
                break;
            // Unlisted codes, such as "1", show only the share row.
            default:
                llShareProject.setVisibility(View.VISIBLE);
                llProjectCheckMenu.setVisibility(View.GONE);
                break;
        }
    }

    public void showRefundState(String refundState, String projectState) {
        // The contract row is shown first so every refund state starts with it visible; only the
        // "33" branch hides it again.
        tvLookContract.setVisibility(View.VISIBLE);
        // refundState must be non-null. Branches 20, 22, 30 and 32 also call equals on
        // projectState, so it must be non-null as well. For "31" and unknown codes, every row
        // except the contract row stays as it was.
        switch (refundState) {
            case "20":
                // The project-state check after this block runs for both roles and comes last, so
                // states 10 and 14 show the record row again even after the seller branch hid it.
                if (isSeller) {
                    rlRequireRefund.setVisibility(View.GONE);
                    rlRefundDetail.setVisibility(View.VISIBLE);
                    tvCheckRecord.setVisibility(View.GONE);
                    tvRequireAppeal.setVisibility(View.GONE);
                }
                //已申请赔偿
                if (projectState.equals("10") || projectState.equals("14")) {
                    tvCheckRecord.setVisibility(View.VISIBLE);
                }
                break;
            case "22":
                rlRequireRefund.setVisibility(View.GONE);
                rlRefundDetail.setVisibility(View.VISIBLE);
                tvCheckRecord.setVisibility(View.GONE);
                rlAppealDetail.setVisibility(View.GONE);
                // The appeal-request row is offered only to sellers.
                tvRequireAppeal.setVisibility(isSeller ? View.VISIBLE : View.GONE);
                if (projectState.equals("10") || projectState.equals("14")) {
                    tvCheckRecord.setVisibility(View.VISIBLE);
                }
                break;
            case "31":
                break;
            case "30":
            case "32":
                rlAppealDetail.setVisibility(View.VISIBLE);
                tvRequireAppeal.setVisibility(View.GONE);
                rlRefundDetail.setVisibility(View.GONE);
                if (projectState.equals("10") || projectState.equals("14")) {
                    tvCheckRecord.setVisibility(View.VISIBLE);
                }
                break;
            case "33":
                //已拒绝赔偿
                if (isSeller) {
                    rlAppealDetail.setVisibility(View.VISIBLE);
                    tvCheckRecord.setVisibility(View.GONE);
                    tvLookContract.setVisibility(View.GONE);
                    tvResultRefund.setVisibility(View.GONE);
                } else {
                    llShareProject.setVisibility(View.GONE);
                    llProjectCheckMenu.setVisibility(View.VISIBLE);
                    tvResultRefund.setVisibility(View.VISIBLE);
                    tvLookContract.setVisibility(View.GONE);
                }
                break;
            case "23":
                //申诉
                rlAppealDetail.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({
            R.id.tv_menu_share, R.id.tv_require_appeal, R.id.rl_appeal_detail, R.id.rl_require_refund,
            R.id.rl_refund_detail, R.id.tv_result_refund_complain, R.id.tv_check_record, R.id.tv_appeal_record,
            R.id.tv_look_contract, R.id.tv_close_project
    })
    public void onViewClicked(View view) {
        // Without a listener the click is logged and ignored, and the popup stays open.
        if (listener == null) {
            LogUtil.e("menuClickListener cannot null");
            return;
        }
        // Dismissing first means the listener runs with the popup already closed; it receives the
        // clicked view's resource id, for example R.id.tv_close_project.
        dismiss();
        listener.onMenuClicked(view.getId());
    }

    /**
     * type carries the resource id of the tapped menu entry.
     */
    public interface ProjectMenuClickedListener {
        void onMenuClicked(int type);
    }
}
