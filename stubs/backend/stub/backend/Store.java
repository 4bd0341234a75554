/*
 * Stands in for the app's servers: the state the backend stand-in keeps in memory (users by
 * phone, the SMS codes it sends, tokens, and one table of JSON records per kind of data), filled
 * at start from the operator's seed file (seed.json).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

final class Store {
    private final SecureRandom random = new SecureRandom();
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** Uploaded files by name, served back under files/{name}. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store() {
        JsonObject seed = loadSeed();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) table(e.getKey()).add(item.getAsJsonObject());
        }
    }

    /** seed.json: -Dbackend.seed, else stubs/backend/seed.json under the working folder, else the class path. */
    private static JsonObject loadSeed() {
        try {
            Path p = Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json"));
            if (Files.exists(p)) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) in = Store.class.getResourceAsStream("seed.json");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
        } catch (Exception e) {
            System.out.println("backend: seed not read: " + e);
        }
        return new JsonObject();
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : table(table)) if (p.test(o)) return o;
        return null;
    }

    JsonObject byId(String table, String id) {
        return id == null ? null : first(table, o -> id.equals(Http.str(o, "id")));
    }

    /** The records of a table that belong to a user (their "owner" phone). */
    List<JsonObject> owned(String table, JsonObject user) {
        String phone = Http.str(user, "phone");
        return find(table, o -> phone.equals(Http.str(o, "owner")));
    }

    JsonArray ownedArray(String table, JsonObject user) {
        return Http.arr(owned(table, user));
    }

    /** Adds a record with a fresh id (kept if it has one) and the owner's phone. */
    JsonObject add(String table, JsonObject o, JsonObject owner) {
        if (!o.has("id") || o.get("id").isJsonNull() || "0".equals(Http.str(o, "id")) || Http.str(o, "id").isEmpty()) o.addProperty("id", nextId());
        if (owner != null) o.addProperty("owner", Http.str(owner, "phone"));
        table(table).add(o);
        return o;
    }

    // ---- phones, users, codes, tokens

    /** Digits only, Russian numbers as 7XXXXXXXXXX. */
    static String phone(String raw) {
        if (raw == null) return "";
        String d = raw.replaceAll("\\D", "");
        if (d.length() == 10) d = "7" + d;
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        return d;
    }

    JsonObject user(String phone) {
        return users.get(phone(phone));
    }

    JsonObject newUser(String phone) {
        JsonObject u = Http.o("id", nextId(), "phone", phone(phone), "firstName", "", "lastName", "",
                "patronymicName", "", "isESIALinked", false, "isEmployee", false);
        JsonObject staff = first("employees", e -> phone(phone).equals(phone(Http.str(e, "phone"))));
        if (staff != null) staff.entrySet().forEach(e -> u.add(e.getKey(), e.getValue().deepCopy()));
        u.addProperty("phone", phone(phone));
        users.put(phone(phone), u);
        return u;
    }

    JsonObject userByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, Http.str(user, "phone"));
        return t;
    }

    void dropTokens(JsonObject user) {
        tokens.values().removeIf(p -> p.equals(Http.str(user, "phone")));
    }

    /** Makes a 6-digit code for a phone and a purpose, "sends" it (prints it to the log) and keeps it. */
    String sendCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + phone(phone), code);
        lastCodes.put(phone(phone), code);
        System.out.println("SMS to " + phone(phone) + ": " + code);
        return code;
    }

    /** True when the code is the one sent for the purpose; a matching code is used up. */
    boolean checkCode(String phone, String purpose, String code) {
        if (!hasCode(phone, purpose, code)) return false;
        codes.remove(purpose + ":" + phone(phone));
        return true;
    }

    /** Whether [code] is the one sent, without using it up. */
    boolean hasCode(String phone, String purpose, String code) {
        return code != null && code.equals(codes.get(purpose + ":" + phone(phone)));
    }

    String lastCode(String phone) {
        return lastCodes.get(phone(phone));
    }
}
