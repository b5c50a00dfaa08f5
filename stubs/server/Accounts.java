package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.Model.*;
import server.Req.Fail;
import server.Req.Route;

/** Accounts: SMS codes, register, login sessions, passwords, user info, avatar, vehicles and their verification. */
final class Accounts {
    final Store st;

    Accounts(Store st) {
        this.st = st;
    }

    void register(Map<String, Route> r) {
        r.put("unvld/getCodeForReg", this::codeForReg);
        r.put("unvld/getCodeForFindPwd", this::codeForFindPwd);
        r.put("unvld/checkcode", q -> {
            st.checkCode(q.s("phoneno"), "findpwd", q.s("code"));
            return new ArrayList<Object>();
        });
        r.put("unvld/regisVuser", this::registerUser);
        r.put("unvld/login_enforce", q -> login(q, false));
        r.put("unvld/login_auto", q -> login(q, true));
        r.put("vld/loginout", this::logout);
        r.put("unvld/forgetpwd", this::forgetPwd);
        r.put("vld/modifypwd", this::modifyPwd);
        r.put("vld/getUserInfo", q -> Arrays.asList(st.user(q.s("id"))));
        r.put("vld/updateUserInfo", this::updateUser);
        r.put("vld/uploadUserLogo", this::uploadLogo);
        r.put("vld/vReg", this::addVehicle);
        r.put("vld/deleteVehicle", this::deleteVehicle);
        r.put("vld/getBindVehicle", this::vehicles);
        r.put("vld/uploadVpic", q -> uploadVehicle(q, false));
        r.put("vld/uploadOutLookPic", q -> uploadVehicle(q, true));
    }

    private static String phone(Req q) {
        String phone = q.s("phoneno");
        if (!phone.matches("1\\d{10}")) throw new Fail(200003, "手机号码格式错误");
        return phone;
    }

    Object codeForReg(Req q) {
        String phone = phone(q);
        if (st.byPhone(phone) != null) throw new Fail(200001, "该手机号码已注册");
        return Arrays.asList(Store.map("code", st.sendCode(phone, "reg")));
    }

    Object codeForFindPwd(Req q) {
        String phone = phone(q);
        if (st.byPhone(phone) == null) throw new Fail(200006, "手机号码不存在");
        return Arrays.asList(Store.map("code", st.sendCode(phone, "findpwd")));
    }

    Object registerUser(Req q) {
        String phone = phone(q);
        if (st.byPhone(phone) != null) throw new Fail(200001, "该手机号码已注册");
        st.checkCode(phone, "reg", q.s("code"));
        st.codes.remove(phone + "|reg");
        User u = new User();
        u.id = st.id();
        u.phoneno = phone;
        u.pwd = q.s("pwd");
        u.uname = "用户" + phone.substring(7);
        u.regtime = Store.iso(Store.now());
        st.users.put(u.id, u);
        st.message(phone, "11", "欢迎使用", st.seed.welcome);
        return new ArrayList<Object>();
    }

    /** login_enforce displaces every other session of the user; login_auto is refused (200008) while another device holds one. */
    Object login(Req q, boolean auto) {
        String device = q.s("deviceid");
        User u = st.byPhone(q.s("phoneno"));
        if (u == null) throw new Fail(200006, "手机号码不存在");
        if (!u.pwd.equals(q.s("pwd"))) throw auto ? new Fail(200009, "手机号码或密码错误") : new Fail(200007, "密码错误");
        for (Iterator<Session> it = st.sessions.iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (!s.uid.equals(u.id)) continue;
            if (auto && !s.device.equals(device)) throw new Fail(200008, "您的帐号已在另一台设备登录");
            it.remove();
        }
        Session s = new Session();
        s.token = hex(16);
        s.uid = u.id;
        s.device = device;
        String param = String.valueOf(Store.now());
        s.tokenData = encrypt(s.token, param.substring(0, 8) + param.substring(0, 8));
        st.sessions.add(s);
        q.headers.put("token-param", param);
        q.headers.put("token-data", s.tokenData);
        return Arrays.asList(u);
    }

