/*
 * Plain data holders with package-visible fields and no logic: Store fills the Seed, with its
 * lots, stall ranges, month cards, booking models, banners, message types, indicators and version,
 * from seed.json through Gson, while records, bookings, messages and the like are built at run
 * time by the other classes.
 */
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's records. Field names are the JSON keys the app reads; transient fields are the
 * server's own bookkeeping and are not sent (they are read from seed.json where the seed has them).
 */
final class Model {
    private Model() {
    }

    static final class User {
        String id, phoneno, pwd, uname, rname, sex = "", email = "", birthday = "", regtime, address, identity, logourl;
        int state = 1;
        transient double ablemoney, summoney;
        transient final List<String> paidFor = new ArrayList<String>();
    }

    static final class Session {
        String token, tokenData, device, uid;
    }

    static final class Vehicle {
        String id, no, bindtime, useuid, reguid, permpicpath, outlookpath, brand, createdate;
        int state;
    }

    static final class Coord {
        double lon, lat;
    }

    static final class Loc {
        String locType = "Point";
        Coord coordinates;
    }

    static final class Lot {
        String id, name, addr, rank, chargedesc;
        Loc loc;
        int ndock, rdock, cdock, uudock;
        transient double lon, lat, price, daycap;
        transient boolean bookable, visit;
        transient BookModel model;
        transient List<PlaceRange> places = new ArrayList<PlaceRange>();
        transient List<Monthcard> cards = new ArrayList<Monthcard>();
    }

    /** seed.json: a run of numbered stalls with one beacon UUID/major (minor = the stall number). */
    static final class PlaceRange {
        String areaname, uuid, major;
        int from, to;
        List<String> occupied = new ArrayList<String>();
    }

    /** A parking record ("vaccess"): made by the operator's carEnters, closed by carLeaves. */
    static final class Record {
        String id, vid, vno, pid, pName, entertime, exittime, fee, lock = "0", cflock = "0", cardtype, now;
        int state, cfpayment;
        transient long enterMs;
    }

    static final class Order {
        String id, charge;
        transient String kind, uid, ref, copid, vno, isotherpay;
        transient java.util.Map<String, String> p;
        transient boolean paid;
    }

    static final class Recharge {
        int id, isbalance;
        String orderid, uid, paytool, createdate, updatedate, completedate, phoneno;
        double totalfee;
    }

    static final class Named {
        String name;

        Named(String name) {
            this.name = name;
        }
    }

    static final class Ref {
        String id, name;
    }

    static final class Coupon {
        String id, state, expdate;
        int money;
        Named ctype;
        transient String uid;
    }

    static final class Charge {
        String m, g;
        double c;
    }

    static final class Monthcard {
        String id, pid, pname, type;
        List<Charge> charges;
    }

    static final class Vumcard {
        int id, count;
        String uid, mcid, vno, issdate, expdate, state, type, pname, vid;
        transient String pid;
    }

    static final class Duration {
        String duration;
    }

    static final class Mctrans {
        String id, createdate, vno, mtype, paytype;
        double totalfee;
        Duration order = new Duration();
        transient String uid;
    }

    static final class BookModel {
        String id, duration;
        Double charge;
    }

    static final class Place {
        String id, pid, pname, name, areaname;
        int isonline = 1, islock, status = 3;
        double estate;
        transient String uuid, major, minor;
    }

    static final class Booking {
        String id, pkloadid, pname, vno, areaname, parkplacename, starttime, duration, createdate, uuid, major, minor;
        double charge;
        int islock = 1, isonline = 1, status = 2;
        double estate = 6.0;
        transient String uid;
        transient long endMs;
    }

    static final class KV {
        String key, value;

        KV(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    static final class Msg {
        String id, typecode, title, subtitle, senddate, desc;
        String[] images;
        List<KV> map = new ArrayList<KV>();
        int state, syncstate;
        transient String phone;
    }

    /** seed.json: a message-centre category (typecode "11" system, "12" personal). */
    static final class MsgType {
        String typename, typecode, images;
    }

    static final class Permit {
        int status;
        String pid, name, addr;
        transient String uid, rname;
    }

    static final class Pic {
        String pic, thumb;
    }

    static final class Visit {
        String id, pid, uid, vno, edate, adate, greetinstr, greetoutstr, inpicname, outpicname;
        int isforpay, isgreetin, isgreetout, isnote;
        Ref pklot;
        Pic inpicpath, outpicpath;
        transient String day;
    }

    static final class Version {
        String version, des, uploadurl, repairmsg;
        int isrepair;
        boolean state;
    }

    static final class Banner {
        String url, adurl, state;
    }

    /** seed.json: a sign of the map demo and the stall numbers it counts. */
    static final class Indicator {
        String name;
        int from, to;
    }

    static final class Seed {
        List<Lot> lots;
        List<Banner> banners, ads;
        List<MsgType> msgtypes;
        List<Indicator> indicators;
        String demolot, welcome;
        List<String> visitin, visitout;
        Version version;
    }
}
