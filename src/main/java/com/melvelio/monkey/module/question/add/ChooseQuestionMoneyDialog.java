/*
 * Bottom dialog that lets the user choose a question reward, either from preset amounts read from
 * the "qa_reward_amount" dictionary or, when that dictionary offers it, as a typed custom amount.
 * moneyAdapter must exist before onResume, which dereferences it; setListener creates it, and
 * setDatas fills the shared moneys list and picks the first selection. currentCheckPosition,
 * isCustomMoney and the custom checkbox together track which mode is active. The confirm button
 * reports either a preset index and its value or the custom text through ChooseMoneyListener.
 */
package com.melvelio.monkey.module.question.add;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.NumberParseUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseDialogFragment;
import com.melvelio.monkey.db.query.DictQuery;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.utils.DecimalTextWatch;

import java.util.ArrayList;
import java.util.List;

public class ChooseQuestionMoneyDialog extends BaseDialogFragment {
    @BindView(R.id.recycler_view_question_money_dialog)
    RecyclerView recyclerViewQuestionMoneyDialog;
    @BindView(R.id.et_custom_money)
    EditText etCustomMoney;
    @BindView(R.id.ctv_money_custom)
    CheckedTextView ctvMoneyCustom;
    @BindView(R.id.rl_custom_money)
    RelativeLayout rlCustomMoney;
    Unbinder unbinder;
    /**
     * The adapter shares this list by reference, so setDatas refills it in place and the adapter
     * shows the new items on its next notify.
     */
    private List<String> moneys = new ArrayList<>();
    private DialogMoneyChooseAdapter moneyAdapter;
    /**
     * Index into moneys of the selected preset, or -1 when no preset is selected (custom mode, or
     * nothing chosen).
     */
    private int currentCheckPosition = -1;
    private ChooseMoneyListener listener;
    private Context mContext;
    /**
     * Whether the dictionary already had a "0" entry. When it did not, setDatas adds one at the
     * front.
     */
    boolean hasZero = false;
    /**
     * Set when the dictionary contains a "#" entry. That entry is not shown as an amount; it turns
     * on the custom-amount option instead.
     */
    boolean hasCustom = false;
    private String money;
    /**
     * True while the current amount matches no preset, and onResume uses it to choose custom mode.
     * It starts as true, so an amount with no match opens with the custom field filled.
     */
    private boolean isCustomMoney = true;

