/*
 * Checks the WeChat pay result screen reached from the pay screen, counting failure events posted
 * on the default EventBus. A cancelled attempt must post exactly one. The later paid attempt must
 * post none, show the parking-fee texts and hand result code 1 back to the pay screen.
 */
package com.rennevel.smarkparking.wallet;

import static com.rennevel.smarkparking.wallet.Wallet.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.rennevel.smarkparking.AppTestRunner;
import com.rennevel.smarkparking.activities.PayFailedEvent;
import com.rennevel.smarkparking.activities.PaySelectActivity;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;
import server.TestBackend;

/** Job 4: the WeChat pay result screen: texts for a parking fee, share, back; a failed payment posts the failure event. */
@RunWith(AppTestRunner.class)
public class PayResultTest {
    private BackendServer server;
    private int failures;

    @Before
    public void backend() {
        server = TestBackend.get();
        // Registering makes onEvent receive each PayFailedEvent; the After method unregisters it
        // so the bus does not keep this test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void unpaid() {
        WXAPIFactory.setPaidForTest(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bus finds this method by its onEvent name; it only counts.
     */
    public void onEvent(PayFailedEvent failed) {
        failures++;
    }

    @Test
    public void weChatResult() throws Exception {
        logIn(server, "13700033001");
        PaySelectActivity pay = payScreen(server, "沪C33001");
        tap(pay, R.id.btnStartPay);
        assertTrue(next(WXPayEntryActivity.class).get().isFinishing());
        // The unpaid attempt closes the result screen at once and posts one failure.
        assertEquals(1, failures);

        WXAPIFactory.setPaidForTest(true);
        tap(pay, R.id.btnStartPay);
        WXPayEntryActivity result = next(WXPayEntryActivity.class).get();
        assertEquals("停车费支付", text(result, R.id.txt_tittle_center));
        assertEquals("支付已提交，等待停车场确认", text(result, R.id.TvSuces));
        assertEquals("请于15分钟内出场，逾期按停车场标准收费", text(result, R.id.tvPaySuccessTips));
        // The right title button opens the share dialog; the left one closes the result screen and
        // the pay screen behind it.
        result.findViewById(R.id.btn_tittle_Right).performClick();
        assertEquals("分享", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        result.findViewById(R.id.btn_tittle_left).performClick();
        assertTrue(result.isFinishing());
        assertTrue(pay.isFinishing());
        assertEquals(1, shadowOf(pay).getResultCode());
        // Still one: the paid attempt posted no failure event.
        assertEquals(1, failures);
    }
}
