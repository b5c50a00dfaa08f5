/*
 * Checks the wallet. A recharge order adds nothing until the server receives the payment notice,
 * and then the balance and recharge history show it. A parking fee is then paid from the balance.
 * The second test shows that a wrong SMS pay code and a balance below the fee are both refused,
 * leaving the balance and the parking state unchanged. The helpers build a parking-fee order for a
 * plate and read the recharge history.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.ParkInfoUtil.ParkInfo;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.sdk.managers.TransactionsManager;

import org.junit.Test;

/** Recharge stays unpaid until the provider's notice; the balance pays a parking fee with the SMS pay code. */
public class WalletTest extends BackendTest {

    @Test
    public void rechargeThenPayAParkingFeeFromTheBalance() throws Exception {
        signUp("13913000031");
        DataUtil.Order recharge = rechargeOrder("50");
        assertEquals("50", recharge.charge);
        // Before the provider's notice the order is unpaid: the balance is 0 and no recharge is
        // listed.
        assertEquals(0, balance(), 0);
        assertEquals(0, rechargeHistory().count);

        // The notice names the payment tool, which the history then reports alongside the 50
        // credited.
        server.paymentNotified(recharge.id, "支付宝");
        assertEquals(50, balance(), 0);
        RechargeManager.ResultRechargeHistory history = rechargeHistory();
        assertEquals(1, history.count);
        assertEquals("支付宝", history.data.get(0).paytool);
        assertEquals(50, history.data.get(0).totalfee, 0);

        parkedCar("浙K13003", "L2", 1.5);
        DataUtil.Order fee = parkingFeeOrder("浙K13003");
        // The 1.5-unit stay at L2 costs "16", so the balance falls from 50 to 34.
        assertEquals("16", fee.charge);
        payFromBalance(fee, "1");
        assertEquals(34, balance(), 0);
        ParkInfo paid = parkInfo("浙K13003").data.get(0);
        // After payment the record shows state 1, the payment confirmed, and the same fee.
        assertEquals(1, paid.state);
        assertEquals(1, paid.cfpayment);
        assertEquals("16", paid.fee);
    }

    @Test
    public void wrongCodeAndTooLittleBalanceAreRefused() throws Exception {
        signUp("13913000032");
        // Only 10 is topped up, so the balance cannot cover the parking fee.
        topUp("10");
        parkedCar("浙K13004", "L1", 2);
        DataUtil.Order fee = parkingFeeOrder("浙K13004");
        String code = payCode(fee);

        // Picks a code that is sure to differ from the real one, and expects refusal 200004 for
        // the wrong code.
        assertEquals(200004, pay(fee, code.equals("000000") ? "111111" : "000000", "1").retCode);
        // The correct code passes the check but fails on the balance with 300012. The balance
        // stays 10 and the parking stays unpaid.
        Result refused = pay(fee, code, "1");
        assertEquals(300012, refused.retCode);
        assertEquals("余额不足", refused.message);
        assertEquals(10, balance(), 0);
        assertEquals(0, parkInfo("浙K13004").data.get(0).state);
    }

    /** PaySelectActivity.startPay for the user's own car, no coupon. */
    private DataUtil.Order parkingFeeOrder(String vno) throws InterruptedException {
        Answer<DataUtil.ResultOrder> a = new Answer<>();
        // Creates the fee order for the plate. The empty second argument is where the coupon would
        // go, and the result's first order is returned.
        new TransactionsManager(context).createTransaction(role, "", phone, vno, "0", new TransactionsManager.OnTransactionsResultListener<DataUtil.ResultOrder>() {
            public void onTransactionsStart() {}
            public void onTransactionsResult(DataUtil.ResultOrder r) { a.value = r; }
        });
        return a.get().data.get(0);
    }

    private RechargeManager.ResultRechargeHistory rechargeHistory() throws InterruptedException {
        Answer<RechargeManager.ResultRechargeHistory> a = new Answer<>();
        new RechargeManager(context).getRechargeHistory(role, 0, new RechargeManager.OnRechargeResultListener<RechargeManager.ResultRechargeHistory>() {
            public void onRechargeStart() {}
            public void onRechargeResult(RechargeManager.ResultRechargeHistory r) { a.value = r; }
        });
        return a.get();
    }
}
