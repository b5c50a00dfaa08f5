package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import server.Model.*;
import server.Req.Fail;

/** The stand-in's whole state, in memory, seeded from seed.json, and the helpers the three API classes share. */
final class Store {
    final String base;
    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final List<Session> sessions = new ArrayList<Session>();
    final Map<String, String> codes = new HashMap<String, String>();
    final Map<String, Long> codeExpiry = new HashMap<String, Long>();
    final List<Vehicle> vehicles = new ArrayList<Vehicle>();
    final Map<String, Lot> lots = new LinkedHashMap<String, Lot>();
    final List<Place> places = new ArrayList<Place>();
    final List<Record> records = new ArrayList<Record>();
    final Map<String, Order> orders = new HashMap<String, Order>();
    final List<Recharge> recharges = new ArrayList<Recharge>();
    final List<Coupon> coupons = new ArrayList<Coupon>();
    final List<Vumcard> vumcards = new ArrayList<Vumcard>();
    final List<Mctrans> mctrans = new ArrayList<Mctrans>();
    final List<Booking> bookings = new ArrayList<Booking>();
    final List<Msg> msgs = new ArrayList<Msg>();
    final List<Permit> permits = new ArrayList<Permit>();
    final List<Visit> visits = new ArrayList<Visit>();
    final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final SecureRandom random = new SecureRandom();
    Version version;
    private int seq = 1000;

    Store(int port) throws Exception {
        base = "http://127.0.0.1:" + port;
        // seed.json names the server's own bookkeeping fields (transient in Model), so read them too
        Gson reader = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(new File("stubs/server/seed.json").toPath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = reader.fromJson(r, Seed.class);
        }
        version = seed.version;
        version.uploadurl = url(version.uploadurl);
        for (Lot lot : seed.lots) {
            lots.put(lot.id, lot);
            lot.loc = new Loc();
            lot.loc.coordinates = new Coord();
            lot.loc.coordinates.lon = lot.lon;
            lot.loc.coordinates.lat = lot.lat;
            if (lot.model != null) lot.model.id = "bm" + lot.id;
            for (Monthcard c : lot.cards) {
                c.pid = lot.id;
                c.pname = lot.name;
            }
            for (PlaceRange range : lot.places) {
                for (int n = range.from; n <= range.to; n++) {
                    Place pl = new Place();
                    pl.id = lot.id + "-" + n;
                    pl.pid = lot.id;
                    pl.pname = lot.name;
                    pl.name = String.valueOf(n);
                    pl.areaname = range.areaname;
                    pl.uuid = range.uuid;
                    pl.major = range.major;
                    pl.minor = pl.name;
                    if (range.occupied.contains(pl.name)) pl.status = 2;
                    places.add(pl);
                }
            }
        }
    }

    String id() {
        return String.valueOf(++seq);
    }

    int nextInt() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** UTC with three zero milliseconds, as every client parser accepts. */
    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static String local(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    static String today() {
        return local(now()).substring(0, 10);
    }

    /** A date-only value ("yyyy-MM-dd", local) as ISO at local noon, so both a UTC parse and substring(0,10) give that day. */
    static String dateIso(String day) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            f.setLenient(false);
            return iso(f.parse(day.substring(0, Math.min(10, day.length()))).getTime() + 12 * 3600000L);
        } catch (ParseException e) {
            throw new Fail(200012, "日期格式错误");
        }
    }

    /** The local day of an ISO value made by dateIso. */
    static String day(String iso) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return local(f.parse(iso).getTime()).substring(0, 10);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static String plusMonths(String day, int months) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
            c.add(Calendar.MONTH, months);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A root-relative path of this server as a full URL. */
    String url(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    String img(String name) {
        return url("/img/" + name + ".png");
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw new Fail(100403, "用户不存在");
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phoneno.equals(phone)) return u;
        return null;
    }

    Lot lot(String pid) {
        Lot lot = lots.get(pid);
        if (lot == null) throw new Fail(200012, "停车场不存在");
        return lot;
    }

    Order order(String id, String uid) {
        Order o = orders.get(id);
        if (o == null || !o.uid.equals(uid)) throw new Fail(300013, "订单不存在");
        if (o.paid) throw new Fail(300013, "订单已支付");
        return o;
    }

    /** The record of a car still in a lot (no exit time), or null. */
    Record current(String vno) {
        for (Record r : records) if (r.vno.equals(vno) && r.exittime == null) return r;
        return null;
    }

    /** A month card of this plate valid today at this lot. */
    boolean hasCard(String vno, String pid) {
        for (Vumcard c : vumcards)
            if (c.vno.equals(vno) && c.pid.equals(pid) && day(c.expdate).compareTo(today()) >= 0) return true;
        return false;
    }

    /** The fee due: whole hours started at the lot's price, each 24 h capped at its day price; settled once paid, 0 on a month card. */
    String fee(Record r, long at) {
        if (r.state == 1 || "1".equals(r.cardtype)) return r.state == 1 ? r.fee : "0";
        Lot lot = lots.get(r.pid);
        long hours = Math.max(1, (at - r.enterMs + 3599999L) / 3600000L);
        return money(hours / 24 * lot.daycap + Math.min(hours % 24 * lot.price, lot.daycap));
    }

    /** A record as the client reads it, with its fee and the server's local time now. */
    Record show(Record r) {
        if (r.exittime == null) r.fee = fee(r, now());
        r.now = local(now());
        return r;
    }

    /** Plates of a user's vehicles; only verified ones when verified is set. */
    List<String> plates(String uid, boolean verified) {
        List<String> out = new ArrayList<String>();
        for (Vehicle v : vehicles) if (v.reguid.equals(uid) && (!verified || v.state == 1)) out.add(v.no);
        return out;
    }

    void message(String phone, String typecode, String title, String desc, KV... map) {
        Msg m = new Msg();
        m.id = id();
        m.phone = phone;
        m.typecode = typecode;
        m.title = title;
        m.subtitle = title;
        m.desc = desc;
        m.senddate = iso(now());
        m.images = new String[]{img("msg" + typecode)};
        for (KV kv : map) m.map.add(kv);
        msgs.add(0, m);
    }

    /** Makes, prints and keeps a 6-digit code for a phone and purpose (valid 10 minutes). */
    String sendCode(String phone, String purpose) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, code);
        codeExpiry.put(phone + "|" + purpose, now() + 600000L);
        System.out.println("[SMS] to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    void checkCode(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        if (code == null || !code.equals(codes.get(key))) throw new Fail(200004, "验证码错误");
        if (codeExpiry.get(key) < now()) throw new Fail(200010, "验证码已过期");
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int n = 0; n < kv.length; n += 2) m.put((String) kv[n], kv[n + 1]);
        return m;
    }
}
