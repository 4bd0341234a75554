/*
 * Stands in for the app's servers on this machine: a server on localhost that answers the app's
 * HTTP APIs from state kept in memory (Store), its web sockets (the chat socket and the socket.io
 * signalling of video calls and the accident operator, see Sockets) and the ESIA sign-in pages.
 *
 * One port serves it all: a small front passes web-socket upgrades to the socket server and
 * every other connection to the JDK HTTP server (which answers "Connection: close", so each
 * connection carries one request). start(port) / port() / baseUrl() / stop(); lastCode(phone)
 * gives the last SMS code sent to a phone (also printed as "SMS to <phone>: <code>").
 *
 * URL prefixes. The app's setting (data/network/ServerConfig) keeps the paths of BuildConfig's
 * URLs and swaps their host for this server. The server routes on the END of the path: a request
 * is matched against the routes of the app's Retrofit interfaces after any leading service
 * prefix, so /api/, /rpguapi/api/v2/ (doctor), /api/v1/ (chat), /api/history (video history),
 * /static (PDFs), /data/2.5/weather and /1.x/ (geocoder), or any other prefix, all work.
 * Web sockets: /ws/{chatId}/{clientId}?token= (chat) and socket.io path /signalws/ (signalling).
 * ESIA sign-in pages are served under /esia/.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

public final class BackendStandIn {
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private Sockets sockets;
    private java.net.ServerSocket front;

    private record Route(String method, String[] parts, int holes, Http.Handler handler) {
    }

    /** Starts the stand-in on a port (0 = a free one). */
    public static BackendStandIn start(int port) {
        try {
            BackendStandIn b = new BackendStandIn();
            b.sockets = Sockets.start(b.store);
            registerPages(b, b.store);
            AccountApi.register(b, b.store);
            ContentApi.register(b, b.store);
            EmergencyApi.register(b, b.store);
            VehicleApi.register(b, b.store);
            Sockets.registerChat(b, b.store);
            Sockets.registerVideoHistory(b, b.store);
            b.on("POST", "operator/call-back", r -> Http.ok(Http.o("sent", b.sockets.callBack(r.s("phone")))));
            b.routes.sort(Comparator.comparingInt(Route::holes));
            b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            b.http.createContext("/", b::serve);
            b.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }));
            b.http.start();
            b.front = new java.net.ServerSocket();
            b.front.setReuseAddress(true);
            b.front.bind(new InetSocketAddress("127.0.0.1", port));
            daemon(b::acceptLoop);
            System.out.println("backend: listening on " + b.baseUrl());
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** ws://127.0.0.1:port: the chat socket (/ws/...) and socket.io (/signalws/) share the HTTP port. */
    public String socketUrl() {
        return "ws://127.0.0.1:" + port();
    }

    /** The last SMS code the stand-in sent to a phone (also printed to its log). */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** What the stand-in keeps for a user under a key, as JSON (e.g. "pushSettings"); null when absent. */
    public String userValue(String phone, String key) {
        JsonObject u = store.user(phone);
        return u == null || !u.has(key) ? null : u.get(key).toString();
    }

    /** The records the stand-in keeps in a table, as a JSON array (e.g. "feedback", "evacuationReports"). */
    public String records(String table) {
        return Http.arr(store.table(table)).toString();
    }

    /** Operator side: asks the app signed in with this phone (or any, when null) to take a call back. */
    public boolean operatorCallBack(String phone) {
        return sockets.callBack(phone);
    }

    public void stop() {
        try {
            front.close();
        } catch (Exception ignored) {
        }
        http.stop(0);
        sockets.stop();
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        Thread.currentThread().join();
    }

    // ---- the front: one port, web-socket upgrades to the socket server, the rest to HTTP

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-front");
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                java.net.Socket c = front.accept();
                daemon(() -> pipe(c));
            } catch (Exception ignored) {
            }
        }
    }

    private void pipe(java.net.Socket client) {
        try (client) {
            java.io.InputStream in = client.getInputStream();
            java.io.ByteArrayOutputStream head = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while (!head.toString(StandardCharsets.ISO_8859_1).contains("\r\n\r\n") && (n = in.read(buf)) > 0) head.write(buf, 0, n);
            boolean upgrade = head.toString(StandardCharsets.ISO_8859_1).toLowerCase().contains("upgrade: websocket");
            try (java.net.Socket target = new java.net.Socket("127.0.0.1", upgrade ? sockets.port() : http.getAddress().getPort())) {
                target.getOutputStream().write(head.toByteArray());
                Thread back = new Thread(() -> {
                    try {
                        target.getInputStream().transferTo(client.getOutputStream());
                        client.close();
                    } catch (Exception ignored) {
                    }
                }, "backend-front");
                back.setDaemon(true);
                back.start();
                in.transferTo(target.getOutputStream());
                target.shutdownOutput();
                back.join();
            }
        } catch (Exception ignored) {
        }
    }

    /** Registers a handler for a method and a route pattern ({name} matches one path segment). */
    void on(String method, String pattern, Http.Handler h) {
        String[] parts = pattern.split("/");
        int holes = (int) Arrays.stream(parts).filter(p -> p.startsWith("{")).count();
        routes.add(new Route(method, parts, holes, h));
    }

    private void serve(HttpExchange ex) {
        Http.Reply reply;
        String path = ex.getRequestURI().getRawPath();
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String[] segs = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty())
                    .map(s -> URLDecoder.decode(s, StandardCharsets.UTF_8)).toArray(String[]::new);
            reply = dispatch(ex, segs, raw);
        } catch (Http.Unauthorized e) {
            reply = Http.error(401, "Unauthorized", "401");
        } catch (Exception e) {
            e.printStackTrace(System.out);
            reply = Http.error(500, String.valueOf(e), "500");
        }
        System.out.println("backend: " + ex.getRequestMethod() + " " + path + " -> " + reply.status);
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.getResponseHeaders().set("Connection", "close");
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            out.write(reply.body);
        } catch (Exception ignored) {
        }
    }

    private Http.Reply dispatch(HttpExchange ex, String[] segs, byte[] raw) throws Exception {
        String method = ex.getRequestMethod();
        String query = ex.getRequestURI().getRawQuery();
        String host = ex.getRequestHeaders().getFirst("Host");
        for (int from = 0; from < segs.length; from++) {
            for (Route r : routes) {
                if (!r.method.equals(method) || r.parts.length != segs.length - from) continue;
                Http.Req req = null;
                boolean match = true;
                for (int i = 0; i < r.parts.length && match; i++) {
                    match = r.parts[i].startsWith("{") || r.parts[i].equals(segs[from + i]);
                }
                if (!match) continue;
                req = new Http.Req(method, String.join("/", Arrays.copyOfRange(segs, from, segs.length)), query,
                        ex.getRequestHeaders(), raw, host == null ? baseUrl() : "http://" + host + "/", store);
                for (int i = 0; i < r.parts.length; i++) {
                    if (r.parts[i].startsWith("{")) req.vars.put(r.parts[i].substring(1, r.parts[i].length() - 1), segs[from + i]);
                }
                Object out = r.handler.handle(req);
                if (out instanceof Http.Reply) return (Http.Reply) out;
                return Http.Reply.json(200, Http.tree(out));
            }
        }
        // documents (terms, agreements) by their file name, under any path
        String last = segs.length == 0 ? "" : segs[segs.length - 1];
        JsonObject doc = store.first("documents", d -> last.equals(Http.str(d, "file")));
        if (doc != null) {
            java.util.List<String> lines = new ArrayList<>();
            doc.getAsJsonArray("lines").forEach(l -> lines.add(l.getAsString()));
            if (last.endsWith(".pdf")) return new Http.Reply(200, "application/pdf", Pdf.page(Http.str(doc, "title"), lines));
            return Http.Reply.html("<html><head><meta charset=\"utf-8\"></head><body><h3>" + Http.str(doc, "title") + "</h3><p>"
                    + String.join("</p><p>", lines) + "</p></body></html>");
        }
        return Http.error(404, "Not found: " + String.join("/", segs), "404");
    }

    // ---- pages and files that are not JSON APIs: ESIA sign-in, uploaded files, documents

    static void registerPages(BackendStandIn b, Store s) {
        b.on("GET", "files/{name}", r -> {
            byte[] data = s.files.get(r.vars.get("name"));
            return data == null ? Http.error(404, "No such file", "404") : new Http.Reply(200, "application/octet-stream", data);
        });
        // The ESIA sign-in service: a page with a form, and the redirects the app's WebView watches for.
        b.on("GET", "esia/login", r -> Http.Reply.html(esiaForm(r)));
        b.on("GET", "esia/mosreg/authenticate", r -> esiaDone(r, s, "esia/mosreg/"));
        b.on("GET", "esia/authenticate", r -> esiaDone(r, s, "esia/"));
        b.on("GET", "esia/mosreg/success_authenticate", r -> Http.Reply.html("<html><body>OK</body></html>"));
        b.on("GET", "esia/success_authenticate", r -> Http.Reply.html("<html><body>OK</body></html>"));
        b.on("GET", "esia/mosreg/bad_authenticate", r -> Http.Reply.html("<html><body>" + r.s("message") + "</body></html>"));
        b.on("GET", "esia/bad_authenticate", r -> Http.Reply.html("<html><body>" + r.s("message") + "</body></html>"));
    }

    /** The sign-in form: the person's Gosuslugi data; "bind" pages carry the session of a signed-in user. */
    private static String esiaForm(Http.Req r) {
        boolean bind = "bind".equals(r.s("mode"));
        String action = bind ? "/esia/authenticate" : "/esia/mosreg/authenticate";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>ESIA</title></head><body>"
                + "<h3>Госуслуги: " + (bind ? "привязка профиля" : "вход") + "</h3>"
                + "<form method=\"get\" action=\"" + action + "\">"
                + "<input type=\"hidden\" name=\"session\" value=\"" + (r.s("session") == null ? "" : r.s("session")) + "\">"
                + "<p>Телефон <input name=\"phone\" value=\"" + (r.s("phone") == null ? "" : r.s("phone")) + "\"></p>"
                + "<p>Фамилия <input name=\"lastName\"></p><p>Имя <input name=\"firstName\"></p>"
                + "<p>Отчество <input name=\"patronymicName\"></p><p>Дата рождения <input name=\"birthdate\" placeholder=\"1990-01-31\"></p>"
                + "<button type=\"submit\">Войти</button></form></body></html>";
    }

    /** Form sent: finds or makes the user, links ESIA, and redirects back with a token. */
    private static Http.Reply esiaDone(Http.Req r, Store s, String prefix) {
        JsonObject user;
        String session = r.s("session");
        if (session != null && !session.isEmpty()) {
            JsonObject sess = s.first("esiaSessions", o -> session.equals(Http.str(o, "id")));
            user = sess == null ? null : s.user(Http.str(sess, "phone"));
        } else {
            String phone = Store.phone(r.s("phone"));
            user = phone.length() < 11 ? null : s.user(phone) != null ? s.user(phone) : s.newUser(phone);
        }
        if (user == null) {
            return Http.Reply.redirect("/" + prefix + "bad_authenticate?message="
                    + java.net.URLEncoder.encode("Учётная запись не найдена", StandardCharsets.UTF_8));
        }
        JsonObject esia = Http.o("first_name", r.s("firstName"), "last_name", r.s("lastName"),
                "patronymic_name", r.s("patronymicName"), "birthdate", r.s("birthdate"));
        user.add("esia", esia);
        user.addProperty("isESIALinked", true);
        for (String k : new String[]{"firstName", "lastName", "patronymicName"}) {
            String v = r.s(k);
            if (v != null && !v.isEmpty() && (Http.str(user, k) == null || Http.str(user, k).isEmpty())) user.addProperty(k, v);
        }
        String token = session != null && !session.isEmpty() ? Http.str(s.first("esiaSessions",
                o -> session.equals(Http.str(o, "id"))), "token") : s.issueToken(user);
        return Http.Reply.redirect("/" + prefix + "success_authenticate?token=" + token);
    }

    static JsonElement esiaUrl(Http.Req r, Store s, boolean bind) {
        if (!bind) return Http.o("url", r.base + "esia/login?mode=auth&module=" + r.s("module"));
        JsonObject user = r.user();
        JsonObject sess = s.add("esiaSessions", Http.o("phone", Http.str(user, "phone"), "token", r.token()), null);
        return Http.o("url", r.base + "esia/login?mode=bind&session=" + Http.str(sess, "id") + "&phone=" + Http.str(user, "phone"));
    }
}
