/*
 * Buys a month card at lot L1 and then renews it, all paid from the balance. It finds the card
 * lots and L1's card types, then checks there is no existing card for the plate. It buys one
 * month, looks up the card's type by its mcid to renew for two months, and checks the expiry date,
 * the card count and the purchase records. The order helper builds the purchase record that is
 * posted to create a payable order. The cardOf helper checks whether a card already exists for the
 * plate. Each balance assertion depends on the payments made before it.
 */
package com.rennevel.sdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennevel.sdk.datas.DataUtil;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.MctransManager;
import com.rennevel.sdk.managers.MemberCardsManager;
import com.rennevel.sdk.managers.MonthCardManager;

import java.time.LocalDate;

import org.junit.Test;

/** Month cards: lots and card types, a new card bought from the balance, then renewed; the purchase records. */
public class MonthCardsTest extends BackendTest {

    @Test
    public void buyAndRenewAMonthCard() throws Exception {
        signUp("13913000041");
        addCar("浙K13008");
        // The 2000 top-up covers one month (600) plus two months (1200), leaving 200.
        topUp("2000");

        Answer<MemberCardsManager.ResultMemberCards> lots = new Answer<>();
        new MemberCardsManager(context).getMonthCardPark(null, new MemberCardsManager.OnMemberCardResultListener<MemberCardsManager.ResultMemberCards>() {
            public void onMemberCardStart() {}
            public void onMemberCardResult(MemberCardsManager.ResultMemberCards r) { lots.value = r; }
        });
        assertEquals("L1", lots.get().data.get(0).pid);
        Answer<MonthCardManager.ResultMonthcard> types = new Answer<>();
        new MonthCardManager(context).getMonthcardType("L1", new MonthCardManager.OnMonthCardResultListener<MonthCardManager.ResultMonthcard>() {
            public void onMonthCardStart() {}
            public void onMonthCardResult(MonthCardManager.ResultMonthcard r) { types.value = r; }
        });
        VUMonthCardUtil.Monthcard type = types.get().data.get(0);
        // The first charge entry of the type is 600 per month. order() assumes that price when it
        // checks the order amount.
        assertEquals(600, type.charges.get(0).c, 0);

        // An empty result means the plate has no card of this type at L1, so the purchase below
        // makes a new card.
        assertTrue(cardOf(type.id).data.isEmpty());
        payFromBalance(order(type, 1), "2");
        // After buying one month, 2000 - 600 leaves 1400.
        assertEquals(1400, balance(), 0);
        VUMonthCardUtil.Vumcard card = cardOf(type.id).data.get(0);
        // Only the first ten characters of expdate, the yyyy-MM-dd date, are compared with one
        // month from today.
        assertEquals(LocalDate.now().plusMonths(1).toString(), card.expdate.substring(0, 10));

        Answer<MonthCardManager.ResultMonthcard> renewed = new Answer<>();
        // Renewal starts from the card's own mcid, which gives the type to order again.
        new MonthCardManager(context).getMonthcardTypeByMcid(card.mcid, new MonthCardManager.OnMonthCardResultListener<MonthCardManager.ResultMonthcard>() {
            public void onMonthCardStart() {}
            public void onMonthCardResult(MonthCardManager.ResultMonthcard r) { renewed.value = r; }
        });
        // Two months cost 600 * 2 = 1200, so the balance falls from 1400 to 200.
        payFromBalance(order(renewed.get().data.get(0), 2), "2");
        assertEquals(200, balance(), 0);

        Answer<MonthCardManager.ResultVumcard> mine = new Answer<>();
        new MonthCardManager(context).getVUMcardByCount(role, 0.0, new MonthCardManager.OnMonthCardResultListener<MonthCardManager.ResultVumcard>() {
            public void onMonthCardStart() {}
            public void onMonthCardResult(MonthCardManager.ResultVumcard r) { mine.value = r; }
        });
        // Renewing extends the same card rather than adding one, so the count stays 1.
        assertEquals(1, mine.get().count);
        // The months are added in two steps, as purchased. Near a month's end this can differ from
        // plusMonths(3): from Jan 31, plusMonths(1) gives Feb 28 and then plusMonths(2) gives Apr
        // 28, while plusMonths(3) gives Apr 30.
        assertEquals(LocalDate.now().plusMonths(1).plusMonths(2).toString(), mine.get().data.get(0).expdate.substring(0, 10));

        Answer<MctransManager.ResultMctransList> records = new Answer<>();
        new MctransManager(context).getMctransRecord(role, 0, new MctransManager.OnMctransRecordResultListener<MctransManager.ResultMctransList>() {
            public void onMctransRecordStart() {}
            public void onMctransRecordResult(MctransManager.ResultMctransList r) { records.value = r; }
        });
        // Both purchases are recorded. The first entry is the two-month renewal at 1200 with the
        // duration "2个月".
        assertEquals(2, records.get().count);
        assertEquals(1200, records.get().data.get(0).totalfee, 0);
        assertEquals("2个月", records.get().data.get(0).order.duration);
    }

    /** SubmitMonthCardClickListener: provingMonthCard(pid, role, mcid, plate); empty means a new card. */
    private MonthCardManager.ResultVumcard cardOf(String mcid) throws InterruptedException {
        Answer<MonthCardManager.ResultVumcard> a = new Answer<>();
        new MonthCardManager(context).provingMonthCard("L1", role, mcid, "浙K13008", new MonthCardManager.OnMonthCardResultListener<MonthCardManager.ResultVumcard>() {
            public void onMonthCardStart() {}
            public void onMonthCardResult(MonthCardManager.ResultVumcard r) { a.value = r; }
        });
        return a.get();
    }

    /** MonthPayRentSelectActivity.startPay. */
    private DataUtil.Order order(VUMonthCardUtil.Monthcard type, int months) throws InterruptedException {
        // Builds the purchase record from the card type and the month count. The record is posted
        // to get an order, which the caller pays.
        VUMonthCardUtil.Mctrans rec = new VUMonthCardUtil.Mctrans();
        rec.uid = role;
        rec.phoneno = phone;
        rec.pid = type.pid;
        rec.pname = type.pname;
        rec.mcid = type.id;
        rec.mtype = type.type;
        // The duration is the month count followed by "个月", for example "2个月", which the purchase
        // records report back.
        rec.duration = months + "个月";
        rec.vno = "浙K13008";
        // The total is the first price times the months, for example 600 * 2 = 1200.
        rec.totalfee = type.charges.get(0).c * months;
        rec.month = String.valueOf(months);
        Answer<DataUtil.ResultOrder> a = new Answer<>();
        new MonthCardManager(context).postMctrans(rec, new MonthCardManager.OnMonthCardResultListener<DataUtil.ResultOrder>() {
            public void onMonthCardStart() {}
            public void onMonthCardResult(DataUtil.ResultOrder r) { a.value = r; }
        });
        DataUtil.Order order = a.get().data.get(0);
        // The server's order charge must equal 600 per month as a string, for example "1200" for
        // two months.
        assertEquals(String.valueOf(600 * months), order.charge);
        return order;
    }
}
