/*
 * Stands in for the app's vehicle and road servers: the user's vehicles (old and v3 lists),
 * driver's licence and insurance, evacuation / parking-fine lookups, the euro-protocol accident
 * notice with its SMS confirmation, roadside assistance and parking violations (with their PDF
 * notices and e-mail), uploaded files, directories (addresses, brands, parking lots, traffic-police
 * centres), and the staff tasks. Answers come from Store.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stub.backend.Http.fail;
import static stub.backend.Http.num;
import static stub.backend.Http.o;
import static stub.backend.Http.ok;
import static stub.backend.Http.str;

final class VehicleApi {

    static JsonObject v2(Object data) {
        return Http.wrap(true, data, null, null);
    }

    /** A notice's time in the server's form that the app reads (DateUtils): UTC, six fraction digits. */
    static String serverTime(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(millis));
    }

    static void register(BackendStandIn b, Store s) {
        // the old vehicle list and the evacuation (parking fine) lookup
        String v = "citizen112/vehicle/";
        b.on("GET", v + "list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : s.owned("vehicles", r.user())) out.add(withFine(s, x));
            return ok(out);
        });
        b.on("GET", v + "instruction", r -> ok(o("content", str(s.table("texts").stream()
                .filter(t -> "vehicleInstruction".equals(str(t, "id"))).findFirst().orElse(o()), "content"))));
        b.on("POST", v + "add", r -> {
            JsonObject u = r.user();
            String number = plate(r.s("number"));
            if (number.isEmpty()) return fail("Введите номер автомобиля", "number");
            if (s.first("vehicles", x -> number.equals(str(x, "number")) && str(u, "phone").equals(str(x, "owner"))) != null) {
                return fail("Автомобиль уже добавлен", "exists");
            }
            return ok(withFine(s, s.add("vehicles", o("number", number, "isRussian", russian(r), "name", r.s("name")), u)));
        });
        b.on("POST", v + "edit", r -> {
            JsonObject x = ownVehicle(s, r);
            if (x == null) return fail("Автомобиль не найден", "404");
            x.addProperty("number", plate(r.s("number")));
            x.addProperty("isRussian", russian(r));
            return ok(withFine(s, x));
        });
        b.on("DELETE", v + "delete", r -> {
            JsonObject x = ownVehicle(s, r);
            if (x == null) return fail("Автомобиль не найден", "404");
            s.table("vehicles").remove(x);
            return ok(null);
        });
        b.on("POST", v + "search", r -> {
            JsonObject x = ownVehicle(s, r);
            return x == null ? fail("Автомобиль не найден", "404") : ok(withFine(s, x));
        });
        b.on("POST", v + "search-by-number", r -> {
            r.user();
            String number = plate(r.s("number"));
            boolean known = s.first("vehicleRegistry", x -> number.equals(plate(str(x, "number")))) != null
                    || evacuation(s, number) != null;
            if (!known) return fail("Автомобиль с номером " + number + " не найден", "unknown_number");
            return ok(withFine(s, o("id", 0, "number", number, "isRussian", true)));
        });
        b.on("POST", "euro112/evacuated_vehicle/add", r -> {
            JsonObject u = r.user();
            String number = plate(r.s("vehicle_number"));
            JsonObject e = evacuation(s, number);
            if (e == null) return Http.error(404, "Автомобиль с номером " + number + " на штрафстоянках не найден", "unknown_number");
            JsonObject lot = s.byId("parkingLots", str(e, "parkingLotId"));
            JsonObject company = s.byId("operatorCompanies", str(e, "companyId"));
            s.add("evacuationReports", r.obj().deepCopy(), u);
            return ok(o("number", number, "company", str(company, "name"), "company_phone", str(company, "phone"),
                    "address", str(lot, "address"), "reason", str(e, "reason"), "date", str(e, "date")));
        });
        b.on("GET", "euro112/parking_fine/list", r -> v2(Http.arr(s.table("parkingLots"))));
        b.on("GET", "euro112/evacuated_company/list", r -> v2(Http.arr(s.table("operatorCompanies"))));

        // v3 vehicles, licence, insurance
        b.on("GET", "citizen112/v3/vehicles", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : s.owned("euroVehicles", r.user())) out.add(withFine(s, x));
            return ok(out);
        });
        b.on("POST", "citizen112/v3/vehicles", r -> {
            JsonObject u = r.user();
            Object bad = checkEuroVehicle(r);
            if (bad != null) return bad;
            JsonObject x = s.add("euroVehicles", euroVehicle(r, new JsonObject()), u);
            x.addProperty("id", str(x, "id"));
            x.addProperty("citizen_id", String.valueOf(num(u, "id")));
            x.addProperty("created_at", Http.iso(System.currentTimeMillis()));
            if (x.get("insurance") != null && x.get("insurance").isJsonObject()) {
                x.getAsJsonObject("insurance").addProperty("id", str(x, "id"));
                x.getAsJsonObject("insurance").addProperty("vehicle_id", str(x, "id"));
            }
            return ok(x);
        });
        b.on("PATCH", "citizen112/v3/vehicles/{id}", r -> {
            JsonObject x = ownEuro(s, r);
            if (x == null) return Http.error(404, "Автомобиль не найден", "not_found");
            Object bad = checkEuroVehicle(r);
            if (bad != null) return bad;
            euroVehicle(r, x);
            return ok(x);
        });
        b.on("DELETE", "citizen112/v3/vehicles/{id}", r -> {
            JsonObject x = ownEuro(s, r);
            if (x == null) return Http.error(404, "Автомобиль не найден", "not_found");
            s.table("euroVehicles").remove(x);
            return ok(null);
        });
        b.on("DELETE", "citizen112/v2/vehicle/{id}/insurance", r -> {
            JsonObject x = ownEuro(s, r);
            if (x == null) return Http.error(404, "Автомобиль не найден", "not_found");
            x.add("insurance", null);
            return ok(null);
        });
        b.on("GET", "citizen112/v3/license", r -> ok(r.user().get("license")));
        b.on("POST", "citizen112/v3/license", r -> {
            JsonObject u = r.user();
            if (r.s("number") == null || r.s("number").isBlank()) return Http.error(422, "Введите номер водительского удостоверения", "number");
            JsonObject l = r.obj().deepCopy();
            l.addProperty("id", String.valueOf(num(u, "id")));
            l.addProperty("citizen_id", String.valueOf(num(u, "id")));
            l.addProperty("updated_at", Http.iso(System.currentTimeMillis()));
            u.add("license", l);
            return l;
        });
        b.on("DELETE", "citizen112/v3/license", r -> {
            r.user().remove("license");
            return ok(null);
        });

        // directories
        b.on("GET", "directory/addressbook/v2/complete/{query}", r -> {
            String q = r.vars.get("query").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject a : s.table("addresses")) if (str(a, "formatted").toLowerCase(Locale.ROOT).contains(q)) out.add(str(a, "formatted"));
            return v2(out);
        });
        b.on("GET", "directory/vehicles/v2/all", r -> v2(Http.arr(s.table("carBrands"))));
        b.on("GET", "cars", r -> {
            JsonArray outer = new JsonArray();
            outer.add(Http.arr(s.table("carBrands")));
            return outer;
        });
        b.on("GET", "euro112/assistances/v2/search", r -> {
            JsonObject c = AccountApi.nearest(s.table("cbdd"), Double.parseDouble(r.s("lat")), Double.parseDouble(r.s("long")));
            return c == null ? Http.error(404, "Центр не найден", "not_found") : v2(c);
        });
        b.on("GET", "euro112/assistances/v2/phone", r -> v2(o("phone", str(s.table("cbdd").get(0), "phone"))));
        b.on("POST", "files", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (Http.Part p : r.parts) {
                if (p.fileName == null) continue;
                String name = s.nextId() + "-" + p.fileName.replaceAll("[^\\w.-]", "_");
                s.files.put(name, p.data);
                out.add(o("name", name, "url", r.base + "files/" + name, "origin", p.fileName));
            }
            return out.isEmpty() ? Http.error(422, "Файл не получен", "file") : v2(out);
        });

        // euro-protocol notices
        String acc = "euro112/accidents/v2/";
        b.on("GET", acc + "circumstances", r -> v2(Http.arr(s.table("circumstances"))));
        b.on("GET", acc + "accident", r -> v2(s.ownedArray("accidents", r.user())));
        b.on("POST", acc + "accident", r -> newAccident(s, r, "online"));
        b.on("POST", acc + "accident/cbdd", r -> newAccident(s, r, "cbdd"));
        b.on("POST", acc + "agree", r -> {
            JsonObject a = ownAccident(s, r, r.s("id"));
            if (a == null) return Http.error(404, "Извещение не найдено", "not_found");
            a.addProperty("agreed", true);
            sendAccidentCodes(s, a);
            return v2(null);
        });
        b.on("POST", acc + "resend_sms", r -> {
            JsonObject a = ownAccident(s, r, r.s("id"));
            if (a == null) return Http.error(404, "Извещение не найдено", "not_found");
            sendAccidentCodes(s, a);
            return v2(null);
        });
        b.on("POST", "euro112/accidents/v1/confirm", r -> {
            JsonObject a = ownAccident(s, r, r.s("id"));
            if (a == null) return Http.error(404, "Извещение не найдено", "not_found");
            JsonElement sms = r.e("sms");
            int confirmed = 0;
            if (sms.isJsonArray()) {
                for (JsonElement e : sms.getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject();
                    if (!s.hasCode(str(c, "phone"), "accident:" + str(a, "id"), str(c, "code"))) {
                        return Http.error(422, "Неверный код подтверждения для номера " + str(c, "phone"), "wrong_code");
                    }
                    confirmed++;
                }
            }
            if (confirmed < a.getAsJsonArray("drivers").size()) return Http.error(422, "Введите коды обоих участников", "wrong_code");
            // all codes match: only now are they used up
            for (JsonElement e : sms.getAsJsonArray()) s.checkCode(str(e.getAsJsonObject(), "phone"), "accident:" + str(a, "id"), str(e.getAsJsonObject(), "code"));
            a.addProperty("status", "confirmed");
            EmergencyApi.push(s, str(a, "owner"), "EuroAccidentConfirmedInsurance", "Извещение о ДТП",
                    "Извещение " + str(a, "id") + " подтверждено и передано страховщику", null);
            return v2(null);
        });
        b.on("GET", acc + "notification/{id}", r -> {
            JsonObject a = ownAccident(s, r, r.vars.get("id"));
            return a == null ? Http.error(404, "Извещение не найдено", "not_found") : accidentPdf(a);
        });
        b.on("GET", "euro112/parking/v2/complaint", r -> v2(s.ownedArray("parkingViolations", r.user())));
        b.on("POST", "euro112/parking/v2/complaint", r -> {
            JsonObject u = r.user();
            if (r.s("plate") == null || r.s("plate").isBlank()) return Http.error(422, "Укажите номер автомобиля", "plate");
            JsonObject p = s.add("parkingViolations", paths(r.obj().deepCopy(), r.base), u);
            p.addProperty("id", str(p, "id"));
            p.addProperty("created_at", serverTime(System.currentTimeMillis()));
            // the violation time comes as the app's field shows it, in the phone's zone; kept in the server's form
            String at = isoDate(str(p, "detected_at"));
            if (at != null && at.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}"))
                p.addProperty("detected_at", serverTime(java.time.LocalDateTime.parse(at).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            return v2(p);
        });
        b.on("GET", "euro112/parking/v2/notification/{id}", r -> {
            JsonObject p = owned(s, "parkingViolations", r, r.vars.get("id"));
            return p == null ? Http.error(404, "Обращение не найдено", "not_found") : pdfOf("Обращение о нарушении правил парковки №" + str(p, "id"), p);
        });
        b.on("GET", "euro112/assistant/v2/tow", r -> v2(s.ownedArray("towRequests", r.user())));
        b.on("POST", "euro112/assistant/v2/tow", r -> {
            JsonObject u = r.user();
            JsonObject x = s.first("euroVehicles", e -> String.valueOf(r.s("vehicle_id")).equals(str(e, "id")) && str(u, "phone").equals(str(e, "owner")));
            if (x == null) return Http.error(422, "Выберите автомобиль из профиля", "vehicle_id");
            if (r.s("address") == null || r.s("address").isBlank()) return Http.error(422, "Укажите адрес", "address");
            JsonObject t = paths(r.obj().deepCopy(), r.base);
            t.remove("vehicle_id");
            t.add("vehicle", x);
            t.addProperty("created_at", serverTime(System.currentTimeMillis()));
            s.add("towRequests", t, u);
            t.addProperty("id", str(t, "id"));
            EmergencyApi.push(s, str(u, "phone"), "EuroTowTruckDispatched", "Эвакуатор", "Эвакуатор направлен: " + str(t, "address"), null);
            return v2(t);
        });
        b.on("GET", "euro112/assistant/v2/notification/{id}", r -> {
            JsonObject t = owned(s, "towRequests", r, r.vars.get("id"));
            return t == null ? Http.error(404, "Заявка не найдена", "not_found") : pdfOf("Заявка на техническую помощь №" + str(t, "id"), t);
        });
        b.on("GET", "euro112/notifications/v2/mail", r -> {
            JsonObject u = r.user();
            String email = r.s("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Неверный адрес электронной почты", "email");
            String type = String.valueOf(r.s("type")).toLowerCase(Locale.ROOT);
            String table = type.contains("tow") || type.contains("assist") ? "towRequests" : type.contains("park") ? "parkingViolations" : "accidents";
            List<String> ids = new ArrayList<>();
            for (JsonObject n : s.owned(table, u)) if ("1".equals(r.s("isAll")) || str(n, "id").equals(r.s("id"))) ids.add(str(n, "id"));
            if (ids.isEmpty()) return fail("Документы не найдены", "not_found");
            s.add("mail", o("to", email, "type", table, "ids", Http.GSON.toJsonTree(ids)), u);
            // Here the e-mail is only recorded in the "mail" table and printed to standard output,
            // and no message or document ever leaves this process, unlike the real mail endpoint,
            // which sends the chosen notices to the given address.
            System.out.println("Mail to " + email + ": " + table + " " + ids);
            return ok(null);
        });

        registerTasks(b, s);
    }

    // ---- vehicles

    static String plate(String n) {
        return n == null ? "" : n.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    private static boolean russian(Http.Req r) {
        String v = r.s("isRussian", "russian");
        return v == null || Boolean.parseBoolean(v);
    }

    private static JsonObject ownVehicle(Store s, Http.Req r) {
        JsonObject u = r.user();
        return s.first("vehicles", x -> String.valueOf(r.s("id")).equals(str(x, "id")) && str(u, "phone").equals(str(x, "owner")));
    }

    private static JsonObject evacuation(Store s, String number) {
        return s.first("evacuations", e -> number.equals(plate(str(e, "number"))));
    }

    /** A vehicle with its parking-fine record when it was taken to a parking lot. */
    private static JsonObject withFine(Store s, JsonObject x) {
        JsonObject v = x.deepCopy();
        JsonObject e = evacuation(s, str(x, "number"));
        if (e == null) {
            v.addProperty("status", "free");
            v.add("parkingFine", null);
        } else {
            JsonObject lot = s.byId("parkingLots", str(e, "parkingLotId"));
            v.addProperty("status", "onParkingFine");
            v.addProperty("updateStatusTime", str(e, "date"));
            v.add("parkingFine", o("name", str(lot, "name"), "address", str(lot, "address"), "phone", str(lot, "phone"), "reason", str(e, "reason"),
                    "latitude", lot == null ? null : lot.get("lat"), "longitude", lot == null ? null : lot.get("lng")));
        }
        return v;
    }

    private static JsonObject ownEuro(Store s, Http.Req r) {
        JsonObject u = r.user();
        return s.first("euroVehicles", x -> r.vars.get("id").equals(str(x, "id")) && str(u, "phone").equals(str(x, "owner")));
    }

    private static Object checkEuroVehicle(Http.Req r) {
        JsonObject ins = r.e("insurance").isJsonObject() ? r.e("insurance").getAsJsonObject() : null;
        String expires = ins == null ? null : str(ins, "expires_at") != null ? str(ins, "expires_at") : str(ins, "policyValidityPeriod");
        if (expires != null && !expires.isBlank() && expires.compareTo(Http.iso(System.currentTimeMillis()).substring(0, 10)) < 0) {
            JsonObject body = Http.fail("Срок действия полиса истёк", "insurance_expired");
            body.addProperty("short", "Срок действия полиса истёк");
            body.add("errors", o("errors", o("insurance.expires_at", Http.GSON.toJsonTree(List.of("Срок действия полиса истёк")))));
            return Http.Reply.json(422, body);
        }
        return null;
    }

    /** The v3 vehicle from the request (the app's names or the server's own snake_case ones). */
    private static JsonObject euroVehicle(Http.Req r, JsonObject x) {
        String[][] names = {{"make", "brand"}, {"model", "model"}, {"vin", "vin"}, {"number", "baseRegistrationPlate", "registration_plate"},
                {"registration", "registrationCertificate"}, {"owner_name", "ownerFullName", "ownerName"},
                {"owner_address", "ownerRegistrationAddress", "ownerAddress"}, {"owner_phone", "ownerPhone"},
                {"ownership", "document_details", "detailsDocumentForVehicle"}};
        for (String[] n : names) {
            String value = r.s(n);
            if (value != null) x.addProperty(n[0], value);
        }
        x.addProperty("is_russian", true);
        x.addProperty("updated_at", Http.iso(System.currentTimeMillis()));
        JsonElement ins = r.e("insurance");
        if (ins.isJsonObject()) {
            JsonObject i = ins.getAsJsonObject();
            x.add("insurance", o("id", str(x, "id"), "vehicle_id", str(x, "id"),
                    "company", str(i, "company") != null ? str(i, "company") : str(i, "insurer"),
                    "number", str(i, "number") != null ? str(i, "number") : str(i, "policySeries"),
                    "expires_at", str(i, "expires_at") != null ? str(i, "expires_at") : str(i, "policyValidityPeriod")));
        }
        return x;
    }

    // ---- accidents

    private static Object newAccident(Store s, Http.Req r, String type) {
        JsonObject u = r.user();
        JsonObject a = r.obj().deepCopy();
        JsonArray drivers = a.has("drivers") ? a.getAsJsonArray("drivers") : new JsonArray();
        if (drivers.size() != 2) return Http.error(422, "В извещении должно быть два участника", "drivers");
        for (JsonElement d : drivers) {
            if (Store.phone(str(d.getAsJsonObject(), "phone")).length() != 11) {
                return Http.error(422, "Укажите телефон каждого участника", "phone");
            }
        }
        a.remove("id");
        a.addProperty("type", type);
        a.addProperty("status", "new");
        a.addProperty("agreed", false);
        a.addProperty("created_at", serverTime(System.currentTimeMillis()));
        s.add("accidents", a, u);
        a.addProperty("id", str(a, "id"));
        return v2(a);
    }

    private static JsonObject ownAccident(Store s, Http.Req r, String id) {
        return owned(s, "accidents", r, id);
    }

    private static JsonObject owned(Store s, String table, Http.Req r, String id) {
        JsonObject u = r.user();
        return s.first(table, x -> String.valueOf(id).equals(str(x, "id")) && str(u, "phone").equals(str(x, "owner")));
    }

    private static void sendAccidentCodes(Store s, JsonObject a) {
        for (JsonElement d : a.getAsJsonArray("drivers")) s.sendCode(str(d.getAsJsonObject(), "phone"), "accident:" + str(a, "id"));
    }

    private static Http.Reply accidentPdf(JsonObject a) {
        List<String> lines = new ArrayList<>();
        lines.add("Место: " + str(a, "place") + " (" + str(a, "lat") + ", " + str(a, "long") + ")");
        lines.add("Дата ДТП: " + str(a, "commited_at") + "   Статус: " + str(a, "status"));
        int i = 1;
        for (JsonElement de : a.getAsJsonArray("drivers")) {
            JsonObject d = de.getAsJsonObject();
            JsonObject veh = d.has("vehicle") && d.get("vehicle").isJsonObject() ? d.getAsJsonObject("vehicle") : new JsonObject();
            JsonObject ins = veh.has("insurance") && veh.get("insurance").isJsonObject() ? veh.getAsJsonObject("insurance") : new JsonObject();
            lines.add("");
            lines.add("Участник " + i++ + ": " + str(d, "name") + ", тел. " + str(d, "phone"));
            lines.add("  Адрес: " + str(d, "address") + "; ВУ: " + str(d, "license"));
            lines.add("  ТС: " + str(veh, "make") + " " + str(veh, "model") + ", номер " + str(veh, "number") + ", VIN " + str(veh, "vin"));
            lines.add("  Полис: " + str(ins, "company") + " " + str(ins, "number"));
            lines.add("  Обстоятельства: " + d.get("circumstances") + "; повреждения: " + str(d, "damage"));
        }
        return new Http.Reply(200, "application/pdf", Pdf.page("Извещение о ДТП №" + str(a, "id"), lines));
    }

    /** A one-page notice listing the stored fields of a record. */
    private static Http.Reply pdfOf(String title, JsonObject record) {
        List<String> lines = new ArrayList<>();
        record.entrySet().forEach(e -> {
            if (!e.getKey().equals("owner")) lines.add(e.getKey() + ": " + (e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue()));
        });
        return new Http.Reply(200, "application/pdf", Pdf.page(title, lines));
    }

    // ---- staff tasks (checklist112/tasks)

    private static void registerTasks(BackendStandIn b, Store s) {
        String t = "checklist112/tasks";
        b.on("GET", t, r -> {
            JsonObject u = staff(r);
            // a blank filter is no filter; dates bound the start (from that day) and the deadline (up to that day)
            String from = isoDate(r.s("started_at")), to = isoDate(r.s("ended_at"));
            List<JsonObject> list = s.find("tasks", x -> mine(x, u) && same(r.s("status"), str(x, "status"))
                    && same(r.s("author_id"), str(x, "authorPhone")) && same(r.s("executor_id"), str(x, "executorPhone"))
                    && (from == null || String.valueOf(str(x, "started_at")).compareTo(from) >= 0)
                    && (to == null || str(x, "ended_at") != null && str(x, "ended_at").compareTo(to.substring(0, 10) + "T23:59:59") <= 0));
            list.sort(Comparator.comparingLong((JsonObject x) -> num(x, "id")).reversed());
            if ("asc".equalsIgnoreCase(r.s("order"))) list.sort(Comparator.comparingLong((JsonObject x) -> num(x, "id")));
            int per = r.params.containsKey("perPage") ? (int) r.l("perPage") : list.size();
            JsonArray out = new JsonArray(), executors = new JsonArray(), authors = new JsonArray();
            for (JsonObject x : list.subList(0, Math.min(per, list.size()))) out.add(task(s, x, u));
            for (JsonObject x : s.find("tasks", x -> mine(x, u))) {
                JsonObject e = participant(s, str(x, "executorPhone"), u), a = participant(s, str(x, "authorPhone"), u);
                if (!executors.contains(e)) executors.add(e);
                if (!authors.contains(a)) authors.add(a);
            }
            return ok(o("list", out, "filters", o("executors", executors, "authors", authors)));
        });
        b.on("GET", t + "/{id}", r -> {
            JsonObject u = staff(r);
            JsonObject x = s.byId("tasks", r.vars.get("id"));
            return x == null || !mine(x, u) ? fail("Задача не найдена", "404") : ok(task(s, x, u));
        });
        b.on("POST", t, r -> {
            JsonObject u = staff(r);
            if (r.s("title") == null || r.s("title").isBlank()) return fail("Введите название задачи", "title");
            JsonObject executor = s.user(r.s("executor_id"));
            if (executor == null) return fail("Исполнитель не найден", "executor_id");
            JsonObject x = s.add("tasks", o("title", r.s("title"), "description", r.s("description"), "status", "assigned",
                    "authorPhone", str(u, "phone"), "executorPhone", str(executor, "phone"), "created_at", Http.iso(System.currentTimeMillis()),
                    "started_at", isoDate(r.s("started_at")), "ended_at", isoDate(r.s("ended_at")), "poll_id", r.s("poll_id"),
                    "files", r.e("files").isJsonArray() ? r.e("files") : new JsonArray(), "comments", new JsonArray()), null);
            EmergencyApi.push(s, str(executor, "phone"), "ChecklistTask", "Новая задача", r.s("title"), num(x, "id"));
            return ok(o("id", str(x, "id")));
        });
        b.on("POST", t + "/{id}", r -> {
            JsonObject u = staff(r);
            JsonObject x = s.byId("tasks", r.vars.get("id"));
            if (x == null || !mine(x, u)) return fail("Задача не найдена", "404");
            for (String k : new String[]{"title", "description", "ended_at", "started_at", "poll_id", "status", "lat", "long"}) {
                if (r.s(k) != null) x.add(k, k.endsWith("_at") ? Http.tree(isoDate(r.s(k))) : r.params.containsKey(k) ? Http.tree(r.s(k)) : r.e(k));
            }
            if (r.s("executor_id") != null && s.user(r.s("executor_id")) != null) x.addProperty("executorPhone", Store.phone(r.s("executor_id")));
            if (r.e("files").isJsonArray()) x.add("files", r.e("files"));
            if (r.s("comment") != null && !r.s("comment").isBlank()) {
                x.getAsJsonArray("comments").add(o("id", String.valueOf(s.nextId()), "created_at", Http.iso(System.currentTimeMillis()),
                        "text", r.s("comment"), "authorPhone", str(u, "phone")));
            }
            if ("completed".equals(str(x, "status")) || "closed".equals(str(x, "status"))) x.addProperty("completion_at", Http.iso(System.currentTimeMillis()));
            return ok(task(s, x, u));
        });
        b.on("GET", t + "/search/executors", r -> {
            JsonObject u = staff(r);
            String q = String.valueOf(r.s("search")).toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonObject e : s.users.values()) {
                String text = (AccountApi.fullName(e) + " " + str(e, "phone")).toLowerCase(Locale.ROOT);
                if (e.has("isEmployee") && e.get("isEmployee").getAsBoolean() && text.contains(q)) out.add(participant(s, str(e, "phone"), u));
            }
            return ok(out);
        });
        b.on("GET", t + "/search/polls", r -> {
            staff(r);
            String q = String.valueOf(r.s("search")).toLowerCase(Locale.ROOT);
            return ok(Http.arr(s.find("checklists", c -> str(c, "title").toLowerCase(Locale.ROOT).contains(q))));
        });
        b.on("GET", t + "/pdf/{id}", r -> {
            JsonObject u = r.user();
            if (s.byId("filledChecklists", r.vars.get("id")) != null) return AccountApi.checklistPdf(s, u, r.vars.get("id"));
            JsonObject x = s.byId("tasks", r.vars.get("id"));
            if (x == null || !mine(x, u)) return Http.error(404, "Документ не найден", "404");
            JsonObject view = task(s, x, u);
            List<String> lines = new ArrayList<>(List.of("Описание: " + str(x, "description"), "Статус: " + str(x, "status"),
                    "Автор: " + str(view.getAsJsonObject("author"), "name"), "Исполнитель: " + str(view.getAsJsonObject("executor"), "name"),
                    "Срок: " + str(x, "started_at") + " - " + str(x, "ended_at")));
            JsonObject filled = s.byId("filledChecklists", str(x, "poll_result"));
            if (filled != null) lines.add("Чек-лист заполнен: №" + str(filled, "id"));
            for (JsonElement c : x.getAsJsonArray("comments")) lines.add("Комментарий: " + str(c.getAsJsonObject(), "text"));
            return new Http.Reply(200, "application/pdf", Pdf.page("Задача: " + str(x, "title"), lines));
        });
    }

    private static boolean same(String filter, String value) {
        return filter == null || filter.isBlank() || filter.equals(value);
    }

    /** A date as the app's fields write it (dd.MM.yyyy, optionally with HH:mm) or ISO, as ISO local time; blank = null. */
    static String isoDate(String text) {
        if (text == null || text.isBlank()) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{2})\\.(\\d{2})\\.(\\d{4})\\s*(\\d{2}:\\d{2})?").matcher(text.trim());
        if (!m.matches()) return text.trim();
        return m.group(3) + "-" + m.group(2) + "-" + m.group(1) + "T" + (m.group(4) == null ? "00:00" : m.group(4)) + ":00";
    }

    /** Tasks are for staff only. */
    private static JsonObject staff(Http.Req r) {
        JsonObject u = r.user();
        if (!u.has("isEmployee") || !u.get("isEmployee").getAsBoolean()) throw new Http.Unauthorized();
        return u;
    }

    private static boolean mine(JsonObject task, JsonObject u) {
        return str(u, "phone").equals(str(task, "authorPhone")) || str(u, "phone").equals(str(task, "executorPhone"));
    }

    private static JsonObject participant(Store s, String phone, JsonObject me) {
        JsonObject p = s.user(phone);
        return o("id", phone, "name", p == null ? phone : AccountApi.fullName(p), "phone", phone,
                "avatar", p == null ? null : p.get("avatar"), "is_me", phone.equals(str(me, "phone")), "isMe", phone.equals(str(me, "phone")));
    }

    private static JsonObject task(Store s, JsonObject x, JsonObject u) {
        JsonObject v = o("id", str(x, "id"), "api_id", num(x, "id"), "title", str(x, "title"), "description", str(x, "description"),
                "is_author", str(u, "phone").equals(str(x, "authorPhone")), "is_executor", str(u, "phone").equals(str(x, "executorPhone")),
                "created_at", str(x, "created_at"), "started_at", str(x, "started_at"), "ended_at", str(x, "ended_at"),
                "is_ended", "completed".equals(str(x, "status")) || "closed".equals(str(x, "status")),
                "completion_at", str(x, "completion_at"), "closing_at", str(x, "closing_at"), "lat", x.get("lat"), "long", x.get("long"),
                "status", str(x, "status"), "executor", participant(s, str(x, "executorPhone"), u),
                "author", participant(s, str(x, "authorPhone"), u), "files", x.get("files"));
        JsonArray comments = new JsonArray();
        for (JsonElement c : x.getAsJsonArray("comments")) {
            JsonObject cm = c.getAsJsonObject();
            comments.add(o("id", str(cm, "id"), "created_at", str(cm, "created_at"), "text", str(cm, "text"),
                    "author", participant(s, str(cm, "authorPhone"), u), "is_author", str(u, "phone").equals(str(cm, "authorPhone"))));
        }
        v.add("comments", comments);
        JsonObject pattern = s.byId("checklists", str(x, "poll_id"));
        JsonObject filled = s.first("filledChecklists", f -> str(x, "poll_id") != null && str(x, "poll_id").equals(str(f, "checklistId"))
                && str(x, "executorPhone").equals(str(f, "owner")) && num(f, "createdAt") >= Http.millis(str(x, "created_at")));
        v.add("poll", pattern == null ? null : o("poll_id", str(pattern, "id"), "title", str(pattern, "title"),
                "poll_result", filled == null ? null : str(filled, "id"), "pdf", filled == null ? null : "checklist112/tasks/pdf/" + str(filled, "id")));
        return v;
    }

    private VehicleApi() {
    }

    /** A notice keeps the files it names as this server's paths ("/files/..."), which the app's notice screens read. */
    private static JsonObject paths(JsonObject n, String base) {
        for (String k : new String[]{"overall_images", "vehicle_images", "video"}) {
            if (!n.has(k) || !n.get(k).isJsonArray()) continue;
            JsonArray out = new JsonArray();
            for (JsonElement m : n.getAsJsonArray(k)) out.add(m.getAsString().startsWith(base) ? "/" + m.getAsString().substring(base.length()) : m.getAsString());
            n.add(k, out);
        }
        return n;
    }
}
