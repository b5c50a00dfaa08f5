package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the indoor map module's server (CommonUtil.API_URL = <base>/indoor: APK and map data
 * version checks, data downloads, location-trail uploads) and for the positioning server that takes
 * LGY_Handler's Wi-Fi fixes (/LocatePositionServer/uploadOfflinePosition). JSON bodies both ways.
 * Its buildings' map and fingerprint data are src/main/assets/mht_bl.zip, served re-rooted as one
 * map zip and one Wi-Fi zip per building; a building without data there is known but has nothing to
 * download. A client that names no building (indoorId -1, unknown mid) gets the first one. The APK
 * check offers 1.0.0, the app's own versionName, until setApk publishes another.
 */
public final class Indoor {
    private static final String DATA = "src/main/assets/mht_bl.zip";
    /** Building id and city: 芯城科技园, 杭州星光百货. */
    private static final String[][] BUILDINGS = { { "430003", "330000" }, { "330009", "330000" } };

    private final Gson gson = new Gson();
    private final String base;
    private final Map<String, Building> buildings = new LinkedHashMap<String, Building>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, byte[]> data = new LinkedHashMap<String, byte[]>();
    private final List<Map<String, String>> records = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> positions = new ArrayList<Map<String, String>>();
    private String apkVersion, apkSummary;
    private String corrupt;

    private static final class Building {
        String id, mid, mapver, wifiver;
    }

    Indoor(String base) throws IOException {
        this.base = base;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(DATA))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) data.put(e.getName(), read(in));
        }
        for (String[] row : BUILDINGS) {
            Building b = new Building();
            b.id = row[0];
            b.mid = "M" + row[0];
            buildings.put(b.id, b);
            String city = row[1] + "/" + b.id + "/";
            byte[] map = zip("mht_bl/mapdata/" + city), wifi = zip("mht_bl/location/" + city);
            if (map != null) {
                files.put("/indoor/data/" + b.id + "/map.zip", map);
                b.mapver = entry("mht_bl/mapdata/" + city + "map.version");
            }
            if (wifi != null) {
                files.put("/indoor/data/" + b.id + "/wifi.zip", wifi);
                b.wifiver = entry("mht_bl/location/" + city + "radio/radio.version");
            }
        }
        setApk("1.0.0", "");
    }

    /** Operator: the next download of the building's map zip is a corrupt archive, cut off at half its bytes. */
    public synchronized void corruptNextMapZip(String buildingId) {
        corrupt = "/indoor/data/" + buildingId + "/map.zip";
    }

    /** The indoor app version the APK check offers, and its release notes. */
    public synchronized void setApk(String version, String summary) {
        apkVersion = version;
        apkSummary = summary;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("version"));
            z.write(version.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put("/indoor/data/indoor.apk", out.toByteArray());
    }

    /** The location records uploaded so far, each with the indoorId of its batch. */
    public synchronized List<Map<String, String>> locRecords() {
        return new ArrayList<Map<String, String>>(records);
    }

    /** The Wi-Fi fixes uploaded so far: {MAC, Build, F, X, Y, T}. */
    public synchronized List<Map<String, String>> positions() {
        return new ArrayList<Map<String, String>>(positions);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        synchronized (this) {
            body = files.get(path);
            if (body != null && path.equals(corrupt)) {
                body = Arrays.copyOf(body, body.length / 2);
                corrupt = null;
            }
            if (body == null && ex.getRequestMethod().equals("POST")) {
                JsonObject q = JsonParser.parseString(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
                Object answer = answer(path, q);
                body = answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private Object answer(String path, JsonObject q) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if (path.equals("/indoor/checkApkVersion")) {
            a.put("returnCode", 1);
            a.put("version", apkVersion);
            a.put("url", base + "/indoor/data/indoor.apk");
            a.put("summary", apkSummary);
        } else if (path.equals("/indoor/checkMapVersion")) {
            Building b = building(q);
            a.put("returnCode", b == null ? -1 : 0);
            a.put("mid", b == null ? "" : b.mid);
            if (b != null) {
                a.put("indoorId", Integer.parseInt(b.id));
                a.put("mapver", b.mapver);
                a.put("wifiver", b.wifiver);
                offer(a, b, "map", b.mapver, text(q, "mapver"), "mapurl", "geoSize");
                offer(a, b, "wifi", b.wifiver, text(q, "wifiver"), "wifiurl", "wifiSize");
            }
        } else if (path.equals("/indoor/uploadLocRecord")) {
            for (JsonElement r : q.getAsJsonArray("records")) {
                Map<String, String> rec = strings(r.getAsJsonObject());
                rec.put("indoorId", text(q, "indoorId"));
                records.add(rec);
            }
            a.put("returnCode", 0);
        } else if (path.equals("/LocatePositionServer/uploadOfflinePosition")) {
            positions.add(strings(q));
            a.put("returnCode", 0);
        } else {
            return null;
        }
        return a;
    }

    /** By indoorId, else by mid, else the first building; null for an indoorId the server does not know. */
    private Building building(JsonObject q) {
        String id = text(q, "indoorId");
        if (!id.equals("-1")) return buildings.get(id);
        for (Building b : buildings.values()) if (b.mid.equals(text(q, "mid"))) return b;
        return buildings.values().iterator().next();
    }

    /** A download URL and size when the building has this data and the client's version differs. */
    private void offer(Map<String, Object> a, Building b, String kind, String version, String clientVersion, String url, String size) {
        String path = "/indoor/data/" + b.id + "/" + kind + ".zip";
        if (version == null || version.equals(clientVersion)) return;
        a.put(url, base + path);
        a.put(size, files.get(path).length);
    }

    private static String text(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsString() : "";
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String key : o.keySet()) m.put(key, text(o, key));
        return m;
    }

    /** The data entries under prefix, renamed without it, as a new zip (folders before their files, as stored); null if none. */
    private byte[] zip(String prefix) throws IOException {
        List<String> names = new ArrayList<String>();
        for (String name : data.keySet()) if (name.startsWith(prefix) && !name.equals(prefix)) names.add(name);
        if (names.isEmpty()) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            for (String name : names) {
                z.putNextEntry(new ZipEntry(name.substring(prefix.length())));
                z.write(data.get(name));
            }
        }
        return out.toByteArray();
    }

    private String entry(String name) {
        return new String(data.get(name), StandardCharsets.UTF_8).trim();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
