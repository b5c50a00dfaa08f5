package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import server.Model.*;
import server.Req.Fail;
import server.Req.Page;
import server.Req.Reply;
import server.Req.Route;

/** Messages, visitor permissions and visits, banners and splash ads, the version/maintenance record, feedback, server time. */
final class Info {
    final Store st;

    Info(Store st) {
        this.st = st;
    }

    void register(Map<String, Route> r) {
        r.put("vld/getPmessageEnter", this::categories);
        r.put("vld/getPmessageHaveNew", q -> Arrays.asList(Store.map("newscount", unread(q.s("phone"), ""))));
        r.put("unvld/getPmessagehisNRCount", q -> Arrays.asList(Store.map("newscount", unread(q.s("phone"), ""))));
        r.put("vld/getPmessageByTypecode", q -> {
            List<Msg> all = messages(q.s("phone"), q.s("typecode"));
            Page page = new Page(all, q.start());
            for (Object m : page.rows) ((Msg) m).state = 1;
            return page;
        });
        r.put("vld/deletePmessageByIds", q -> {
            List<String> ids = q.arr("ids");
            String phone = st.user(q.session.uid).phoneno;
            for (Iterator<Msg> it = st.msgs.iterator(); it.hasNext(); ) {
                Msg m = it.next();
                if (ids.contains(m.id) && m.phone.equals(phone)) it.remove();
            }
            return new ArrayList<Object>();
        });
        r.put("unvld/getPmessagehisList", this::entries);
        r.put("unvld/updatePmessagehis", q -> {
            List<String> ids = q.arr("ids");
            int state = q.i("state", 1);
            for (Iterator<Msg> it = st.msgs.iterator(); it.hasNext(); ) {
                Msg m = it.next();
                if (!ids.contains(m.id)) continue;
                if (state == -1) it.remove();
                else m.state = state;
            }
            return new ArrayList<Object>();
        });
        r.put("vld/getParkinglotCanVtCar", q -> {
            List<Object> out = new ArrayList<Object>();
            for (Lot lot : st.lots.values()) if (lot.visit) out.add(Store.map("pid", lot.id, "pname", lot.name, "addr", lot.addr));
            return out;
        });
        r.put("vld/applyVisitUserParkinglot", this::apply);
        r.put("vld/delVisitUserParkinglot", q -> {
            for (Iterator<Permit> it = st.permits.iterator(); it.hasNext(); ) {
                Permit p = it.next();
                if (p.uid.equals(q.s("uid")) && p.pid.equals(q.s("pid"))) it.remove();
            }
            return new ArrayList<Object>();
        });
        r.put("vld/getVisitUserParkinglotList", q -> {
            List<Permit> out = new ArrayList<Permit>();
            for (Permit p : st.permits) if (p.uid.equals(q.s("uid"))) out.add(p);
            return new Page(out, q.start());
        });
        r.put("vld/addVisitdetail", this::addVisit);
        r.put("vld/modifyVisitdetail", this::modifyVisit);
        r.put("vld/getVisitdetailList", q -> {
            List<Visit> out = new ArrayList<Visit>();
            for (int n = st.visits.size() - 1; n >= 0; n--) {
                Visit v = st.visits.get(n);
                boolean upcoming = v.adate == null && v.day.compareTo(Store.today()) >= 0;
                if (v.uid.equals(q.s("uid")) && upcoming == "1".equals(q.s("type"))) out.add(v);
            }
            return new Page(out, q.start());
        });
        r.put("vld/getVisitImageSource", q -> Arrays.asList(pics(1, st.seed.visitin), pics(2, st.seed.visitout)));
        r.put("unvld/getBannerList", q -> banners(st.seed.banners, true));
        r.put("unvld/getAppSetList", q -> banners(st.seed.ads, false));
        r.put("unvld/systemmaintain", this::version);
        r.put("vld/opinion", q -> {
            st.feedback.add(Store.map("content", q.s("content"), "qq", q.s("qq"), "phoneno", q.opt("phoneno"),
                    "type", q.opt("type"), "version", q.opt("version"), "date", Store.iso(Store.now())));
            return new ArrayList<Object>();
        });
        r.put("unvld/getBaiDuTime", q -> Arrays.asList(Store.map("now", Store.local(Store.now()))));
    }

