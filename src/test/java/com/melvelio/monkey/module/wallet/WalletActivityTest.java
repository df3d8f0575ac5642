/*
 * Takes an order through to completion so the seller's wallet holds a balance. It then withdraws
 * part of it through WithdrawActivity and the numeric code pad. A wrong code keeps the pad open,
 * while the correct one finishes the withdrawal and shows the result screen. The balance then
 * drops from 480.00 to 380.00 in the wallet list and on the server. The second test uses an
 * account with nothing in it and checks the minimum and maximum amount refusals, and that no SMS
 * code is sent.
 */
package com.melvelio.monkey.module.wallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.monkey.R;
import com.melvelio.monkey.module.service.orders.OrderListFragmentTest.Order;
import com.melvelio.monkey.module.wallet.withdraw.WithdrawActivity;
import com.melvelio.monkey.module.wallet.withdraw.WithdrawResultActivity;
import com.melvelio.monkey.testing.ApiServerRule;
import com.melvelio.monkey.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.apiserver.ApiServer;

import static com.melvelio.monkey.testing.ApiServerRule.waitFor;
import static com.melvelio.monkey.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wallet: the balance the platform paid for a sold service, and withdrawing it to Alipay with
 * the SMS code typed on the code pad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletActivityTest {
    /**
     * A fresh server per test, so balances start from zero.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withdrawsPartOfTheBalanceWithTheSmsCode() throws Exception {
        // Order comes from OrderListFragmentTest and sets up a seller, a buyer and an order
        // between them.
        Order order = new Order(server);
        // Each step calls the named order action as the given account. The null-actor "__paid"
        // step sits between the seller's confirm and deliver, and the buyer's accept completes the
        // order.
        order.by(order.seller, "confirmProductOrder", "&state=1").by(null, "__paid", "")
                .by(order.seller, "deliverProductOrder", "").by(order.buyer, "acceptProductOrder", "");
        // The wallet is viewed as the seller, who receives the service income.
        server.use(order.seller);
        WalletActivity wallet = Screens.start(WalletActivity.class);
        // The wallet list shows the single income record once loaded.
        waitFor(() -> rows(wallet) == 1);
        assertEquals("480.00", text(wallet.findViewById(R.id.balanceTv)));
        // Record 0 is the income for the sold service, for 480.00.
        assertRow(wallet, 0, "服务收入：App开发", "480.00");
        Screens.screenshot(wallet, "wallet");

        click(wallet.findViewById(R.id.withdrawBtn));
        WithdrawActivity withdraw = (WithdrawActivity) Screens.next(wallet);
        // The line shows the remaining withdrawals for the day, here 3.
        assertEquals("今日还可提现3次，预计1个工作日到账（平台承担手续费）", text(withdraw.findViewById(R.id.timesTv)));
        // The "all" link fills in the whole balance, 480.00, before a smaller amount of 100 is
        // typed over it.
        click(withdraw.findViewById(R.id.allTv));
        assertEquals("480.00", text(withdraw.findViewById(R.id.amountEdit)));
        ((TextView) withdraw.findViewById(R.id.amountEdit)).setText("100");
        ((TextView) withdraw.findViewById(R.id.zfbEdit)).setText("wang@example.com");
        ((TextView) withdraw.findViewById(R.id.nameEdit)).setText("王小二");
        Screens.screenshot(withdraw, "withdraw");
        // Committing a valid form shows the code pad as a plain Dialog, so the test waits for the
        // latest dialog to be showing.
        click(withdraw.findViewById(R.id.commitBtn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pad = ShadowDialog.getLatestDialog();
        // The code is read for the seller's phone, which the profile request returns.
        String phone = server.post("user/userAuth/getUserBaseInfo", "").getJSONObject("data").getString("userMobile");
        String code = ApiServer.smsCode(phone);

        // Types a four-digit code that cannot match: "1111" when the real code is "0000", else
        // "0000".
        type(pad, "0000".equals(code) ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast, the pad stays up and the balance is unchanged, so nothing was
        // withdrawn.
        assertTrue(pad.isShowing());
        assertEquals("480.00", text(wallet.findViewById(R.id.balanceTv)));
        // Four presses of the delete key clear the four wrong digits.
        for (int i = 0; i < 4; i++) {
            type(pad, "删");
        }
        // Enters all but the last digit so the screenshot shows a half-filled pad. Typing the rest
        // completes the code, and the withdrawal then goes through.
        type(pad, code.substring(0, 3));
        Screens.screenshot(pad.getWindow().getDecorView(), "withdraw_code");
        type(pad, code.substring(3));
        // Success closes both WithdrawActivity and the pad, and starts WithdrawResultActivity.
        waitFor(withdraw::isFinishing);
        assertFalse(pad.isShowing());
        WithdrawResultActivity result = (WithdrawResultActivity) Screens.next(withdraw);
        Screens.screenshot(result, "withdraw_result");
        click(result.findViewById(R.id.finishBtn));
        assertTrue(result.isFinishing());

        // The wallet below reloads to two records, with the newest, the withdrawal of -100.00, at
        // position 0.
        waitFor(() -> rows(wallet) == 2);
        // 480.00 less the 100 withdrawn gives 380.00, shown in the wallet and held by the server.
        assertEquals("380.00", text(wallet.findViewById(R.id.balanceTv)));
        assertRow(wallet, 0, "提现到支付宝", "-100.00");
        assertEquals("380.00", server.post("user/userAuth/getUserBaseInfo", "").getJSONObject("data").getString("balance"));
    }

    /**
     * No native graphics needed, as nothing is captured.
     */
    @Test
    public void refusesAmountsBelowTheMinimumOrAboveTheBalance() throws Exception {
        // This account has earned nothing, so its balance is 0.00.
        server.signIn("13900001801", "abc12345");
        WalletActivity wallet = Screens.start(WalletActivity.class);
        // The withdraw button is enabled only after the wallet has loaded, so the test waits
        // before tapping it.
        waitFor(() -> wallet.findViewById(R.id.withdrawBtn).isEnabled());
        assertEquals("0.00", text(wallet.findViewById(R.id.balanceTv)));
        click(wallet.findViewById(R.id.withdrawBtn));
        WithdrawActivity withdraw = (WithdrawActivity) Screens.next(wallet);
        TextView amount = withdraw.findViewById(R.id.amountEdit);
        // 5 is below the 10.00 minimum and is refused with a toast before any request.
        amount.setText("5");
        click(withdraw.findViewById(R.id.commitBtn));
        assertEquals("最低提现金额为：10.00元", ShadowToast.getTextOfLatestToast());
        // 20 passes the minimum but exceeds the 0.00 balance, so it is refused too.
        amount.setText("20");
        click(withdraw.findViewById(R.id.commitBtn));
        assertEquals("您的最高提现金额为：0.00元", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the code step, so the server holds no SMS code for this phone.
        assertEquals(null, ApiServer.smsCode("13900001801"));
    }

    /** Presses the code pad's keys: digits, or 删 for 删除. */
    private static void type(Dialog pad, String keys) {
        // The keyboard is a group of rows, each holding three keys.
        ViewGroup keyboard = pad.findViewById(R.id.keyboardView);
        for (char key : keys.toCharArray()) {
            // Maps a key to its grid index: '1' to '9' give 0 to 8, '0' gives 10 and the delete
            // key gives 11. The cell at index 9 is never pressed.
            int i = key == '删' ? 11 : key == '0' ? 10 : key - '1';
            // The index picks the row and the column: '5' is index 4, so row 1, column 1; '0' is
            // index 10, so row 3, column 1; delete is index 11, so row 3, column 2.
            click(((ViewGroup) keyboard.getChildAt(i / 3)).getChildAt(i % 3));
        }
    }

    /**
     * Idles before counting, so the size reflects the adapter's latest data when waitFor polls it.
     */
    private static int rows(WalletActivity wallet) {
        Screens.idle();
        return ((BaseQuickAdapter<?, ?>) wallet.getBaseRecyclerView().getAdapter()).getData().size();
    }

    /** The record at the position, below the balance header. */
    private static void assertRow(WalletActivity wallet, int position, String info, String fee) {
        // The header takes adapter position 0, so record 0 is the view holder at adapter position
        // 1.
        RecyclerView.ViewHolder row = wallet.getBaseRecyclerView().findViewHolderForAdapterPosition(position + 1);
        assertEquals(info, text(row.itemView.findViewById(R.id.productInfoTv)));
        assertEquals(fee, text(row.itemView.findViewById(R.id.totalFeeTv)));
    }

    /**
     * Casts to TextView; the EditText fields read here are TextViews too.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
