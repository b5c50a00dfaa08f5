/*
 * Wires each payment path to a handler in the route map passed to register, and the handlers read
 * and change the shared collections held by Store. The create routes store a pending Order, with
 * its charge rounded by Store.money and never below 0.01. Payment needs an existing order:
 * getPayCode sends a code tied to the order id, and payFromBalance checks that code, then checks
 * the balance, then calls complete. complete applies the order according to its kind and sends a
 * message, and the balance is reduced only after complete returns. Coupon lookups and listings
 * first run expire, which marks active coupons whose date has passed with state "-1".
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import server.Model.*;
import server.Req.Fail;
import server.Req.Page;
import server.Req.Route;

/** Money: balance, recharge, the four kinds of order and their payment, coupons, month cards, paying for another car. */
final class Wallet {
    final Store st;
    final Parking parking;

    Wallet(Store st, Parking parking) {
        this.st = st;
        this.parking = parking;
    }

    void register(Map<String, Route> r) {
        r.put("vld/getUserAccountBalance", q -> {
            User u = st.user(q.s("uid"));
            return Arrays.asList(Store.map("id", u.id, "uid", u.id, "ablemoney", u.ablemoney, "summoney", Store.money(u.summoney),
                    "freezemoney", "0", "state", 1, "createdate", u.regtime, "updatedate", Store.iso(Store.now())));
        });
        r.put("vld/getRechargeHis", q -> {
            List<Recharge> out = new ArrayList<Recharge>();
            for (int n = st.recharges.size() - 1; n >= 0; n--)
                if (st.recharges.get(n).uid.equals(q.s("uid"))) out.add(st.recharges.get(n));
            return new Page(out, q.start());
        });
        r.put("vld/pay/createRechargeOrder", q -> {
            double fee = q.d("totalfee");
            if (fee <= 0) throw new Fail(200012, "充值金额不正确");
            return order(st.user(q.s("uid")), "recharge", fee, null, q);
        });
        r.put("vld/pay/createParkFeeOrder", this::parkFeeOrder);
        r.put("vld/pay/createMonthcardOrder", this::monthcardOrder);
        r.put("mctrans", q -> "PUT".equals(q.method) ? monthcardOrder(q) : mctransOf(q.session.uid));
        r.put("mctrans/{id}", q -> {
            for (Iterator<Mctrans> it = st.mctrans.iterator(); it.hasNext(); ) {
                Mctrans t = it.next();
                if (t.id.equals(q.s("id")) && t.uid.equals(q.session.uid)) it.remove();
            }
            return new ArrayList<Object>();
        });
        r.put("vld/pay/createAppointmentOrder", this::bookingOrder);
        r.put("vld/pay/getPayCode", q -> {
            User u = st.user(q.s("uid"));
            st.sendCode(u.phoneno, "pay" + st.order(q.s("orderid"), u.id).id);
            return new ArrayList<Object>();
        });
        r.put("vld/pay/leboMoneyPayLogic", this::payFromBalance);
        r.put("vld/getCoupon", this::coupons);
        r.put("vld/getParkinglotCanMCard", q -> {
            List<Object> out = new ArrayList<Object>();
            for (Lot lot : st.lots.values())
                if (!lot.cards.isEmpty()) out.add(Store.map("pid", lot.id, "pname", lot.name, "addr", lot.addr));
            return out;
        });
        r.put("vld/getMonthcard", q -> st.lot(q.s("pid")).cards);
        r.put("vld/getMonthcardById", q -> Arrays.asList(card(q.s("id"))));
        r.put("vld/getVumcard", q -> {
            List<Vumcard> out = new ArrayList<Vumcard>();
            for (Vumcard c : cards(q.s("uid")))
                if (c.pid.equals(q.s("pid")) && c.mcid.equals(q.s("mcid")) && c.vno.equals(q.s("vno").toUpperCase()) && "1".equals(c.state))
                    out.add(c);
            return out;
        });
        r.put("vld/getVumcardList", q -> new Page(cards(q.s("uid")), q.start()));
        r.put("vld/getMctransList", q -> new Page(mctransOf(q.s("uid")), q.start()));
        r.put("vld/getPayAnotherHis", q -> {
            User u = st.user(q.s("uid"));
            List<String> visitors = new ArrayList<String>();
            for (Visit v : st.visits) if (v.uid.equals(u.id) && !visitors.contains(v.vno)) visitors.add(v.vno);
            return Arrays.asList(Store.map("vno", u.paidFor, "visitvno", visitors));
        });
    }

