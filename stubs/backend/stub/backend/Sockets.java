/*
 * Stands in for the app's chat service and its video-call / accident-operator signalling servers:
 * the chat HTTP API (guest access, chat id, history) and, on a port of its own, the chat web
 * socket (/ws/{chatId}/{clientId}?token=) and a socket.io server (Engine.IO v4 over web socket,
 * Socket.IO v5 packets, path /signalws/). The operator is a plain stand-in: it takes every call,
 * answers SDP offers with an answer SDP and an ICE candidate, and answers chat messages. The video
 * service's history of those calls and their recordings (api/download?callId=, see Mp4) come from here too.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Sockets extends WebSocketServer {
    private static final String OPERATOR = "Оператор 112";
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-socket-ping");
        t.setDaemon(true);
        return t;
    });

    /** What a connection is: a chat socket (chatId, clientId) or a socket.io session (auth, call). */
    private static final class Conn {
        String chatId, clientId;
        boolean socketIo;
        JsonObject auth = new JsonObject();
        JsonObject call;
        String offer;
    }

    private Sockets(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
    }

    static Sockets start(Store store) throws InterruptedException {
        Sockets s = new Sockets(store);
        s.start();
        s.started.await(10, TimeUnit.SECONDS);
        // Unlike an Engine.IO server, this pinger only sends pings: a client that never answers
        // with "3" is not closed after pingInterval plus pingTimeout.
        s.pinger.scheduleAtFixedRate(() -> {
            for (WebSocket ws : s.getConnections()) {
                Conn c = ws.getAttachment();
                if (c != null && c.socketIo && ws.isOpen()) ws.send("2");
            }
        }, 25, 25, TimeUnit.SECONDS);
        return s;
    }

    int port() {
        return getPort();
    }

    void stopAll() {
        try {
            super.stop(500);
        } catch (InterruptedException ignored) {
        }
        pinger.shutdownNow();
    }

    @Override
    public void stop() {
        stopAll();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket ws, ClientHandshake hs) {
        URI uri = URI.create(hs.getResourceDescriptor());
        Map<String, String> q = query(uri.getRawQuery());
        String[] segs = uri.getPath().replaceAll("^/+|/+$", "").split("/");
        Conn c = new Conn();
        ws.setAttachment(c);
        if (segs.length >= 3 && "ws".equals(segs[segs.length - 3])) {
            c.chatId = segs[segs.length - 2];
            c.clientId = segs[segs.length - 1];
            JsonObject guest = store.byId("chatGuests", c.clientId);
            if (guest == null || !String.valueOf(q.get("token")).equals(Http.str(guest, "accessToken"))) {
                ws.close(4001, "Unauthorized");
            }
        } else if (uri.getPath().contains("signalws")) {
            c.socketIo = true;
            ws.send("0" + Http.o("sid", UUID.randomUUID().toString(), "upgrades", new JsonArray(),
                    "pingInterval", 25000, "pingTimeout", 20000, "maxPayload", 1000000));
        } else {
            ws.close(4004, "Not found");
        }
    }

    @Override
    public void onClose(WebSocket ws, int code, String reason, boolean remote) {
        Conn c = ws.getAttachment();
        if (c != null && c.call != null) endCall(c);
    }

    @Override
    public void onError(WebSocket ws, Exception ex) {
        System.out.println("backend: socket error " + ex);
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        Conn c = ws.getAttachment();
        if (c == null) return;
        try {
            if (c.socketIo) engineIo(ws, c, text);
            else chatMessage(ws, c, JsonParser.parseString(text).getAsJsonObject());
        } catch (Exception e) {
            System.out.println("backend: bad socket message " + text + ": " + e);
        }
    }

    // ---- chat

    /** The client's message is stored and echoed (so the app marks it sent); the operator answers it. */
    private void chatMessage(WebSocket ws, Conn c, JsonObject in) {
        String text = Http.str(in, "message");
        if (text == null || text.isBlank()) return;
        ws.send(storeChat(c.chatId, c.clientId, "chat", text).toString());
        JsonObject guest = store.byId("chatGuests", c.clientId);
        String name = Http.str(in, "client_name") != null ? Http.str(in, "client_name") : Http.str(guest, "name");
        String answer = (name == null || name.isBlank() ? "Здравствуйте" : "Здравствуйте, " + name)
                + "! Ваше сообщение «" + text + "» получено оператором 112, ожидайте ответа.";
        ws.send(storeChat(c.chatId, "operator", "operator", answer).toString());
    }

    private JsonObject storeChat(String chatId, String clientId, String provider, String message) {
        long ts = System.currentTimeMillis();
        for (JsonObject last : store.find("chatMessages", o -> chatId.equals(Http.str(o, "chatId")))) {
            ts = Math.max(ts, Http.num(last, "timestamp") + 1);
        }
        JsonObject m = Http.o("chatId", chatId, "clientId", clientId, "client_id", clientId, "provider", provider,
                "message", message, "timestamp", ts, "date", new SimpleDateFormat("dd.MM.yyyy").format(new Date(ts)));
        return store.add("chatMessages", m, null);
    }

    /** The chat service's HTTP API. */
    static void registerChat(BackendStandIn b, Store s) {
        b.on("POST", "guest.getorcreate", r -> {
            String ext = r.s("externalId", "external_id");
            if (ext == null || ext.isBlank()) return Http.Reply.json(400, Http.o("success", false, "error", "externalId is required"));
            JsonObject g = s.first("chatGuests", o -> ext.equals(Http.str(o, "externalId")));
            if (g == null) g = s.add("chatGuests", Http.o("externalId", ext, "name", r.s("name"), "provider", r.s("provider"),
                    "accessToken", UUID.randomUUID().toString()), null);
            return chatOk(Http.o("id", Http.str(g, "id"), "accessToken", Http.str(g, "accessToken"),
                    "access_token", Http.str(g, "accessToken")));
        });
        b.on("POST", "chat.getorcreate", r -> {
            String user = r.s("userId", "user_id");
            if (s.byId("chatGuests", user) == null) return Http.Reply.json(404, Http.o("success", false, "error", "Unknown user"));
            JsonObject chat = s.first("chats", o -> user.equals(Http.str(o, "userId")));
            if (chat == null) chat = s.add("chats", Http.o("userId", user), null);
            return chatOk(Http.o("id", Http.str(chat, "id")));
        });
        b.on("GET", "history.get", r -> {
            String chatId = r.s("chat_id");
            if (s.byId("chats", chatId) == null) return Http.Reply.json(404, Http.o("success", false, "error", "Unknown chat"));
            long before = r.params.containsKey("timestamp") ? r.l("timestamp") : Long.MAX_VALUE;
            int limit = (int) Math.max(1, r.l("limit"));
            List<JsonObject> msgs = s.find("chatMessages", o -> chatId.equals(Http.str(o, "chatId")) && Http.num(o, "timestamp") < before);
            msgs.sort(Comparator.comparingLong((JsonObject o) -> Http.num(o, "timestamp")).reversed());
            msgs = msgs.subList(0, Math.min(limit, msgs.size()));
            if (!"1".equals(r.s("is_grouped"))) return chatOk(Http.o("data", Http.arr(msgs)));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject m : msgs) groups.computeIfAbsent(Http.str(m, "date"), k -> new JsonArray()).add(m);
            List<JsonElement> out = new ArrayList<>();
            groups.forEach((date, items) -> out.add(Http.o("date", date, "messages", items)));
            return chatOk(Http.arr(out));
        });
    }

    /** The video-call service's history of calls (made over the signalling socket) for a phone. */
    static void registerVideoHistory(BackendStandIn b, Store s) {
        b.on("GET", "history", r -> {
            String phone = Store.phone(r.s("phone", "userPhone", "user_phone", "user"));
            List<JsonObject> calls = s.find("videoCalls", o -> phone.isEmpty()
                    || phone.equals(Store.phone(Http.str(o.getAsJsonObject("user"), "phone"))));
            calls.sort(Comparator.comparingLong((JsonObject o) -> Http.num(o, "startedAt")).reversed());
            long limit = r.params.containsKey("limit") ? r.l("limit") : calls.size();
            calls = calls.subList(0, (int) Math.min(limit, calls.size()));
            return Http.o("isSuccess", true, "data", Http.o("total", calls.size(), "calls", Http.arr(calls)));
        });
        b.on("GET", "download", r -> {
            JsonObject call = s.first("videoCalls", o -> o.get("id").getAsString().equals(r.s("callId")) && Http.str(o, "finishedAt") != null);
            return call == null ? Http.error(404, "No recording of call " + r.s("callId"), "404")
                    : new Http.Reply(200, "video/mp4", Mp4.silence(Http.num(call, "duration")));
        });
    }

    private static JsonObject chatOk(JsonElement result) {
        return Http.o("success", true, "result", result);
    }

    // ---- socket.io (Engine.IO v4 over web socket)

    private void engineIo(WebSocket ws, Conn c, String text) {
        if (text.equals("2")) ws.send("3");
        // Engine.IO packets other than message ("4") and ping are dropped here. A client's close
        // packet "1" therefore leaves the socket open, where an Engine.IO server would close the
        // transport.
        if (!text.startsWith("4")) return;
        String packet = text.substring(1);
        // The namespace is not read. A CONNECT such as "40/ns,{...}" still gets a plain "40"
        // answer for the default namespace, and its auth is not parsed. A Socket.IO server would
        // answer on "/ns" instead.
        if (packet.startsWith("0")) {
            String auth = packet.substring(1);
            if (auth.startsWith("{")) c.auth = JsonParser.parseString(auth).getAsJsonObject();
            ws.send("40" + Http.o("sid", UUID.randomUUID().toString()));
        } else if (packet.startsWith("2")) {
            int i = 1;
            while (i < packet.length() && Character.isDigit(packet.charAt(i))) i++;
            String ack = packet.substring(1, i);
            JsonArray a = JsonParser.parseString(packet.substring(i)).getAsJsonArray();
            JsonObject data = a.size() > 1 && a.get(1).isJsonObject() ? a.get(1).getAsJsonObject() : new JsonObject();
            // The acknowledgement is sent at once, with no arguments, before the operator handles
            // the event. A Socket.IO server acknowledges only when the handler calls its callback,
            // and passes along whatever that callback is given.
            if (!ack.isEmpty()) ws.send("43" + ack + "[]");
            operator(ws, c, a.get(0).getAsString(), data);
        }
    }

    private static void emit(WebSocket ws, String event, JsonElement data) {
        JsonArray a = new JsonArray();
        a.add(event);
        a.add(data);
        if (ws.isOpen()) ws.send("42" + a);
    }

    /** The operator's side of the signalling. */
    private void operator(WebSocket ws, Conn c, String event, JsonObject data) {
        switch (event) {
            case "call-request", "call-response" -> {
                if (data.has("accept") && !data.get("accept").getAsBoolean()) return;
                c.offer = Http.str(data, "sdpOffer");
                c.call = store.add("videoCalls", Http.o("startedAt", System.currentTimeMillis(), "finishedAt", null,
                        "duration", null, "operator", Http.o("id", "1", "name", OPERATOR, "ip", "127.0.0.1"),
                        "user", Http.o("id", Http.str(c.auth, "phone"), "name", Http.str(c.auth, "name"), "ip", "127.0.0.1",
                                "phone", Http.str(c.auth, "phone"))), null);
                c.call.addProperty("id", UUID.randomUUID().toString());
                if (event.equals("call-request")) emit(ws, "call-response", Http.o("status", "ok", "position", 0));
                emit(ws, "call-accepted", Http.o("peerId", "operator-1", "operatorName", OPERATOR, "operatorAvatarUrl", null,
                        "sdpAnswer", answer(c.offer)));
                emit(ws, "ice-candidate", candidate(c.offer));
                if (event.equals("call-request")) emit(ws, "form-values", new JsonObject());
            }
            case "call-voice-request" -> {
                emit(ws, "call-voice-accepted", Http.o("sdpAnswer", answer(c.offer)));
                emit(ws, "ice-candidate", candidate(c.offer));
            }
            case "call-voice-finish" -> emit(ws, "call-voice-finished", new JsonObject());
            case "call-finish" -> {
                endCall(c);
                emit(ws, "call-finished", new JsonObject());
            }
            case "form-values" -> {
                JsonObject form = c.call != null && c.call.has("form") ? c.call.getAsJsonObject("form") : new JsonObject();
                data.entrySet().forEach(e -> form.add(e.getKey(), e.getValue()));
                if (c.call != null) c.call.add("form", form);
            }
            case "chat-message" -> {
                String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
                String content = Http.str(data, "content");
                emit(ws, "chat-message", Http.o("local_message_id", Http.str(data, "local_message_id"),
                        "author", Http.str(c.auth, "name"), "send_at", now, "content", content));
                emit(ws, "chat-message", Http.o("local_message_id", UUID.randomUUID().toString(), "author", OPERATOR,
                        "send_at", now, "content", "Оператор получил ваше сообщение: «" + content + "»"));
            }
            default -> {
            }
        }
    }

    private void endCall(Conn c) {
        long now = System.currentTimeMillis();
        c.call.addProperty("finishedAt", now);
        c.call.addProperty("duration", now - Http.num(c.call, "startedAt"));
        c.call = null;
    }

    /** Asks a connected app (by phone, or any) to take a call from the operator. */
    boolean callBack(String phone) {
        for (WebSocket ws : getConnections()) {
            Conn c = ws.getAttachment();
            if (c != null && c.socketIo && (phone == null || Store.phone(phone).equals(Store.phone(Http.str(c.auth, "phone"))))) {
                emit(ws, "call-back-request", new JsonObject());
                return true;
            }
        }
        return false;
    }

    /** An answer SDP for an offer: the same media sections, the answerer's setup role. */
    static String answer(String offer) {
        if (offer == null || offer.isBlank()) {
            offer = "v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
                    + "c=IN IP4 0.0.0.0\r\na=mid:0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\na=setup:actpass\r\n";
        }
        return offer.replaceFirst("o=\\S+ \\d+", "o=operator " + (System.currentTimeMillis() / 1000))
                .replace("a=setup:actpass", "a=setup:active");
    }

    static JsonObject candidate(String offer) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("a=mid:(\\S+)").matcher(offer == null ? "" : offer);
        return Http.o("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host", "sdpMid", m.find() ? m.group(1) : "0",
                "sdpMLineIndex", 0);
    }

    private static Map<String, String> query(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