    /** The phone's messages whose typecode starts with prefix ("11" system, "12" personal), newest first. */
    List<Msg> messages(String phone, String prefix) {
        List<Msg> out = new ArrayList<Msg>();
        for (Msg m : st.msgs) if (m.phone.equals(phone) && m.typecode.startsWith(prefix)) out.add(m);
        return out;
    }

    int unread(String phone, String prefix) {
        int n = 0;
        for (Msg m : messages(phone, prefix)) if (m.state == 0) n++;
        return n;
    }

    Object categories(Req q) {
        List<Object> out = new ArrayList<Object>();
        for (MsgType t : st.seed.msgtypes) {
            List<Msg> list = messages(q.s("phone"), t.typecode);
            Object latest = list.isEmpty() ? Store.map("senddate", Store.iso(Store.now()), "desc", "暂无消息")
                    : Store.map("senddate", list.get(0).senddate, "desc", list.get(0).title);
            out.add(Store.map("typename", t.typename, "typecode", t.typecode, "images", st.img(t.images),
                    "havenew", unread(q.s("phone"), t.typecode) > 0 ? 1 : 0, "newscontent", latest));
        }
        return out;
    }

    /** The older message list (no screen reads it): each message as an entry whose content is JSON text. */
    Object entries(Req q) {
        List<Object> out = new ArrayList<Object>();
        String phone = q.opt("phone");
        for (Msg m : phone == null ? new ArrayList<Msg>() : messages(phone, "")) {
            String type = m.typecode.equals("1202") ? "交易" : m.typecode.equals("1204") ? "来访车辆" : "系统消息";
            String content = new Gson().toJson(Store.map("msgtype", type, "msgsubtype", m.title, "phoneno", m.phone,
                    "message", m.desc, "modifytime", m.senddate));
            out.add(Store.map("id", m.id, "phoneno", m.phone, "msgtype", type, "msgsubtype", m.title,
                    "content", content, "sdate", m.senddate, "state", m.state));
        }
        return new Page(out, q.start());
    }

    Object apply(Req q) {
        User u = st.user(q.s("uid"));
        Lot lot = st.lot(q.s("pid"));
        String rname = q.s("rname");
        if (rname.length() > 20) throw new Fail(200012, "姓名过长");
        if (!lot.visit) throw new Fail(300007, "该停车场不接受访客申请");
        Permit p = permit(u.id, lot.id);
        if (p != null && p.status == 0) throw new Fail(300005, "访客申请正在审核中");
        if (p != null && p.status == 1) throw new Fail(300006, "已申请过该停车场");
        if (p == null) {
            p = new Permit();
            p.uid = u.id;
            p.pid = lot.id;
            p.name = lot.name;
            p.addr = lot.addr;
            st.permits.add(p);
        }
        p.status = 0;
        p.rname = rname;
        return new ArrayList<Object>();
    }

    Permit permit(String uid, String pid) {
        for (Permit p : st.permits) if (p.uid.equals(uid) && p.pid.equals(pid)) return p;
        return null;
    }

    /** Operator: a visitor request of the user with this phone for lot pid is approved (status 1) or refused (-1). */
    boolean approveVisit(String phone, String pid, boolean ok) {
        User u = st.byPhone(phone);
        Permit p = u == null ? null : permit(u.id, pid);
        if (p == null || p.status != 0) return false;
        p.status = ok ? 1 : -1;
        st.message(phone, "1203", ok ? "访客权限已开通" : "访客申请未通过", p.name);
        return true;
    }

    private static Pic pic(String url) {
        Pic p = new Pic();
        p.pic = p.thumb = url;
        return p;
    }

    private String visitDay(Req q) {
        String day = Store.day(Store.dateIso(q.s("edate")));
        if (day.compareTo(Store.today()) < 0) throw new Fail(200012, "来访日期不能早于今天");
        return day;
    }

