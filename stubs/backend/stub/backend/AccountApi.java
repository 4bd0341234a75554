/*
 * Stands in for the app's account server (citizen112 account, ESIA links, profile, medical data,
 * ICE contacts, push settings, relatives search, checklists, feedback and logs), answering from
 * the users and records kept in Store.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Http.fail;
import static stub.backend.Http.o;
import static stub.backend.Http.ok;
import static stub.backend.Http.str;

final class AccountApi {
    private static final String WRONG_CODE = "Неверный код из СМС";
    /** The profile names the ESIA data is compared with (mobile name = ESIA name). */
    private static final String[][] PROFILE = {{"firstName", "first_name"}, {"lastName", "last_name"},
            {"patronymicName", "patronymic_name"}, {"birthdate", "birthdate"}};

    static void register(BackendStandIn b, Store s) {
        String acc = "citizen112/account/v3/";
        b.on("POST", acc + "register", r -> {
            String phone = Store.phone(r.s("phone"));
            if (phone.length() != 11) return fail("Неверный номер телефона", "phone");
            if (s.user(phone) != null) return fail("Пользователь с таким номером уже зарегистрирован", "exists");
            s.table("registrations").removeIf(o -> phone.equals(str(o, "phone")));
            JsonObject pending = r.obj().deepCopy();
            pending.addProperty("phone", phone);
            s.table("registrations").add(pending);
            s.sendCode(phone, "register");
            return ok(null);
        });
        b.on("POST", acc + "login", r -> {
            String phone = Store.phone(r.s("phone"));
            JsonObject pending = s.first("registrations", o -> phone.equals(str(o, "phone")));
            if (pending == null) return fail("Номер не найден, зарегистрируйтесь заново", "phone");
            if (!s.checkCode(phone, "register", r.s("code"))) return fail(WRONG_CODE, "code");
            s.table("registrations").remove(pending);
            JsonObject u = s.newUser(phone);
            pending.entrySet().forEach(e -> {
                if (!e.getKey().equals("code")) u.add(e.getKey(), e.getValue());
            });
            u.addProperty("lang", r.s("lang"));
            setLocation(s, u, str(u, "locationId") != null ? str(u, "locationId") : str(u, "municipalityId"));
            return ok(o("accessToken", s.issueToken(u), "userData", userData(u)));
        });
        b.on("POST", acc + "auth", r -> {
            String phone = Store.phone(r.s("phone"));
            if (s.user(phone) == null) return Http.error(401, "Пользователь не зарегистрирован", "401");
            s.sendCode(phone, "auth");
            return ok(null);
        });
        b.on("POST", acc + "auth-confirm", r -> {
            String phone = Store.phone(r.s("phone"));
            JsonObject u = s.user(phone);
            if (u == null) return Http.error(401, "Пользователь не зарегистрирован", "401");
            if (!s.checkCode(phone, "auth", r.s("code"))) return fail(WRONG_CODE, "code");
            return ok(o("accessToken", s.issueToken(u), "userData", userData(u)));
        });
        b.on("GET", acc + "user-data", r -> ok(userData(r.user())));
        b.on("POST", acc + "update-push-token", r -> {
            r.user().addProperty("fcmToken", r.s("fcmToken", "token"));
            return ok(null);
        });
        b.on("POST", acc + "update-app-settings", r -> {
            r.user().add("appSettings", r.obj());
            return ok(null);
        });
        b.on("POST", acc + "push-notification-settings", r -> {
            r.user().add("pushSettings", r.obj());
            return ok(null);
        });

        // ESIA: the sign-in and bind pages are served by BackendStandIn under esia/
        b.on("GET", "citizen112/esia/mosreg/url", r -> BackendStandIn.esiaUrl(r, s, false));
        b.on("GET", "citizen112/esia/bind-url", r -> BackendStandIn.esiaUrl(r, s, true));
        b.on("GET", "citizen112/esia/mosreg/unbind", r -> {
            JsonObject u = r.user();
            u.addProperty("isESIALinked", false);
            u.remove("esia");
            return ok(null);
        });
        b.on("GET", "citizen112/esia/profile-diff", r -> ok(profileDiff(r.user())));
        b.on("POST", "citizen112/esia/profile-diff", r -> {
            JsonObject u = r.user();
            JsonElement p = r.e("profile");
            if (p.isJsonObject()) {
                for (String[] f : PROFILE) {
                    String v = str(p.getAsJsonObject(), f[0]) != null ? str(p.getAsJsonObject(), f[0]) : str(p.getAsJsonObject(), f[1]);
                    if (v != null) u.addProperty(f[0], v);
                }
            }
            if (u.has("esia")) u.getAsJsonObject("esia").addProperty("compared", true);
            return ok(null);
        });

        // profile and medical data
        b.on("GET", acc + "profile", r -> ok(profile(r.user())));
        b.on("POST", acc + "profile", r -> {
            JsonObject u = r.user();
            r.obj().entrySet().forEach(e -> {
                if (!e.getValue().isJsonNull()) u.add(e.getKey(), e.getValue());
            });
            if (r.e("avatar").isJsonObject()) u.addProperty("avatar", ContentApi.image(s, r, r.e("avatar")));
            setLocation(s, u, r.s("locationId"));
            return ok(profile(u));
        });
        b.on("GET", acc + "medical-data", r -> ok(medical(r.user())));
        b.on("POST", acc + "medical-data", r -> {
            JsonObject m = medical(r.user());
            r.obj().entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
            // the disability group comes as {"title": ...} and is answered as its title
            if (m.has("disability") && m.get("disability").isJsonObject()) m.add("disability", m.getAsJsonObject("disability").get("title"));
            return ok(null);
        });

        // ICE (emergency) contacts
        b.on("GET", acc + "emergency-contacts", r -> ok(o("emergencyContacts", s.ownedArray("iceContacts", r.user()))));
        b.on("POST", acc + "emergency-contact", r -> {
            JsonObject u = r.user();
            JsonObject c = r.obj().deepCopy();
            long id = r.l("id");
            if (id > 0) {
                JsonObject old = s.byId("iceContacts", String.valueOf(id));
                if (old == null || !str(u, "phone").equals(str(old, "owner"))) return fail("Контакт не найден", "404");
                s.table("iceContacts").remove(old);
            }
            return ok(o("id", Http.num(s.add("iceContacts", c, u), "id")));
        });
        b.on("GET", acc + "delete-emergency-contact", r -> {
            JsonObject u = r.user();
            boolean removed = s.table("iceContacts").removeIf(c -> r.s("id").equals(str(c, "id")) && str(u, "phone").equals(str(c, "owner")));
            return removed ? ok(null) : fail("Контакт не найден", "404");
        });

        // deleting the account with an SMS code
        b.on("GET", acc + "delete", r -> {
            s.sendCode(str(r.user(), "phone"), "delete");
            return o("isSuccess", true, "message", null, "errorCode", null);
        });
        b.on("POST", acc + "delete-confirm", r -> {
            JsonObject u = r.user();
            if (!s.checkCode(str(u, "phone"), "delete", r.s("code"))) return o("isSuccess", false, "message", WRONG_CODE, "errorCode", "code");
            s.users.remove(str(u, "phone"));
            s.dropTokens(u);
            return o("isSuccess", true, "message", null, "errorCode", null);
        });

        b.on("GET", "citizen112/account/v2/find-municipality", r -> {
            JsonObject m = nearest(s.table("municipalities"), Double.parseDouble(r.s("lat")), Double.parseDouble(r.s("lng")));
            return m == null ? fail("Муниципалитет не найден", "404") : ok(o("county", o("id", Http.num(m, "id"), "title", str(m, "name"))));
        });

        // search for a relative among the hospital admissions an operator entered
        b.on("POST", "findrelative/find", r -> {
            r.user();
            String last = r.s("last_name"), first = r.s("first_name"), mid = r.s("patronymic_name");
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject p : s.table("hospitalAdmissions")) {
                if (same(last, str(p, "last_name")) && (first == null || first.isBlank() || same(first, str(p, "first_name")))
                        && (mid == null || mid.isBlank() || same(mid, str(p, "patronymic_name")))) found.add(p);
            }
            return ok(Http.arr(found));
        });

        // checklists: patterns from the seed, filled ones kept with their answers
        b.on("GET", "checklist112", r -> {
            r.user();
            return ok(Http.arr(s.table("checklists")));
        });
        b.on("GET", "checklist112/{id}", r -> {
            r.user();
            JsonObject c = s.byId("checklists", r.vars.get("id"));
            return c == null ? Http.error(404, "Чек-лист не найден", "404") : ok(c);
        });
        b.on("POST", "checklist112/{id}", r -> {
            JsonObject c = s.byId("checklists", r.vars.get("id"));
            if (c == null) return Http.error(404, "Чек-лист не найден", "404");
            JsonObject filled = s.add("filledChecklists", o("checklistId", r.vars.get("id"), "answers", r.obj(),
                    "createdAt", System.currentTimeMillis()), r.user());
            filled.addProperty("id", String.valueOf(Http.num(filled, "id")));
            return ok(o("id", str(filled, "id")));
        });
        b.on("GET", "checklist112/{id}/pdf", r -> checklistPdf(s, r.user(), r.vars.get("id")));

        // feedback to the developers and the call logs
        b.on("GET", "feedback112/themes", r -> ok(o("themes", Http.arr(s.table("feedbackThemes")))));
        b.on("POST", "feedback112/send", r -> {
            if (r.s("text") == null || r.s("text").isBlank()) return fail("Введите текст сообщения", "text");
            s.add("feedback", r.obj().deepCopy(), r.optUser());
            return ok(null);
        });
        b.on("GET", "log112/webrtc/config", r -> ok(o("enable", true, "seconds", 10)));
        b.on("POST", "log112/webrtc/video-call", r -> {
            s.add("videoCallLogs", r.obj().deepCopy(), r.optUser());
            return o("success", true);
        });
        b.on("POST", "citizen112/log/failed-calls", r -> {
            JsonElement calls = r.e("calls");
            if (calls.isJsonArray()) for (JsonElement c : calls.getAsJsonArray()) s.add("failedCalls", c.getAsJsonObject().deepCopy(), r.optUser());
            return ok(null);
        });
    }

    /** A filled checklist as a PDF: the questions with the answers given. */
    static Object checklistPdf(Store s, JsonObject user, String id) {
        JsonObject filled = s.byId("filledChecklists", id);
        if (filled == null) return Http.error(404, "Документ не найден", "404");
        JsonObject c = s.byId("checklists", str(filled, "checklistId"));
        JsonObject answers = filled.getAsJsonObject("answers");
        List<String> lines = new ArrayList<>();
        lines.add("Заполнил: " + fullName(user) + ", " + str(user, "phone"));
        for (JsonElement q : c.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            JsonElement a = answers.get(str(question, "id"));
            String answer = a == null || a.isJsonNull() ? "-" : a.isJsonPrimitive() ? a.getAsString() : a.toString();
            for (JsonElement opt : question.getAsJsonArray("answers")) {
                if (answer.contains(str(opt.getAsJsonObject(), "id"))) answer = answer.replace(str(opt.getAsJsonObject(), "id"), str(opt.getAsJsonObject(), "content"));
            }
            lines.add(str(question, "title") + ": " + answer);
        }
        return new Http.Reply(200, "application/pdf", Pdf.page("Чек-лист: " + str(c, "title"), lines));
    }

    static String fullName(JsonObject u) {
        return String.join(" ", List.of(String.valueOf(str(u, "lastName")), String.valueOf(str(u, "firstName")),
                String.valueOf(str(u, "patronymicName")))).replace("null", "").trim();
    }

    /** The user as the app's UserData: profile, municipality, ESIA link, employee flag, medical data. */
    static JsonObject userData(JsonObject u) {
        JsonObject d = profile(u);
        d.addProperty("id", Http.num(u, "id"));
        d.addProperty("phone", str(u, "phone").substring(1));
        d.addProperty("isESIALinked", u.has("isESIALinked") && u.get("isESIALinked").getAsBoolean());
        d.add("isEsiaLinked", d.get("isESIALinked"));
        d.addProperty("isEmployee", u.has("isEmployee") && u.get("isEmployee").getAsBoolean());
        d.add("accesses", u.has("accesses") ? u.get("accesses") : new JsonArray());
        d.add("medicalData", medical(u));
        d.add("pushSettings", u.get("pushSettings"));
        return d;
    }

    /** The profile (Profile / UserData): the user's names, birth date, avatar and municipality (location). */
    static JsonObject profile(JsonObject u) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"firstName", "lastName", "patronymicName", "birthdate", "yearOfBirth", "employeeCode",
                "avatar", "locationId", "locationName", "municipality"}) {
            p.add(k, u.get(k));
        }
        p.add("location", u.get("municipality"));
        return p;
    }

    static JsonObject medical(JsonObject u) {
        if (!u.has("medicalData")) u.add("medicalData", new JsonObject());
        return u.getAsJsonObject("medicalData");
    }

    private static void setLocation(Store s, JsonObject u, String locationId) {
        JsonObject m = s.byId("municipalities", locationId);
        if (m == null) return;
        u.addProperty("locationId", Http.num(m, "id"));
        u.addProperty("locationName", str(m, "name"));
        u.add("municipality", o("id", Http.num(m, "id"), "name", str(m, "name")));
    }

    /** ESIA data against the profile: only the parts that differ are sent. */
    private static JsonObject profileDiff(JsonObject u) {
        JsonObject esia = u.getAsJsonObject("esia");
        JsonObject diff = o("profile", null, "driver_doc", null, "vehicles", new JsonArray());
        if (esia == null || esia.has("compared")) return diff;
        JsonObject mobile = new JsonObject();
        boolean differs = false;
        for (String[] f : PROFILE) {
            String m = str(u, f[0]), e = str(esia, f[1]);
            mobile.addProperty(f[1], m);
            if (e != null && !e.isEmpty() && !e.equalsIgnoreCase(m == null ? "" : m)) differs = true;
        }
        if (differs) diff.add("profile", o("esia", esia, "mobile", mobile));
        return diff;
    }

    static JsonObject nearest(List<JsonObject> items, double lat, double lng) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonObject m : items) {
            String mLng = str(m, "lng") != null ? str(m, "lng") : str(m, "long");
            double d = Math.pow(Double.parseDouble(str(m, "lat")) - lat, 2) + Math.pow(Double.parseDouble(mLng) - lng, 2);
            if (d < bestD) {
                bestD = d;
                best = m;
            }
        }
        return best;
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    private AccountApi() {
    }
}
