/*
 * Drives RechargeActivity: the amount field and its preset button, the WeChat and Alipay outcomes,
 * and the paged recharge history. Amounts above 10000 are clipped to 10000 as they are typed,
 * decimals included. The history is seeded through topUp, which credits each order with a server
 * payment notice.
 */
package com.rennevel.smarkparking.wallet;

import static com.rennevel.smarkparking.wallet.Wallet.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.PaySuccessActivity;
import com.rennevel.smarkparking.activities.RechargeActivity;
import com.rennevel.smarkparking.activities.RechargeHistoryActivity;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.BackendServer;
import server.TestBackend;

/** Job 3: recharging the wallet and its history. */
@RunWith(AppTestRunner.class)
public class RechargeTest {
    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
    }

    /**
     * Clears the Alipay paid flag that the first test sets, so it cannot leak into later tests.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void rechargeThroughProviders() throws Exception {
        logIn(server, "13700032001");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = (EditText) recharge.findViewById(R.id.editMoney);
        recharge.findViewById(R.id.bt_100).performClick();
        assertEquals("100", amount.getText().toString());
        // 20000 is over the cap, so the field keeps 10000.
        amount.setText("20000");
        assertEquals("10000", amount.getText().toString());

        // WeChat (the default) is cancelled in its stand-in: no money arrives
        tap(recharge, R.id.btnStartPay);
        assertTrue(next(WXPayEntryActivity.class).get().isFinishing());
        waitForToast("支付失败\u05a7");
        // A cancelled WeChat payment leaves the recharge screen open for another try.
        assertFalse(recharge.isFinishing());

        // a typed amount paid with Alipay (paid, set by this test)
        amount.setText("66");
        recharge.findViewById(R.id.paySelectrl2).performClick();
        PayTask.setPaidForTest(true);
        tap(recharge, R.id.btnStartPay);
        PaySuccessActivity done = next(PaySuccessActivity.class).get();
        assertEquals("充值", text(done, R.id.txt_tittle_center));
        assertEquals("充值成功", text(done, R.id.TvSuces));
        // The success screen follows the provider's answer; unlike topUp, this test sends the
        // server no payment notice, so the balance stays at 0.
        assertEquals(0.0, server.balance("13700032001"), 0.001);
    }

    @Test
    public void decimalAmountAboveCap() throws Exception {
        logIn(server, "13700032002");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = (EditText) recharge.findViewById(R.id.editMoney);
        amount.setText("10000.5");
        assertEquals("10000", amount.getText().toString());
    }

    @Test
    public void historyPages() throws Exception {
        logIn(server, "13700032002");
        // Twenty-one orders of 1 to 21, each credited through a notice: one more than the first
        // page holds.
        for (int i = 1; i <= 21; i++) topUp(server, String.valueOf(i));
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tap(recharge, R.id.btn_tittle_text);
        RechargeHistoryActivity history = next(RechargeHistoryActivity.class).get();
        ListView list = (ListView) history.findViewById(R.id.mListView);
        // The adapter counts two rows beyond the 20 records. Position 0 comes before them, so the
        // newest record, 21, is at 1, and the load-more row follows at 21.
        waitFor(() -> list.getAdapter().getCount() == 20 + 2);
        View newest = list.getAdapter().getView(1, null, list);
        assertEquals("充值金额：21.0元", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("充值渠道：支付宝", ((TextView) newest.findViewById(R.id.tvPDuration)).getText().toString());
        View more = ((android.view.ViewGroup) list.getAdapter().getView(21, null, list)).getChildAt(0);
        // Loading the next page adds the one remaining record and hides the load-more row.
        more.performClick();
        waitFor(() -> list.getAdapter().getCount() == 21 + 2);
        assertEquals(View.GONE, more.getVisibility());
    }
}
