/*
 * Stands in for the app's servers: the request/answer plumbing of the backend stand-in
 * (one request as the handlers see it, the answers in the servers' JSON wrappers).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler that needs a signed-in user when the token is missing or unknown. */
    static final class Unauthorized extends RuntimeException {
    }

    /** A finished answer: status, content type and bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = new Reply(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }

    /** One uploaded part of a multipart body. */
    static final class Part {
        String name, fileName, type;
        byte[] data;
    }

    /** One request: method, route (the path after the service prefix), query/form values, body. */
    static final class Req {
        final String method, route, base;
        final Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final byte[] raw;
        final Store store;
        JsonElement body = JsonNull.INSTANCE;

        Req(String method, String route, String query, Headers headers, byte[] raw, String base, Store store) {
            this.method = method;
            this.route = route;
            this.headers = headers;
            this.raw = raw;
            this.base = base;
            this.store = store;
            parseForm(query);
            String ct = headers.getFirst("Content-Type");
            String text = new String(raw, StandardCharsets.UTF_8);
            if (ct != null && ct.startsWith("multipart/")) parseMultipart(ct);
            else if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parseForm(text);
            else if (!text.isBlank()) {
                try {
                    body = JsonParser.parseString(text);
                } catch (Exception ignored) {
                }
            }
        }

        private void parseForm(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String ct) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = chunk.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                Part p = new Part();
                for (String h : chunk.substring(0, headEnd).split("\r\n")) {
                    String lower = h.toLowerCase();
                    if (lower.startsWith("content-disposition")) {
                        p.name = attr(h, "name");
                        p.fileName = attr(h, "filename");
                    } else if (lower.startsWith("content-type")) p.type = h.substring(h.indexOf(':') + 1).trim();
                }
                String data = chunk.substring(headEnd + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                p.data = data.getBytes(StandardCharsets.ISO_8859_1);
                parts.add(p);
                if (p.fileName == null && p.name != null) params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
        }

        private static String attr(String header, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(header);
            return m.find() ? m.group(1) : null;
        }

        /** The bearer token of the request, from Authorization or a token header/parameter. */
        String token() {
            String a = headers.getFirst("Authorization");
            if (a != null && !a.isBlank()) return a.replaceFirst("(?i)^(Bearer|Token)\\s+", "").trim();
            for (String h : new String[]{"token", "X-Auth-Token", "Access-Token"}) {
                if (headers.getFirst(h) != null) return headers.getFirst(h);
            }
            return params.get("token");
        }

        /** The signed-in user; 401 when there is none. */
        JsonObject user() {
            JsonObject u = optUser();
            if (u == null) throw new Unauthorized();
            return u;
        }

        JsonObject optUser() {
            return store.userByToken(token());
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A request value by the first of the names that is present: query, form, then JSON body. */
        String s(String... names) {
            for (String n : names) {
                if (params.containsKey(n)) return params.get(n);
                if (vars.containsKey(n)) return vars.get(n);
                JsonElement e = obj().get(n);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        long l(String... names) {
            String v = s(names);
            try {
                return v == null ? 0 : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        JsonElement e(String... names) {
            for (String n : names) {
                JsonElement e = obj().get(n);
                if (e != null && !e.isJsonNull()) return e;
            }
            return JsonNull.INSTANCE;
        }
    }

    // ---- answers in the servers' wrappers

    /** The main API wrapper (ServerResponse / ServerResponseV2): data, success flag, message, errorCode. */
    static JsonObject wrap(boolean success, Object data, String message, String errorCode) {
        JsonObject o = new JsonObject();
        o.add("data", tree(data));
        o.addProperty("success", success);
        o.addProperty("isSuccess", success);
        o.addProperty("message", message);
        o.addProperty("errorCode", errorCode);
        return o;
    }

    static JsonObject ok(Object data) {
        return wrap(true, data, null, null);
    }

    /** A refusal the app reads from a 200 answer: success false with the server's message. */
    static JsonObject fail(String message, String errorCode) {
        return wrap(false, null, message, errorCode);
    }

    /** An HTTP error with the wrapper body (also readable as the euro API's BaseErrorResponse). */
    static Reply error(int status, String message, String errorCode) {
        JsonObject o = wrap(false, null, message, errorCode);
        o.addProperty("error", message);
        o.addProperty("short", message);
        o.addProperty("error_code", errorCode);
        return Reply.json(status, o);
    }

    static JsonElement tree(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        return GSON.toJsonTree(o);
    }

    /** A JSON object from name/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A time as the servers write it: ISO 8601 with the offset. */
    static String iso(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new java.util.Date(millis));
    }

    /** An ISO 8601 time (or millis) back to millis; 0 when unreadable. */
    static long millis(String iso) {
        if (iso == null) return 0;
        try {
            return java.time.OffsetDateTime.parse(iso).toInstant().toEpochMilli();
        } catch (Exception e) {
            try {
                return Long.parseLong(iso);
            } catch (NumberFormatException n) {
                return 0;
            }
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String name) {
        String s = str(o, name);
        try {
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Http() {
    }
}