    /** A pending order; only its id and charge go back to the client. */
    private List<Order> order(User u, String kind, double charge, String ref, Req q) {
        Order o = new Order();
        o.id = st.id();
        o.kind = kind;
        o.uid = u.id;
        o.charge = Store.money(Math.max(0.01, charge));
        o.ref = ref;
        o.vno = q.opt("vno") == null ? null : q.s("vno").toUpperCase();
        o.copid = q.opt("copid");
        o.isotherpay = q.opt("isotherpay");
        o.p = new HashMap<String, String>(q.p);
        st.orders.put(o.id, o);
        return Arrays.asList(o);
    }

    /** The fee due now less the chosen coupon (the charge never falls below 0.01). */
    Object parkFeeOrder(Req q) {
        User u = st.user(q.s("uid"));
        String vno = q.s("vno").toUpperCase();
        Record rec = st.current(vno);
        if (rec == null) {
            for (Record old : st.records) if (old.vno.equals(vno)) throw new Fail(200016, "车辆不在场内");
            throw new Fail(200018, "入场记录不存在");
        }
        if ("1".equals(rec.lock)) throw new Fail(300014, "车辆已锁定，请先解锁");
        double fee = Double.parseDouble(st.fee(rec, Store.now()));
        if (rec.state == 1 || fee <= 0) throw new Fail(300014, "该车辆无需缴费");
        if (q.opt("copid") != null) fee -= coupon(u, q.s("copid")).money;
        return order(u, "1", fee, rec.id, q);
    }

    private Coupon coupon(User u, String id) {
        expire();
        for (Coupon c : st.coupons) if (c.id.equals(id) && c.uid.equals(u.id) && "1".equals(c.state)) return c;
        throw new Fail(300003, "优惠券不可用");
    }

    private void expire() {
        for (Coupon c : st.coupons) if ("1".equals(c.state) && Store.day(c.expdate).compareTo(Store.today()) < 0) c.state = "-1";
    }

    Object coupons(Req q) {
        expire();
        List<String> states = q.arr("type");
        List<Coupon> out = new ArrayList<Coupon>();
        for (Coupon c : st.coupons) if (c.uid.equals(q.s("useid")) && states.contains(c.state)) out.add(c);
        return new Page(out, q.start());
    }

    Monthcard card(String mcid) {
        for (Lot lot : st.lots.values()) for (Monthcard c : lot.cards) if (c.id.equals(mcid)) return c;
        throw new Fail(200012, "月卡类型不存在");
    }

    /** The user's month cards; state "1" while valid, "0" once expired. */
    List<Vumcard> cards(String uid) {
        List<Vumcard> out = new ArrayList<Vumcard>();
        for (Vumcard c : st.vumcards) {
            if (!c.uid.equals(uid)) continue;
            c.state = Store.day(c.expdate).compareTo(Store.today()) >= 0 ? "1" : "0";
            out.add(c);
        }
        return out;
    }

    List<Mctrans> mctransOf(String uid) {
        List<Mctrans> out = new ArrayList<Mctrans>();
        for (int n = st.mctrans.size() - 1; n >= 0; n--) if (st.mctrans.get(n).uid.equals(uid)) out.add(st.mctrans.get(n));
        return out;
    }

    /** Price per month (charges[0].c) times the months. */
    Object monthcardOrder(Req q) {
        User u = st.user(q.s("uid"));
        Monthcard c = card(q.s("mcid"));
        int months = (int) q.d("month");
        if (months < 1 || q.s("vno").length() != 7) throw new Fail(200012, "参数错误");
        return order(u, "2", c.charges.get(0).c * months, c.id, q);
    }

    /** Price per half hour of the lot's model times the half hours booked. */
    Object bookingOrder(Req q) {
        User u = st.user(q.s("uid"));
        Lot lot = st.lot(q.s("pid"));
        Place p = parking.place(q.s("parkplace"));
        double hours = q.d("duration");
        if (lot.model == null || !p.pid.equals(lot.id) || hours <= 0 || hours > Double.parseDouble(lot.model.duration))
            throw new Fail(200012, "参数错误");
        parking.checkBookable(q.s("vno").toUpperCase());
        if (!parking.free(p)) throw new Fail(300011, "该车位已被预约或占用");
        return order(u, "6", lot.model.charge * hours / 0.5, p.id, q);
    }