    public void setListener(ChooseMoneyListener listener, Context context) {
        this.listener = listener;
        this.mContext = context;
        // The adapter holds the moneys list itself, so later changes to moneys show up without
        // creating a new adapter.
        moneyAdapter = new DialogMoneyChooseAdapter(moneys, context);
        moneyAdapter.setCurrentCheckPosition(currentCheckPosition);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutParamsWidth() {
        return ViewUtil.getDisplayWidth(getActivity());
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        recyclerViewQuestionMoneyDialog.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewQuestionMoneyDialog.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Example: adapter position 3 becomes 4, and 4 % 4 == 0 marks the last of the four
                // columns, which gets no right spacing. Positions 0 to 2 get 15dp of right and
                // bottom spacing.
                int itemPosition = parent.getChildAdapterPosition(view) + 1;//使下标从1开始
                if (itemPosition % 4 != 0) {
                    outRect.right = ViewUtil.dip2px(getActivity(), 15);
                    outRect.bottom = ViewUtil.dip2px(getActivity(), 15);
                } else {
                    outRect.right = 0;
                }
            }
        });
        recyclerViewQuestionMoneyDialog.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a preset leaves custom mode visually: the checkbox is cleared and the
                // input is hidden, but its text is kept.
                moneyAdapter.setCurrentCheckPosition(position);
                currentCheckPosition = position;
                ctvMoneyCustom.setChecked(false);
                rlCustomMoney.setVisibility(View.INVISIBLE);
            }
        });
        if (hasCustom) {
            ctvMoneyCustom.setVisibility(View.VISIBLE);
            if (ctvMoneyCustom.isChecked()) {
                rlCustomMoney.setVisibility(View.VISIBLE);
            }
            // The watcher is attached only when the custom option exists, with 2 and 9999.99 as
            // its limits.
            etCustomMoney.addTextChangedListener(new DecimalTextWatch(etCustomMoney, 2, 9999.99));
        }
        ctvMoneyCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping while already checked only shows the field again. The checkbox is never
                // unchecked here, only when a preset is picked or the dialog is closed.
                if (ctvMoneyCustom.isChecked()) {
                    rlCustomMoney.setVisibility(View.VISIBLE);
                } else {
                    // Switching to custom drops the preset selection, so confirm takes the custom
                    // branch.
                    currentCheckPosition = -1;
                    moneyAdapter.setCurrentCheckPosition(currentCheckPosition);
                    ctvMoneyCustom.setChecked(true);
                    rlCustomMoney.setVisibility(View.VISIBLE);
                    // Clears the field only when the dialog opened on a preset amount.
                    if (!isCustomMoney) {
                        etCustomMoney.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Runs the same mode setup as onResume, so the views match isCustomMoney right after
        // creation.
        onResume();
    }

    /**
     * Rebuilds moneys from the dictionary, appends it to the caller's currentMoney, and selects
     * the preset equal to money. Example: with values "5", "10", "#" and money "10", moneys
     * becomes [5, 10] and "10" matches at index 1, which clears isCustomMoney. "#" sets hasCustom,
     * then "0" is added at the front, giving [0, 5, 10], and the index moves to 2.
     */
    public void setDatas(List<String> currentMoney, String money) {
        this.money = money;
        // Amounts are compared as doubles, so "10" and "10.00" match each other.
        double currentMoneyDouble = NumberParseUtil.parseStringToDouble(money, 0.0d);
        List<DictsBean> dictsBeans = DictQuery.queryDict("qa_reward_amount");
        moneys.clear();
        for (DictsBean bean : dictsBeans) {
            if (bean.getDictValue().equals("0")) {
                hasZero = true;
            }
            if (!bean.getDictValue().equals("#")) {
                moneys.add(bean.getDictValue());
                double aDouble = NumberParseUtil.parseStringToDouble(bean.getDictValue(), 0.0d);
                if (aDouble == currentMoneyDouble) {
                    isCustomMoney = false;
                    currentCheckPosition = moneys.size() - 1;
                }
            } else {
                hasCustom = true;
            }
        }
        if (!hasZero) {
            moneys.add(0, "0");
            // With no match, the added "0" at index 0 is selected, and money "0.00" also maps to
            // index 0. Any other match moves up by one because of the inserted item.
            currentCheckPosition = currentCheckPosition == -1 ? 0 : money.equals("0.00") ? 0 : currentCheckPosition + 1;
        }
        currentMoney.addAll(moneys);
        // When setListener never ran, the adapter is created here and attached directly, which
        // needs the recycler view to be bound already.
        if (moneyAdapter == null) {
            moneyAdapter = new DialogMoneyChooseAdapter(moneys, mContext);
            moneyAdapter.setCurrentCheckPosition(currentCheckPosition);
            recyclerViewQuestionMoneyDialog.setAdapter(moneyAdapter);
        } else {
            moneyAdapter.setCurrentCheckPosition(currentCheckPosition);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_choose_question_money;
    }

    @Override
    public int getWindowAnimationId() {
        return R.style.dialog_bottom;
    }

    @OnClick({R.id.iv_close_question_money_dialog, R.id.btn_confirm_question_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_question_money_dialog:
                // Closing resets to custom mode without telling the listener, so the next onResume
                // refills the field from money.
                currentCheckPosition = -1;
                isCustomMoney = true;
                ctvMoneyCustom.setChecked(false);
                dismiss();
                break;
            case R.id.btn_confirm_question_money:
                // A preset selection takes priority over any custom text.
                if (currentCheckPosition != -1) {
                    dismiss();
                    listener.onCheckPosition(currentCheckPosition, moneys.get(currentCheckPosition));
                } else if (ctvMoneyCustom.isChecked()) {
                    // An empty field and any value below 1 both show the same toast and keep the
                    // dialog open.
                    if (TextUtils.isEmpty(etCustomMoney.getText().toString())) {
                        ToastUtil.showMessage("悬赏金额最低1元");
                        return;
                    }
                    if (NumberParseUtil.parseStringToDouble(etCustomMoney.getText().toString(), 0.0d) < 1) {
                        ToastUtil.showMessage("悬赏金额最低1元");
                    } else {
                        dismiss();
                        // A custom amount is reported with the adapter's item count as its
                        // position, one past the last preset index. With presets [0, 5, 10] the
                        // position is 3.
                        listener.onCheckPosition(moneyAdapter.getItemCount(), "" + etCustomMoney.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Custom mode clears the preset highlight, shows the input filled with money and checks
        // the custom box. Preset mode empties the input and hides it.
        if (isCustomMoney) {
            currentCheckPosition = -1;
            moneyAdapter.setCurrentCheckPosition(currentCheckPosition);
            rlCustomMoney.setVisibility(View.VISIBLE);
            etCustomMoney.setText(money);
            ctvMoneyCustom.setChecked(true);
        } else {
            ctvMoneyCustom.setChecked(false);
            etCustomMoney.setText("");
            rlCustomMoney.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * position is an index into the preset list, or the preset count when the amount is custom.
     */
    public interface ChooseMoneyListener {
        void onCheckPosition(int position, String money);
    }
}
