package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Model.*;
import server.Req.Fail;
import server.Req.Page;
import server.Req.Reply;
import server.Req.Route;

/** Parking: lots and map search, cars entering and leaving, current parking and its fee, lock, history, stall booking. */
final class Parking {
    final Store st;

    Parking(Store st) {
        this.st = st;
    }

    void register(Map<String, Route> r) {
        r.put("unvld/getParkinglot", q -> {
            Lot lot = st.lots.get(q.s("parklotId"));
            return lot == null ? new ArrayList<Object>() : Arrays.asList(show(lot));
        });
        r.put("vld/getParkinglotByUserid", this::historyLots);
        r.put("unvld/getAppointparklot", q -> {
            List<Lot> out = new ArrayList<Lot>();
            for (Lot lot : st.lots.values()) if (lot.bookable) out.add(show(lot));
            return out;
        });
        r.put("unvld/getparkinglotByRound", q -> near(q, Integer.MAX_VALUE));
        r.put("unvld/getparkinglotByNearAddLimit", q -> near(q, q.i("limit", 20)));
        r.put("unvld/getParkinglotListByWithin", this::within);
        r.put("vld/vehicleStatusInfo", q -> {
            Record rec = st.current(q.s("vno").toUpperCase());
            return rec == null ? new Reply(0, "该车辆当前没有停车记录", new ArrayList<Object>()) : Arrays.asList(st.show(rec));
        });
        r.put("vld/getVehicleParkingList", q -> {
            List<Record> out = new ArrayList<Record>();
            for (String vno : q.arr("vno")) if (st.current(vno) != null) out.add(st.show(st.current(vno)));
            return out;
        });
        r.put("vld/getParkingHistory", this::history);
        r.put("vld/lockor", this::lock);
        r.put("vld/getConfirmlockVNew", q -> Arrays.asList(Store.map("cflock", record(q.s("id")).cflock)));
        r.put("vld/pay/getCharging", q -> {
            Record rec = record(q.s("vid"));
            return Arrays.asList(Store.map("cost", rec.state == 1 ? "0" : st.fee(rec, Store.now()),
                    "entertime", rec.entertime, "currentTime", Store.iso(Store.now())));
        });
        r.put("unvld/getBookModel", q -> {
            Lot lot = st.lot(q.s("pid"));
            return lot.model == null ? new ArrayList<Object>() : Arrays.asList(lot.model);
        });
        r.put("unvld/checkVnoIsBook", q -> {
            checkBookable(q.s("vno").toUpperCase());
            return new ArrayList<Object>();
        });
        r.put("unvld/getEmptyBookablePkload", q -> {
            List<Place> out = new ArrayList<Place>();
            for (Place p : st.places) if (p.pid.equals(q.s("pid")) && free(p)) out.add(p);
            return out;
        });
        r.put("unvld/getCurrentBookRecord", q -> bookings(q.s("uid"), true));
        r.put("unvld/getHistoryBookRecords", q -> new Page(bookings(q.s("uid"), false), q.start()));
        r.put("vld/lockbook", this::lockBooking);
        r.put("unvld/getIndicators", q -> {
            List<Object> out = new ArrayList<Object>();
            for (Indicator in : st.seed.indicators) {
                int count = 0;
                for (Place p : st.places)
                    if (p.pid.equals(st.seed.demolot) && number(p) >= in.from && number(p) <= in.to && free(p)) count++;
                out.add(Store.map("name", in.name, "parkplaces", count));
            }
            return out;
        });
        r.put("unvld/getPKlots", q -> {
            List<Object> out = new ArrayList<Object>();
            for (Place p : st.places) if (p.pid.equals(st.seed.demolot)) out.add(Store.map("name", p.name, "state", free(p) ? 0 : 1));
            return out;
        });
    }

    /** A lot as the map reads it; cdock is the cars in it now, free stalls the total less those. */
    Lot show(Lot lot) {
        int in = 0;
        for (Record rec : st.records) if (rec.pid.equals(lot.id) && rec.exittime == null) in++;
        lot.cdock = in;
        lot.rdock = lot.ndock < 0 ? -1 : Math.max(0, lot.ndock - in);
        return lot;
    }

