/*
 * Stands in for the app's emergency servers: 112 inquiries (with cancelling and status), the
 * "find me" alarm, associated contacts / observers / monitoring points and their locations, the
 * tracking of dispatched ambulance, MES, gas and fire crews, and the regional doctor-call API.
 * Everything is answered from Store; the crews move along their seeded routes as time passes.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static stub.backend.Http.fail;
import static stub.backend.Http.num;
import static stub.backend.Http.o;
import static stub.backend.Http.ok;
import static stub.backend.Http.str;

final class EmergencyApi {
    /** Seconds after which the 112 operator has taken a new inquiry. */
    private static final long ACCEPT_AFTER_MS = 5_000;

    static void register(BackendStandIn b, Store s) {
        String em = "emergency112/emergency/";
        b.on("POST", em + "add-inquiry", r -> ok(o("code", str(inquiry(s, r, r.user(), null), "code"))));
        b.on("POST", em + "add-inquiry-to-contact", r -> {
            JsonObject u = r.user();
            JsonObject link = s.byId("links", r.s("contactId"));
            if (link == null || !str(u, "phone").equals(str(link, "owner"))) return fail("Контакт не найден", "404");
            JsonObject contact = s.user(str(link, "phone"));
            return ok(o("code", str(inquiry(s, r, contact != null ? contact : o("phone", str(link, "phone")), u), "code")));
        });
        b.on("POST", em + "find-me", r -> {
            JsonObject u = r.user();
            JsonObject inq = inquiry(s, r, u, null);
            inq.addProperty("findMe", true);
            for (JsonObject l : s.find("links", l -> str(u, "phone").equals(str(l, "phone")))) {
                push(s, str(l, "owner"), "EmergencyCallToContact", "Нужна помощь", AccountApi.fullName(u) + " просит о помощи", null);
            }
            return ok(o("inquiryId", num(inq, "id"), "isNeed", true));
        });
        b.on("POST", em + "location", r -> {
            JsonObject inq = s.byId("inquiries", r.s("id", "inquiryId"));
            if (inq == null) return fail("Вызов не найден", "404");
            inq.add("lastLocation", o("lat", r.e("lat"), "lng", r.e("lng"), "time", Http.iso(System.currentTimeMillis())));
            return ok(o("id", num(inq, "id"), "isNeed", !"rejected".equals(status(inq))));
        });
        b.on("POST", em + "cancel-call", r -> {
            JsonObject u = r.user();
            JsonObject inq = s.byId("inquiries", r.s("id", "inquiryId"));
            if (inq == null || !str(u, "phone").equals(str(inq, "owner"))) return fail("Вызов не найден", "404");
            inq.addProperty("status", "rejected");
            inq.addProperty("statusName", "Отменён");
            return ok(o("id", num(inq, "id"), "status", "rejected"));
        });
        b.on("GET", em + "get-inquiry-status", r -> {
            r.user();
            JsonObject inq = s.first("inquiries", i -> String.valueOf(r.s("code")).equals(str(i, "code")));
            return inq == null ? fail("Вызов не найден", "404")
                    : ok(o("code", str(inq, "code"), "status", status(inq), "statusName", str(inq, "statusName")));
        });

        // contacts, observers, points
        String c = "citizen112/contacts/";
        b.on("GET", c + "list", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject l : s.owned("links", u)) out.add(contact(s, l));
            return ok(out);
        });
        b.on("GET", c + "contact-info", r -> {
            JsonObject link = link(s, r.user(), r.s("phone"));
            return link == null ? fail("Контакт не найден", "404") : ok(contact(s, link));
        });
        b.on("POST", c + "add-contact", r -> {
            JsonObject u = r.user();
            String phone = Store.phone(r.s("phone", "contactPhone"));
            if (phone.length() != 11) return fail("Неверный номер телефона", "phone");
            if (phone.equals(str(u, "phone"))) return fail("Нельзя добавить свой номер", "phone");
            if (link(s, u, phone) != null) return fail("Контакт уже добавлен", "exists");
            String code = r.s("code");
            if (code == null || code.isEmpty()) {
                s.sendCode(phone, "contact:" + str(u, "phone"));
                return ok(null);
            }
            if (!s.checkCode(phone, "contact:" + str(u, "phone"), code)) return fail("Неверный код из СМС", "code");
            JsonObject l = s.add("links", o("phone", phone, "name", r.s("name", "contactName"),
                    "observerName", AccountApi.fullName(u), "points", new JsonArray()), u);
            JsonElement points = r.e("points", "contactMonitoringPoints", "monitoringPoints");
            if (points.isJsonArray()) for (JsonElement p : points.getAsJsonArray()) addPoint(s, l, p.getAsJsonObject());
            push(s, phone, "RelatedContactAdded", "Новый наблюдатель", AccountApi.fullName(u) + " видит ваше местоположение", null);
            return ok(null);
        });
        b.on("GET", c + "delete-contact", r -> {
            JsonObject l = link(s, r.user(), r.s("phone"));
            if (l == null) return fail("Контакт не найден", "404");
            s.table("links").remove(l);
            return ok(null);
        });
        b.on("POST", c + "update-observable-name", r -> {
            JsonObject l = link(s, r.user(), r.s("phone"));
            if (l == null) return fail("Контакт не найден", "404");
            l.addProperty("name", r.s("name", "contactName"));
            return ok(null);
        });
        b.on("POST", c + "request-location", r -> {
            JsonObject u = r.user();
            JsonObject l = link(s, u, r.s("phone"));
            if (l == null) return fail("Контакт не найден", "404");
            push(s, str(l, "phone"), "ObserverContactRequestLocation", "Запрос местоположения",
                    AccountApi.fullName(u) + " запрашивает ваше местоположение", null);
            return ok(null);
        });
        b.on("POST", c + "location", r -> {
            JsonObject u = r.user();
            moved(s, u, r);
            return ok(o("isNeed", !observers(s, u).isEmpty()));
        });
        b.on("POST", c + "iamfine", r -> {
            JsonObject u = r.user();
            moved(s, u, r);
            for (JsonObject l : observers(s, u)) {
                push(s, str(l, "owner"), "RelatedContactIsFine", "Всё в порядке", AccountApi.fullName(u) + ": у меня всё хорошо", null);
            }
            return ok(null);
        });
        b.on("POST", c + "add-point", r -> {
            JsonObject l = link(s, r.user(), r.s("phone"));
            if (l == null) return fail("Контакт не найден", "404");
            return ok(o("id", num(addPoint(s, l, r.obj()), "id")));
        });
        b.on("POST", c + "update-point", r -> {
            JsonObject u = r.user();
            for (JsonObject l : s.owned("links", u)) {
                for (JsonElement p : l.getAsJsonArray("points")) {
                    if (str(p.getAsJsonObject(), "id").equals(r.s("id"))) {
                        r.obj().entrySet().forEach(e -> {
                            if (!e.getKey().equals("id")) p.getAsJsonObject().add(e.getKey(), e.getValue());
                        });
                        return ok(null);
                    }
                }
            }
            return fail("Точка не найдена", "404");
        });
        b.on("GET", c + "delete-point", r -> {
            for (JsonObject l : s.owned("links", r.user())) {
                JsonArray points = l.getAsJsonArray("points");
                for (int i = 0; i < points.size(); i++) {
                    if (str(points.get(i).getAsJsonObject(), "id").equals(r.s("id"))) {
                        points.remove(i);
                        return ok(null);
                    }
                }
            }
            return fail("Точка не найдена", "404");
        });
        b.on("GET", c + "named-observers", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : observers(s, r.user())) {
                JsonObject owner = s.user(str(l, "owner"));
                out.add(o("id", num(l, "id"), "phone", str(l, "owner"), "name", str(l, "observerName"),
                        "firstName", owner == null ? null : str(owner, "firstName"), "lastName", owner == null ? null : str(owner, "lastName")));
            }
            return ok(out);
        });
        b.on("POST", c + "update-observer-name", r -> {
            JsonObject l = observer(s, r.user(), r.s("phone"));
            if (l == null) return fail("Наблюдатель не найден", "404");
            l.addProperty("observerName", r.s("name", "contactName"));
            return ok(null);
        });
        b.on("GET", c + "delete-observer", r -> {
            JsonObject u = r.user();
            JsonObject l = observer(s, u, r.s("phone"));
            if (l == null) return fail("Наблюдатель не найден", "404");
            s.table("links").remove(l);
            push(s, str(l, "owner"), "RelatedContactDeletedYou", "Контакт удалён", AccountApi.fullName(u) + " удалил вас из наблюдателей", null);
            return ok(null);
        });
        b.on("GET", c + "observers-exist", r -> ok(o("isExist", !observers(s, r.user()).isEmpty())));

        // tracking the dispatched crews; ambulance and MES share the ambulance paths
        b.on("GET", "emergency112/ambulance/v2/get-cached-states", r -> car(s, r, "ambulance", "mes"));
        b.on("GET", "emergency112/emergency/v2/coordinates", r -> car(s, r, r.s("service"), r.s("service")));
        b.on("POST", "emergency112/ambulance/feedback", r -> carFeedback(s, r));
        b.on("POST", "emergency112/emergency/v2/feedback", r -> carFeedback(s, r));

        registerDoctor(b, s);
    }

    // ---- inquiries

    private static JsonObject inquiry(Store s, Http.Req r, JsonObject caller, JsonObject onBehalf) {
        JsonObject i = r.obj().deepCopy();
        i.remove("id");
        i.addProperty("phone", str(caller, "phone"));
        i.addProperty("createdAt", System.currentTimeMillis());
        i.addProperty("status", "new");
        i.addProperty("statusName", "Новый");
        s.add("inquiries", i, onBehalf != null ? onBehalf : caller);
        i.addProperty("code", str(i, "id"));
        return i;
    }

    /** New inquiries are taken by the operator after a few seconds. */
    private static String status(JsonObject inq) {
        if ("new".equals(str(inq, "status")) && System.currentTimeMillis() - num(inq, "createdAt") > ACCEPT_AFTER_MS) {
            inq.addProperty("status", "accepted");
            inq.addProperty("statusName", "Принят оператором");
        }
        return str(inq, "status");
    }

    // ---- contacts

    private static JsonObject link(Store s, JsonObject owner, String phone) {
        String p = Store.phone(phone);
        return s.first("links", l -> str(owner, "phone").equals(str(l, "owner")) && p.equals(str(l, "phone")));
    }

    private static JsonObject observer(Store s, JsonObject observed, String observerPhone) {
        String p = Store.phone(observerPhone);
        return s.first("links", l -> str(observed, "phone").equals(str(l, "phone")) && p.equals(str(l, "owner")));
    }

    private static List<JsonObject> observers(Store s, JsonObject u) {
        return s.find("links", l -> str(u, "phone").equals(str(l, "phone")));
    }

    /** A tracked contact: the name given to them, their profile and their last known place. */
    private static JsonObject contact(Store s, JsonObject l) {
        JsonObject u = s.user(str(l, "phone"));
        JsonObject loc = u == null ? null : u.getAsJsonObject("location");
        long at = loc == null ? 0 : num(loc, "time");
        return o("id", num(l, "id"), "phone", str(l, "phone"), "name", str(l, "name"),
                "firstName", str(l, "name") != null ? str(l, "name") : u == null ? null : str(u, "firstName"),
                "lastName", u == null ? null : str(u, "lastName"), "patronymicName", u == null ? null : str(u, "patronymicName"),
                "birthdate", u == null ? null : str(u, "birthdate"), "lat", loc == null ? null : loc.get("lat"),
                "lng", loc == null ? null : loc.get("lng"), "lastUpdate", at / 1000, "points", l.get("points"));
    }

    private static JsonObject addPoint(Store s, JsonObject link, JsonObject p) {
        JsonObject point = p.deepCopy();
        point.addProperty("id", s.nextId());
        point.addProperty("phone", str(link, "phone"));
        link.getAsJsonArray("points").add(point);
        return point;
    }

    /** A new place of a user: kept, and their observers are told when they enter or leave a point. */
    private static void moved(Store s, JsonObject u, Http.Req r) {
        double lat = Double.parseDouble(r.s("lat", "latitude")), lng = Double.parseDouble(r.s("lng", "longitude"));
        u.add("location", o("lat", lat, "lng", lng, "accuracy", r.e("accuracy"), "time", System.currentTimeMillis()));
        for (JsonObject l : observers(s, u)) {
            for (JsonElement pe : l.getAsJsonArray("points")) {
                JsonObject p = pe.getAsJsonObject();
                boolean inside = metres(lat, lng, Double.parseDouble(str(p, "lat")), Double.parseDouble(str(p, "lng"))) <= num(p, "radius");
                if (p.has("inside") && p.get("inside").getAsBoolean() != inside) {
                    push(s, str(l, "owner"), "RelatedContactMonitoringPointChanged", "Контрольная точка",
                            str(l, "name") + (inside ? " прибыл в " : " покинул ") + str(p, "address"), null);
                }
                p.addProperty("inside", inside);
            }
        }
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A push notification for a user (or everyone, phone null), kept in their push history. */
    static void push(Store s, String phone, String type, String title, String message, Long eventId) {
        JsonObject p = o("pushType", type, "title", title, "message", message, "eventId", eventId,
                "timeOfSending", Http.iso(System.currentTimeMillis()));
        s.add("pushes", p, null);
        if (phone != null) p.addProperty("owner", Store.phone(phone));
    }

    // ---- crews on their way

    private static Object car(Store s, Http.Req r, String service, String service2) {
        r.user();
        String phone = Store.phone(r.s("phone"));
        JsonObject d = s.first("dispatches", x -> phone.equals(Store.phone(str(x, "phone")))
                && (String.valueOf(service).equals(str(x, "service")) || String.valueOf(service2).equals(str(x, "service"))));
        if (d == null) return o("isSuccess", false, "success", false, "data", null, "message", "Вызов по этому номеру не найден");
        if (!d.has("startedAt")) d.addProperty("startedAt", System.currentTimeMillis());
        JsonObject data = d.getAsJsonObject("data").deepCopy();
        double duration = Math.max(1, num(d, "durationSec"));
        double pos = Math.min(1, (System.currentTimeMillis() - num(d, "startedAt")) / 1000.0 / duration);
        JsonArray track = data.getAsJsonArray("track");
        // seconds travelled along the route; the data is live (no lag behind the crew)
        double route = 0;
        for (JsonElement p : track == null ? new JsonArray() : track) route += num(p.getAsJsonObject(), "duration");
        data.addProperty("trackPosition", pos * route);
        data.addProperty("delayInSeconds", 0);
        if (track != null && !track.isEmpty() && data.has("ambulance")) {
            double at = pos * (track.size() - 1);
            int i = (int) Math.floor(at);
            JsonObject p1 = track.get(i).getAsJsonObject(), p2 = track.get(Math.min(i + 1, track.size() - 1)).getAsJsonObject();
            double f = at - i;
            JsonObject car = data.getAsJsonObject("ambulance");
            car.addProperty("lat", Double.parseDouble(str(p1, "lat")) * (1 - f) + Double.parseDouble(str(p2, "lat")) * f);
            car.addProperty("lng", Double.parseDouble(str(p1, "lng")) * (1 - f) + Double.parseDouble(str(p2, "lng")) * f);
        }
        JsonObject conf = data.getAsJsonObject("configuration");
        if (conf != null) {
            conf.addProperty("isDone", d.has("feedback"));
            conf.addProperty("isCheck", pos >= 1);
        }
        return o("isSuccess", true, "success", true, "data", data, "message", null);
    }

    private static Object carFeedback(Store s, Http.Req r) {
        r.user();
        JsonObject d = s.first("dispatches", x -> String.valueOf(r.s("caseId")).equals(str(x.getAsJsonObject("data"), "caseId")));
        if (d == null) return fail("Вызов не найден", "404");
        d.add("feedback", r.obj());
        return ok(null);
    }

    // ---- the regional doctor-call API (its own token, its own error form)

    private static Http.Reply doctorError(int messageCode, String message) {
        return Http.Reply.json(400, o("code", 400, "messageCode", messageCode, "message", message));
    }

    private static void registerDoctor(BackendStandIn b, Store s) {
        b.on("GET", "auth/rpgu/token", r -> {
            JsonObject p = s.first("patients", x -> String.valueOf(r.s("n_pol")).equals(str(x, "policyNumber"))
                    && String.valueOf(r.s("birthday")).equals(str(x, "birthday")));
            if (p == null) return doctorError(5001, "Пациент с таким полисом и датой рождения не найден");
            long now = System.currentTimeMillis();
            JsonObject t = s.add("doctorTokens", o("token", UUID.randomUUID().toString(), "policyNumber", str(p, "policyNumber"),
                    "until", now + 3600_000L), null);
            return o("token", str(t, "token"), "tokenBeginLifeTime", Http.iso(now), "tokenEndLifeTime", Http.iso(num(t, "until")));
        });
        b.on("GET", "iemk/personal", r -> {
            JsonObject p = patient(s, r);
            if (p == null) return doctorError(5007, "Срок действия токена истёк");
            return o("personGuid", str(p, "personGuid"), "doctor", p.get("doctor"), "area", p.get("area"), "lpu", p.get("lpu"));
        });
        b.on("GET", "iemk/doctors/visit", r -> {
            JsonObject p = patient(s, r);
            if (p == null) return doctorError(5007, "Срок действия токена истёк");
            JsonArray items = new JsonArray();
            for (JsonObject v : s.find("doctorVisits", v -> str(p, "policyNumber").equals(str(v, "policyNumber")))) items.add(v);
            return o("items", items);
        });
        b.on("GET", "iemk/doctors/visit/check", r -> {
            JsonObject p = patient(s, r);
            if (p == null) return doctorError(5007, "Срок действия токена истёк");
            JsonObject lpu = lpu(p, r.s("lpu_code", "lpuCode"));
            if (lpu == null) return doctorError(5002, "Медицинская организация не найдена");
            JsonObject area = p.getAsJsonObject("area");
            return o("area_name", area == null ? null : str(area, "name"), "message", null, "items", slots(s, p, str(lpu, "code")));
        });
        b.on("POST", "iemk/doctors/visit", r -> {
            JsonObject p = patient(s, r);
            if (p == null) return doctorError(5007, "Срок действия токена истёк");
            JsonObject lpu = lpu(p, r.s("lpu_code", "lpuCode"));
            if (lpu == null) return doctorError(5002, "Медицинская организация не найдена");
            if (r.s("address") == null || r.s("address").isBlank()) return doctorError(5003, "Укажите адрес");
            JsonObject slot = null;
            for (JsonElement e : slots(s, p, str(lpu, "code"))) {
                if (num(e.getAsJsonObject(), "free_count") > 0 && (r.s("date") == null || String.valueOf(r.s("date")).startsWith(str(e.getAsJsonObject(), "date_arrival")))) {
                    slot = e.getAsJsonObject();
                    break;
                }
            }
            if (slot == null) return doctorError(5004, "Нет свободного времени для вызова врача на эту дату");
            JsonObject v = s.add("doctorVisits", o("policyNumber", str(p, "policyNumber"), "lpu_code", str(lpu, "code"), "status", 1,
                    "status_name", "Принят", "address", r.s("address"), "date_call", Http.iso(System.currentTimeMillis()),
                    "date_arrival", str(slot, "date_arrival"), "time_arrival_start", str(slot, "time_arrival_start"),
                    "time_arrival_end", str(slot, "time_arrival_end"), "lpu", o("name", str(lpu, "fullName"), "address", str(lpu, "fullAddress"),
                    "phone", str(lpu, "phone")),
                    "doctor", slot.get("doctor"), "message", r.s("description"), "login", r.s("phone"), "sourceName", "Мобильное приложение",
                    "phone", r.s("phone"), "email", r.s("email"), "porch", r.s("porch"), "floor", r.s("floor"),
                    "intercomCode", r.s("intercom_code", "intercomCode"), "history", new JsonArray()), null);
            v.addProperty("id", str(v, "id"));
            return o("visit_id", str(v, "id"));
        });
        b.on("DELETE", "iemk/doctors/visit/{id}", r -> {
            JsonObject p = patient(s, r);
            if (p == null) return doctorError(5007, "Срок действия токена истёк");
            JsonObject v = s.byId("doctorVisits", r.vars.get("id"));
            if (v == null || !str(p, "policyNumber").equals(str(v, "policyNumber"))) return doctorError(5005, "Заявка не найдена");
            if (num(v, "status") > 1) return doctorError(5006, "Заявку уже нельзя отменить");
            v.addProperty("status", 3);
            v.addProperty("status_name", "Отменён");
            v.addProperty("cancelReasonText", "Отменён пациентом");
            return o("message", "Вызов врача отменён");
        });
    }

    private static JsonObject patient(Store s, Http.Req r) {
        JsonObject t = s.first("doctorTokens", x -> String.valueOf(r.token()).equals(str(x, "token")));
        if (t == null || num(t, "until") < System.currentTimeMillis()) return null;
        return s.first("patients", x -> str(t, "policyNumber").equals(str(x, "policyNumber")));
    }

    private static JsonObject lpu(JsonObject patient, String code) {
        for (JsonElement e : patient.getAsJsonArray("lpu")) if (String.valueOf(code).equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    /** Home-visit slots for the next three days: the area doctor's hours less the visits booked. */
    private static JsonArray slots(Store s, JsonObject p, String lpuCode) {
        JsonArray out = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 3; i++) {
            String date = day.format(new Date(System.currentTimeMillis() + i * 86_400_000L));
            List<JsonObject> booked = new ArrayList<>(s.find("doctorVisits", v -> lpuCode.equals(str(v, "lpu_code"))
                    && date.equals(str(v, "date_arrival")) && num(v, "status") != 3));
            out.add(o("date_arrival", date, "time_arrival_start", "09:00", "time_arrival_end", "18:00",
                    "free_count", Math.max(0, 5 - booked.size()), "doctor", p.get("doctor")));
        }
        return out;
    }

    private EmergencyApi() {
    }
}
