package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import server.Model.*;
import server.Req.Fail;
import server.Req.Page;
import server.Req.Reply;
import server.Req.Route;

/**
 * Stands in for the parking app's own backend (the REST service under /api/lbrest/ that
 * com.rennevel.sdk calls): a loopback HTTP server on the JDK's
 * com.sun.net.httpserver with its state in memory, seeded from seed.json. Every answer is HTTP 200
 * with {"result":{"retcode","message","data":[..],"total"}}. The parking operator's side (cars
 * entering and leaving, approvals, payment notices, SMS codes) is the public methods below.
 * Run: java -cp <classes>:gson-2.10.1.jar server.BackendServer [port]
 */
public class BackendServer {
    public static final int PORT = 18080;
    private static final String API = "/api/lbrest/";
    /** The sign header's HMAC key: the same placeholder PasswordUtil holds. */
    private static final String SIGN_KEY = "SIGN_KEY";
    /** The web pages the app opens (user agreement, legal terms, the website, the shared page): title and one line. */
    private static final String[][] PAGES = {
            {"/agreement.html", "用户协议", "智能停车的用户协议（占位页面）。"},
            {"/clause.html", "法律条款", "智能停车的法律条款（占位页面）。"},
            {"/", "智能停车", "智能停车的官方网站（占位页面）。"},
            {"/share.html", "智能停车", "智能停车的分享页面：乐享出行，智慧泊车（占位页面）。"}};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final Store st;
    private final Parking parking;
    private final Wallet wallet;
    private final Accounts accounts;
    private final Info info;
    /** The indoor map module's server and the Wi-Fi fix upload server, on the same port. */
    public final Indoor indoor;
    private HttpServer http;

    private BackendServer(int port) throws Exception {
        st = new Store(port);
        accounts = new Accounts(st);
        parking = new Parking(st);
        wallet = new Wallet(st, parking);
        info = new Info(st);
        indoor = new Indoor(st.base);
        accounts.register(routes);
        parking.register(routes);
        wallet.register(routes);
        info.register(routes);
    }