    /** Lenient: ends the device's session whatever password it carries (a forced-out device must still get out). */
    Object logout(Req q) {
        User u = st.byPhone(q.s("phoneno"));
        String device = q.opt("deviceid");
        for (Iterator<Session> it = st.sessions.iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s == q.session || u != null && device != null && s.uid.equals(u.id) && s.device.equals(device)) it.remove();
        }
        return new ArrayList<Object>();
    }

    Object forgetPwd(Req q) {
        String phone = phone(q);
        User u = st.byPhone(phone);
        if (u == null) throw new Fail(200006, "手机号码不存在");
        st.checkCode(phone, "findpwd", q.s("code"));
        st.codes.remove(phone + "|findpwd");
        u.pwd = q.s("pwd");
        return new ArrayList<Object>();
    }

    Object modifyPwd(Req q) {
        User u = st.user(q.s("id"));
        if (!u.pwd.equals(q.s("oldpwd"))) throw new Fail(200007, "原密码错误");
        u.pwd = q.s("pwd");
        return new ArrayList<Object>();
    }

    Object updateUser(Req q) {
        User u = st.user(q.s("id"));
        String email = q.opt("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(200011, "邮箱格式错误");
        if (email != null) u.email = email;
        if (q.opt("birthday") != null) u.birthday = Store.dateIso(q.s("birthday"));
        if (q.opt("uname") != null) u.uname = q.s("uname");
        if (q.opt("rname") != null) u.rname = q.s("rname");
        if (q.opt("sex") != null) u.sex = q.s("sex");
        if (q.opt("address") != null) u.address = q.s("address");
        if (q.opt("identity") != null) u.identity = q.s("identity");
        return new ArrayList<Object>();
    }

    private String store(Req q, String name) {
        byte[] pic = q.files.get("pic");
        if (pic == null || pic.length == 0) throw new Fail(200019, "上传失败");
        String path = "/upload/" + name + "-" + st.id() + ".jpg";
        st.files.put(path, pic);
        return path;
    }

    Object uploadLogo(Req q) {
        User u = st.user(q.s("uid"));
        u.logourl = store(q, "logo" + u.id);
        return Arrays.asList(Store.map("picpath", Store.map("logo", u.logourl)));
    }

    Object addVehicle(Req q) {
        User u = st.user(q.s("reguid"));
        String no = q.s("no").toUpperCase();
        if (no.length() < 7 || no.contains(" ")) throw new Fail(200012, "车牌号格式错误");
        for (Vehicle v : st.vehicles)
            if (v.no.equals(no) && v.state == 1 && !v.reguid.equals(u.id)) throw new Fail(200013, "该车辆已被他人认证");
        for (Vehicle v : st.vehicles) if (v.no.equals(no)) throw new Fail(200014, "该车牌已注册");
        if (st.plates(u.id, false).size() >= 3) throw new Fail(300015, "最多绑定3辆车");
        Vehicle v = bind(u, no, q.opt("brand"));
        return Arrays.asList(v);
    }

    private Vehicle bind(User u, String no, String brand) {
        Vehicle v = new Vehicle();
        v.id = st.id();
        v.no = no;
        v.brand = brand;
        v.reguid = u.id;
        v.useuid = u.id;
        v.state = -2;
        v.bindtime = v.createdate = Store.iso(Store.now());
        st.vehicles.add(v);
        return v;
    }

    Object deleteVehicle(Req q) {
        for (Iterator<Vehicle> it = st.vehicles.iterator(); it.hasNext(); ) {
            Vehicle v = it.next();
            if (v.id.equals(q.s("id")) && v.reguid.equals(q.s("reguid"))) {
                it.remove();
                return new ArrayList<Object>();
            }
        }
        throw new Fail(200015, "车辆不存在");
    }

    Object vehicles(Req q) {
        List<Vehicle> out = new ArrayList<Vehicle>();
        for (Vehicle v : st.vehicles) if (v.reguid.equals(q.s("reguid"))) out.add(v);
        return out;
    }

    /** The licence photo, then the car photo, which puts the vehicle up for verification (state 0). */
    Object uploadVehicle(Req q, boolean outlook) {
        User u = st.user(q.s("uid"));
        String no = q.s("vno").toUpperCase();
        Vehicle mine = null;
        for (Vehicle v : st.vehicles) {
            if (!v.no.equals(no)) continue;
            if (v.reguid.equals(u.id)) mine = v;
            else if (v.state == 1) throw new Fail(200013, "该车辆已被他人认证");
        }
        if (mine == null) mine = bind(u, no, q.opt("brand"));
        if (outlook) {
            mine.outlookpath = store(q, "outlook" + mine.id);
            mine.state = 0;
        } else {
            mine.permpicpath = store(q, "vpic" + mine.id);
        }
        return Arrays.asList(mine);
    }

    /** Operator: a pending vehicle (state 0) is verified (1) or rejected (-1). */
    boolean approveVehicle(String vno, boolean ok) {
        boolean done = false;
        for (Vehicle v : st.vehicles) {
            if (!v.no.equals(vno) || v.state != 0) continue;
            v.state = ok ? 1 : -1;
            st.message(st.user(v.reguid).phoneno, "1203", ok ? "车辆认证通过" : "车辆认证未通过", vno);
            done = true;
        }
        return done;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        st.random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The token-data header: Base64(AES/ECB/PKCS5 of the token id), keyed with token-param's first 8 characters twice (CryptoUtil.decryptAes undoes it). */
    static String encrypt(String text, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