    /** "lon,lat" in WGS-84. */
    private static double[] point(String p) {
        try {
            String[] a = p.split(",");
            return new double[]{Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim())};
        } catch (RuntimeException e) {
            throw new Fail(300002, "经纬度不合法");
        }
    }

    private static double metres(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Lots within maxDistance metres of p, nearest first, at most limit. */
    Object near(Req q, int limit) {
        final double[] p = point(q.s("p"));
        double max = q.d("maxDistance");
        List<Lot> out = new ArrayList<Lot>();
        for (Lot lot : st.lots.values()) if (metres(p[0], p[1], lot.lon, lot.lat) <= max) out.add(show(lot));
        Collections.sort(out, new Comparator<Lot>() {
            public int compare(Lot a, Lot b) {
                return Double.compare(metres(p[0], p[1], a.lon, a.lat), metres(p[0], p[1], b.lon, b.lat));
            }
        });
        return out.subList(0, Math.min(limit, out.size()));
    }

    /** Lots inside the box the four corners span, less those the map already shows (nPids). */
    Object within(Req q) {
        double minLon = 180, maxLon = -180, minLat = 90, maxLat = -90;
        for (String key : new String[]{"p1", "p2", "p3", "p4"}) {
            double[] p = point(q.s(key));
            minLon = Math.min(minLon, p[0]);
            maxLon = Math.max(maxLon, p[0]);
            minLat = Math.min(minLat, p[1]);
            maxLat = Math.max(maxLat, p[1]);
        }
        List<String> shown = q.arr("nPids");
        List<Lot> out = new ArrayList<Lot>();
        for (Lot lot : st.lots.values())
            if (!shown.contains(lot.id) && lot.lon >= minLon && lot.lon <= maxLon && lot.lat >= minLat && lot.lat <= maxLat)
                out.add(show(lot));
        return out;
    }

    Record record(String id) {
        for (Record rec : st.records) if (rec.id.equals(id)) return rec;
        throw new Fail(200018, "停车记录不存在");
    }

    /** Finished records of the user's verified cars, newest first, optionally of one lot (pid) and one vehicle (vid). */
    private List<Record> finished(String uid, String pid, List<String> vids) {
        List<String> plates = st.plates(uid, true);
        if (plates.isEmpty()) throw new Fail(200028, "请先认证车辆");
        if (!vids.isEmpty()) {
            plates.clear();
            for (Vehicle v : st.vehicles) if (vids.contains(v.id) && v.reguid.equals(uid) && v.state == 1) plates.add(v.no);
        }
        List<Record> out = new ArrayList<Record>();
        for (int n = st.records.size() - 1; n >= 0; n--) {
            Record rec = st.records.get(n);
            if (rec.exittime != null && plates.contains(rec.vno) && (pid == null || rec.pid.equals(pid))) out.add(rec);
        }
        return out;
    }

    Object history(Req q) {
        return new Page(finished(q.s("userid"), q.opt("pid"), q.arr("vid")), q.start());
    }

    Object historyLots(Req q) {
        Map<String, Object> lots = new LinkedHashMap<String, Object>();
        for (Record rec : finished(q.s("userid"), null, new ArrayList<String>()))
            lots.put(rec.pid, Store.map("pid", rec.pid, "pname", rec.pName));
        return new ArrayList<Object>(lots.values());
    }

    /** The gate confirms at once (cflock "1"). A paid car cannot be locked. */
    Object lock(Req q) {
        Record rec = record(q.s("vaccessid"));
        if (!st.plates(q.s("uid"), false).contains(rec.vno)) throw new Fail(300016, "无权操作该车辆");
        if (rec.exittime != null) throw new Fail(200016, "车辆不在场内");
        boolean lock = "1".equals(q.s("lock"));
        if (lock && rec.state == 1) throw new Fail(300014, "支付成功后无法锁车");
        rec.lock = lock ? "1" : "0";
        rec.cflock = "1";
        return new ArrayList<Object>();
    }

    /** Operator: car vno passes the entry gate of lot pid at time atMs; returns the record id. */
    String carEnters(String vno, String pid, long atMs) {
        Lot lot = st.lot(pid);
        if (st.current(vno) != null) throw new IllegalStateException(vno + " is already in a lot");
        Record rec = new Record();
        rec.id = st.id();
        rec.vno = vno;
        rec.pid = pid;
        rec.pName = lot.name;
        rec.enterMs = atMs;
        rec.entertime = Store.iso(atMs);
        rec.cardtype = st.hasCard(vno, pid) ? "1" : "0";
        for (Vehicle v : st.vehicles) if (v.no.equals(vno)) rec.vid = v.id;
        st.records.add(rec);
        notifyOwners(vno, "车辆进场", lot.name, rec.entertime);
        return rec.id;
    }

    /** Operator: car vno passes the exit gate now; a locked car is held. */
    void carLeaves(String vno) {
        Record rec = st.current(vno);
        if (rec == null) throw new IllegalStateException(vno + " is not in a lot");
        if ("1".equals(rec.lock)) throw new IllegalStateException(vno + " is locked");
        rec.fee = st.fee(rec, Store.now());
        rec.exittime = Store.iso(Store.now());
        notifyOwners(vno, "车辆出场", rec.pName, rec.exittime);
    }

    private void notifyOwners(String vno, String title, String lot, String time) {
        for (Vehicle v : st.vehicles)
            if (v.no.equals(vno))
                st.message(st.user(v.reguid).phoneno, "1201", title, vno + " " + lot,
                        new KV("车牌号", vno), new KV("停车场", lot), new KV("时间", Store.local(Store.now())));
    }

    private Booking active(String vno, String placeId) {
        for (Booking b : st.bookings)
            if (b.endMs > Store.now() && (b.vno.equals(vno) || b.pkloadid.equals(placeId))) return b;
        return null;
    }

    void checkBookable(String vno) {
        if (active(vno, null) != null) throw new Fail(300010, "该车辆已有预约");
    }

    boolean free(Place p) {
        return p.status == 3 && active(null, p.id) == null;
    }

    private static int number(Place p) {
        try {
            return Integer.parseInt(p.name);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    Place place(String id) {
        for (Place p : st.places) if (p.id.equals(id)) return p;
        throw new Fail(200012, "车位不存在");
    }

    /** The user's bookings still running (current) or ended (history), newest first. */
    List<Booking> bookings(String uid, boolean current) {
        List<Booking> out = new ArrayList<Booking>();
        for (int n = st.bookings.size() - 1; n >= 0; n--) {
            Booking b = st.bookings.get(n);
            if (b.uid.equals(uid) && (b.endMs > Store.now()) == current) out.add(b);
        }
        return out;
    }

    /** A paid booking order becomes a booking of the place from now for its duration, with the place's lock raised. */
    void book(Order o) {
        Place p = place(o.ref);
        checkBookable(o.vno);
        if (!free(p)) throw new Fail(300011, "该车位已被预约或占用");
        Booking b = new Booking();
        b.id = st.id();
        b.uid = o.uid;
        b.pkloadid = p.id;
        b.pname = p.pname;
        b.vno = o.vno;
        b.areaname = p.areaname;
        b.parkplacename = p.name;
        b.duration = o.p.get("duration");
        b.charge = Double.parseDouble(o.charge);
        b.createdate = b.starttime = Store.iso(Store.now());
        b.endMs = Store.now() + (long) (Double.parseDouble(b.duration) * 3600000);
        b.uuid = p.uuid;
        b.major = p.major;
        b.minor = p.minor;
        st.bookings.add(b);
    }

    Object lockBooking(Req q) {
        int lock = q.i("lock", -1);
        for (Booking b : st.bookings) {
            if (b.id.equals(q.s("bid")) && b.pkloadid.equals(q.s("parkplace")) && b.endMs > Store.now() && (lock == 0 || lock == 1)) {
                b.islock = lock;
                return new ArrayList<Object>();
            }
        }
        throw new Fail(300016, "预约不存在或已结束");
    }
}
