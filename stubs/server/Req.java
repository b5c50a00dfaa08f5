package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request to the stand-in: its parameters (query, form or multipart text), uploaded files and session. */
final class Req {
    final String method, route;
    final Map<String, String> p;
    final Map<String, byte[]> files;
    final Map<String, String> headers = new LinkedHashMap<String, String>();
    Model.Session session;

    Req(String method, String route, Map<String, String> p, Map<String, byte[]> files) {
        this.method = method;
        this.route = route;
        this.p = p;
        this.files = files;
    }

    /** A parameter that must be present and non-empty (200012 otherwise). */
    String s(String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(200012, "参数为空: " + key);
        return v.trim();
    }

    String opt(String key) {
        String v = p.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** Numbers arrive as "20", "20.0" or "30.0": parsed as a double. */
    double d(String key) {
        try {
            return Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            throw new Fail(200012, "参数格式错误: " + key);
        }
    }

    int i(String key, int def) {
        return opt(key) == null ? def : (int) d(key);
    }

    /** Row offset of a page (pages are 20 rows). */
    int start() {
        return Math.max(0, i("start", 0));
    }

    /** An array parameter sent as JSON text, e.g. ["A12345","B23456"]; empty when absent. */
    List<String> arr(String key) {
        List<String> out = new ArrayList<String>();
        String v = opt(key);
        if (v == null) return out;
        try {
            JsonArray a = JsonParser.parseString(v).getAsJsonArray();
            for (int n = 0; n < a.size(); n++) out.add(a.get(n).getAsString());
        } catch (RuntimeException e) {
            throw new Fail(200012, "参数格式错误: " + key);
        }
        return out;
    }

    /** A refusal: becomes the envelope's retcode and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer with a retcode other than 0 that still carries data (the version check). */
    static final class Reply {
        final int code;
        final String message;
        final List<?> data;

        Reply(int code, String message, List<?> data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A page of rows plus the total the client uses to decide whether another page exists. */
    static final class Page {
        final List<?> rows;
        final int total;

        Page(List<?> all, int start) {
            rows = all.subList(Math.min(start, all.size()), Math.min(start + 20, all.size()));
            total = all.size();
        }
    }

    interface Route {
        Object run(Req r);
    }
}