    public static BackendServer start(int port) throws Exception {
        BackendServer s = new BackendServer(port);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", ex -> {
            try {
                s.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ex.close();
            }
        });
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("backend stand-in at http://127.0.0.1:" + port + API);
    }

    // ---- the operator's side ----

    /** Car vno enters lot pid now; returns the parking record id. */
    public synchronized String carEnters(String vno, String pid) {
        return carEnters(vno, pid, Store.now());
    }

    /** Car vno entered lot pid at enterTimeMillis; returns the parking record id. */
    public synchronized String carEnters(String vno, String pid, long enterTimeMillis) {
        String id = parking.carEnters(vno, pid, enterTimeMillis);
        info.arrive(vno, pid);
        return id;
    }

    public synchronized void carLeaves(String vno) {
        parking.carLeaves(vno);
    }

    /** Verifies (ok) or rejects the pending vehicle with this plate; false if none was pending. */
    public synchronized boolean approveVehicle(String vno, boolean ok) {
        return accounts.approveVehicle(vno, ok);
    }

    /** Grants (ok) or refuses the pending visitor request of this phone's user for lot pid. */
    public synchronized boolean approveVisitRequest(String phone, String pid, boolean ok) {
        return info.approveVisit(phone, pid, ok);
    }

    /** The last code "sent" to phone for purpose: "reg", "findpwd" or "pay" + order id. */
    public synchronized String lastCode(String phone, String purpose) {
        return st.codes.get(phone + "|" + purpose);
    }

    /** Alipay's / WeChat's server notice that order orderId was paid with paytool. */
    public synchronized void paymentNotified(String orderId, String paytool) {
        Order o = st.orders.get(orderId);
        if (o == null || o.paid) throw new IllegalStateException("no pending order " + orderId);
        wallet.complete(o, paytool);
    }

    /** Time passes: plate vno's running booking ends now and moves to the history. */
    public synchronized void bookingEnds(String vno) {
        for (Booking b : st.bookings) if (b.vno.equals(vno) && b.endMs > Store.now()) b.endMs = Store.now();
    }

    /** Time passes: plate vno's month cards ran out on day (yyyy-MM-dd). */
    public synchronized void monthCardEnded(String vno, String day) {
        for (Vumcard c : st.vumcards) if (c.vno.equals(vno)) c.expdate = Store.dateIso(day);
    }

    public synchronized String giveCoupon(String phone, int money, int days, String name) {
        return wallet.giveCoupon(phone, money, days, name);
    }

    public synchronized double balance(String phone) {
        return st.byPhone(phone).ablemoney;
    }

    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<Map<String, Object>>(st.feedback);
    }

    /** The latest version the version check offers (forced: the client must update). */
    public synchronized void setVersion(String version, String des, String uploadurl, boolean forced) {
        st.version.version = version;
        st.version.des = des;
        st.version.uploadurl = uploadurl;
        st.version.state = forced;
    }

    public synchronized void setMaintenance(boolean on, String message) {
        st.version.isrepair = on ? 1 : 0;
        st.version.repairmsg = message;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/indoor/") || path.startsWith("/LocatePositionServer/")) {
            indoor.handle(ex);
            return;
        }
        if (!path.startsWith(API)) {
            file(ex, path);
            return;
        }
        Map<String, String> p = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, p, files);
        else form(new String(body, StandardCharsets.UTF_8), p);
        // OkHttp trims the trailing space of "vld/getVehicleParkingList "; an encoded one is accepted too
        String route = path.substring(API.length()).trim();
        if (route.startsWith("mctrans/")) {
            p.put("id", route.substring(8));
            route = "mctrans/{id}";
        }
        Req q = new Req(ex.getRequestMethod(), route, p, files);
        String json = answer(q, ex);
        for (Map.Entry<String, String> h : q.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        send(ex, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized String answer(Req q, HttpExchange ex) {
        int code = 0;
        String message = "成功";
        Object data;
        try {
            Route r = routes.get(q.route);
            if (r == null) throw new Fail(200012, "接口不存在: " + q.route);
            boolean signed = q.route.startsWith("vld/") || q.route.startsWith("mctrans");
            boolean upload = q.route.startsWith("vld/upload");
            if (signed && !upload) {
                try {
                    q.session = session(ex);
                } catch (Fail f) {
                    if (!q.route.equals("vld/loginout")) throw f;
                }
            }
            data = r.run(q);
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
            data = new ArrayList<Object>();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 200012;
            message = "参数错误";
            data = new ArrayList<Object>();
        }
        if (data instanceof Reply) {
            code = ((Reply) data).code;
            message = ((Reply) data).message;
            data = ((Reply) data).data;
        }
        int total = data instanceof Page ? ((Page) data).total : ((List<?>) data).size();
        if (data instanceof Page) data = ((Page) data).rows;
        return gson.toJson(Store.map("result", Store.map("retcode", code, "message", message, "data", data, "total", total)));
    }

    /**
     * The session named by the token-data header. token-param is the client's estimate of server
     * time (ms) and must be within 10 minutes; sign = HMAC-SHA256 hex of
     * "timestamp=<token-param>&token=<token id>", as PasswordUtil.sign makes it.
     */
    private Session session(HttpExchange ex) {
        String data = ex.getRequestHeaders().getFirst("token-data");
        String param = ex.getRequestHeaders().getFirst("token-param");
        long ts;
        try {
            ts = Long.parseLong(param);
        } catch (NumberFormatException e) {
            throw new Fail(100401, "请求已失效");
        }
        if (Math.abs(Store.now() - ts) > 600000L) throw new Fail(100401, "请求已失效");
        for (Session s : st.sessions) {
            if (!s.tokenData.equals(data)) continue;
            if (!sign("timestamp=" + param + "&token=" + s.token).equals(ex.getRequestHeaders().getFirst("sign")))
                throw new Fail(100402, "签名验证失败");
            return s;
        }
        throw new Fail(100403, "用户未登录或已在其他设备登录");
    }

    static String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uploaded pictures (/upload/...), the seed's images (/img/<name>.png, drawn here) and the web pages. */
    private void file(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = st.files.get(path);
        }
        if (bytes != null) {
            send(ex, "image/jpeg", bytes);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(ex, "image/png", image(path));
        } else {
            for (String[] page : PAGES) {
                if (page[0].equals(path)) {
                    send(ex, "text/html;charset=utf-8", String.format("<html><head><title>%s</title></head><body><h1>%1$s</h1><p>%s</p></body></html>",
                            page[1], page[2]).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            ex.sendResponseHeaders(404, -1);
        }
    }

    /** A plain picture in a colour taken from its name. */
    private synchronized byte[] image(String path) throws IOException {
        if (!images.containsKey(path)) {
            BufferedImage im = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
            int colour = 0x406080 | (path.hashCode() & 0x3f3f3f);
            for (int y = 0; y < im.getHeight(); y++)
                for (int x = 0; x < im.getWidth(); x++) im.setRGB(x, y, (x + y) / 40 % 2 == 0 ? colour : colour + 0x202020);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            images.put(path, out.toByteArray());
        }
        return images.get(path);
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void form(String text, Map<String, String> p) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text fields into p, file parts into files, by field name. */
    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher m = name.matcher(part.substring(0, head));
            if (!m.find()) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) files.put(m.group(1), bytes);
            else p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