    /** Balance payment: the pay code sent for this order, enough balance, then the order takes effect. */
    Object payFromBalance(Req q) {
        User u = st.user(q.s("uid"));
        Order o = st.order(q.s("orderid"), u.id);
        if ("recharge".equals(o.kind)) throw new Fail(200012, "充值订单不能用余额支付");
        if (!"".equals(q.p.get("code"))) st.checkCode(u.phoneno, "pay" + o.id, q.opt("code")); // "": the app's fingerprint check
        double charge = Double.parseDouble(o.charge);
        if (u.ablemoney < charge) throw new Fail(300012, "余额不足");
        complete(o, "余额");
        u.ablemoney = Double.parseDouble(Store.money(u.ablemoney - charge));
        return new ArrayList<Object>();
    }

    /** Applies a paid order: parking fee (1), month card (2), booking (6) or recharge. */
    void complete(Order o, String paytool) {
        User u = st.user(o.uid);
        String what;
        if ("1".equals(o.kind)) {
            Record rec = parking.record(o.ref);
            Coupon cp = o.copid == null ? null : coupon(u, o.copid);
            if (rec.state == 1) throw new Fail(300013, "订单已支付");
            rec.fee = st.fee(rec, Store.now());
            rec.state = 1;
            rec.cfpayment = 1;
            if (cp != null) cp.state = "0";
            if ("1".equals(o.isotherpay) && !u.paidFor.contains(o.vno)) u.paidFor.add(o.vno);
            what = "停车费";
        } else if ("2".equals(o.kind)) {
            addMonths(u, o, paytool);
            what = "月卡";
        } else if ("6".equals(o.kind)) {
            parking.book(o);
            what = "车位预约";
        } else {
            Recharge h = new Recharge();
            h.id = st.nextInt();
            h.orderid = o.id;
            h.uid = u.id;
            h.phoneno = u.phoneno;
            h.totalfee = Double.parseDouble(o.charge);
            h.paytool = paytool;
            h.createdate = h.completedate = h.updatedate = Store.iso(Store.now());
            st.recharges.add(h);
            u.ablemoney = Double.parseDouble(Store.money(u.ablemoney + h.totalfee));
            u.summoney += h.totalfee;
            what = "账户充值";
        }
        o.paid = true;
        st.message(u.phoneno, "1202", what + "支付成功", what + " " + o.charge + "元",
                new KV("订单号", o.id), new KV("金额", o.charge + "元"), new KV("支付方式", paytool));
    }

    /** A new card from today, or the same card extended from its end (or today, if it has lapsed). */
    private void addMonths(User u, Order o, String paytool) {
        Monthcard type = card(o.ref);
        int months = (int) Double.parseDouble(o.p.get("month"));
        Vumcard c = null;
        for (Vumcard old : st.vumcards) if (old.uid.equals(u.id) && old.mcid.equals(type.id) && old.vno.equals(o.vno)) c = old;
        if (c == null) {
            c = new Vumcard();
            c.id = st.nextInt();
            c.uid = u.id;
            c.mcid = type.id;
            c.pid = type.pid;
            c.pname = type.pname;
            c.type = type.type;
            c.vno = o.vno;
            c.issdate = c.expdate = Store.dateIso(Store.today());
            for (Vehicle v : st.vehicles) if (v.no.equals(o.vno) && v.reguid.equals(u.id)) c.vid = v.id;
            st.vumcards.add(c);
        }
        String from = Store.day(c.expdate).compareTo(Store.today()) < 0 ? Store.today() : Store.day(c.expdate);
        c.expdate = Store.dateIso(Store.plusMonths(from, months));
        c.state = "1";
        c.count++;
        Mctrans t = new Mctrans();
        t.id = st.id();
        t.uid = u.id;
        t.createdate = Store.iso(Store.now());
        t.vno = o.vno;
        t.mtype = type.type;
        t.paytype = paytool;
        t.totalfee = Double.parseDouble(o.charge);
        t.order.duration = o.p.get("duration") == null ? months + "个月" : o.p.get("duration");
        st.mctrans.add(t);
    }

    /** Operator: a coupon for the user with this phone, valid for days; returns its id. */
    String giveCoupon(String phone, int money, int days, String name) {
        User u = st.byPhone(phone);
        if (u == null) throw new IllegalStateException("no user " + phone);
        Coupon c = new Coupon();
        c.id = st.id();
        c.uid = u.id;
        c.money = money;
        c.state = "1";
        c.expdate = Store.dateIso(Store.local(Store.now() + days * 86400000L));
        c.ctype = new Named(name);
        st.coupons.add(c);
        return c.id;
    }
}