    Object addVisit(Req q) {
        User u = st.user(q.s("uid"));
        Lot lot = st.lot(q.s("pid"));
        Permit p = permit(u.id, lot.id);
        if (p == null || p.status != 1) throw new Fail(300007, "没有该停车场的访客权限");
        String vno = q.s("vno").toUpperCase();
        if (vno.length() != 7) throw new Fail(200012, "车牌号格式错误");
        Visit v = new Visit();
        v.id = st.id();
        v.uid = u.id;
        v.pid = lot.id;
        v.pklot = new Ref();
        v.pklot.id = lot.id;
        v.pklot.name = lot.name;
        v.vno = vno;
        v.day = visitDay(q);
        v.edate = Store.dateIso(v.day);
        v.isgreetin = q.i("isgreetin", 0);
        v.isgreetout = q.i("isgreetout", 0);
        v.isnote = q.i("isnote", 0);
        v.isforpay = q.i("isforpay", 0);
        // texts left out read back as "": the details screen compares them as strings
        v.greetinstr = q.p.getOrDefault("greetinstr", "");
        v.greetoutstr = q.p.getOrDefault("greetoutstr", "");
        v.inpicname = q.p.getOrDefault("inpicname", "");
        v.outpicname = q.p.getOrDefault("outpicname", "");
        v.inpicpath = pic(v.inpicname);
        v.outpicpath = pic(v.outpicname);
        st.visits.add(v);
        return Arrays.asList(v);
    }

    Object modifyVisit(Req q) {
        for (Visit v : st.visits) {
            if (!v.id.equals(q.s("id"))) continue;
            if (q.opt("edate") != null) {
                v.day = visitDay(q);
                v.edate = Store.dateIso(v.day);
            }
            if (q.opt("inpicname") != null) v.inpicpath = pic(v.inpicname = q.s("inpicname"));
            if (q.opt("outpicname") != null) v.outpicpath = pic(v.outpicname = q.s("outpicname"));
            if (q.p.containsKey("greetinstr")) v.greetinstr = q.p.get("greetinstr");
            if (q.p.containsKey("greetoutstr")) v.greetoutstr = q.p.get("greetoutstr");
            return new ArrayList<Object>();
        }
        throw new Fail(200012, "来访记录不存在");
    }

    /** A car entering a lot is the visitor expected there today: the visit is marked arrived and its host told. */
    void arrive(String vno, String pid) {
        for (Visit v : st.visits) {
            if (!v.vno.equals(vno) || !v.pid.equals(pid) || v.adate != null || !v.day.equals(Store.today())) continue;
            v.adate = Store.iso(Store.now());
            st.message(st.user(v.uid).phoneno, "1204", "来访车辆进场", vno + " " + v.pklot.name,
                    new KV("车牌号", vno), new KV("停车场", v.pklot.name), new KV("时间", Store.local(Store.now())));
        }
    }

    private Object pics(int type, List<String> names) {
        List<String> urls = new ArrayList<String>();
        for (String n : names) urls.add(st.img(n));
        return Store.map("type", type, "content", urls);
    }

    private List<Object> banners(List<Banner> seed, boolean withState) {
        List<Object> out = new ArrayList<Object>();
        for (Banner b : seed)
            out.add(withState ? Store.map("url", st.img(b.url), "adurl", st.url(b.adurl), "state", b.state)
                    : Store.map("url", st.img(b.url), "adurl", st.url(b.adurl)));
        return out;
    }

    /** 300009 with the record when a newer version is set; otherwise the maintenance notice, if on. */
    Object version(Req q) {
        Version v = st.version;
        if (v == null) throw new Fail(300008, "未配置版本信息");
        if (q.opt("version") != null && newer(v.version, q.s("version"))) return new Reply(300009, "发现新版本", Arrays.asList(v));
        return v.isrepair == 1 ? Arrays.asList(v) : new ArrayList<Object>();
    }

    /** Dotted versions compare part by part as numbers, so 1.0.10 is newer than 1.0.9. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c > 0;
        }
        return false;
    }
}
