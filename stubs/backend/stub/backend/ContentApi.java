/*
 * Stands in for the app's content servers (news112 events, comments, likes and polls, guide
 * articles, map112 places, reference lists, video uploads, push history), plus the weather
 * service, the geocoder and the documents the app downloads, all answered from Store.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import static stub.backend.Http.fail;
import static stub.backend.Http.num;
import static stub.backend.Http.o;
import static stub.backend.Http.ok;
import static stub.backend.Http.str;

final class ContentApi {
    private static final int PAGE = 20;

    static void register(BackendStandIn b, Store s) {
        // events
        b.on("GET", "news112/v2/recent-events", r -> ok(events(s, r.optUser(), e -> !isTest(e), Long.MAX_VALUE, 10, 0)));
        b.on("GET", "news112/v3/events", r -> {
            JsonObject u = r.optUser();
            long before = r.params.containsKey("before") ? r.l("before") : Long.MAX_VALUE;
            if (r.params.containsKey("passedTests")) {
                if (u == null) throw new Http.Unauthorized();
                return ok(events(s, u, e -> isTest(e) && voted(s, e, u), before, PAGE, 0));
            }
            long location = r.l("location");
            Set<String> filters = new HashSet<>();
            for (String f : String.valueOf(r.s("filters")).split(",")) if (!f.isBlank() && !f.equals("null")) filters.add(f.trim());
            return ok(events(s, u, e -> !isTest(e) && (location <= 1 || !e.has("locationId") || num(e, "locationId") == location)
                    && (filters.isEmpty() || filters.contains(str(e, "sortTypeId"))), before, PAGE, location));
        });
        b.on("GET", "news112/v3/event", r -> {
            JsonObject e = s.byId("events", r.s("id"));
            return e == null ? fail("Событие не найдено", "404") : ok(view(s, e, r.optUser()));
        });
        b.on("GET", "news112/v3/search-events", r -> search(s.table("events"), r, "title", "text", "Событие"));
        b.on("GET", "news112/v1/event-statuses", r -> {
            JsonArray out = new JsonArray();
            for (String id : String.valueOf(r.s("eventIDs")).split(",")) {
                JsonObject e = s.byId("events", id.trim());
                if (e != null) out.add(o("id", num(e, "id"), "status", e.get("status"), "statusName", e.get("statusName")));
            }
            return ok(o("statuses", out));
        });
        b.on("POST", "news112/v3/add-event", r -> addEvent(s, r));
        b.on("GET", "news112/v3/add-event-limit", r -> ok(o("videoCount", 3, "videoSizeInMb", 100, "imageCount", 5, "videoDurationInSec", 60)));

        // comments and likes
        b.on("GET", "news112/v1/event-comments", r -> {
            String event = r.s("event");
            long before = r.params.containsKey("before") ? r.l("before") : Long.MAX_VALUE;
            List<JsonObject> list = s.find("comments", c -> event.equals(str(c, "eventId")) && num(c, "id") < before);
            list.sort(Comparator.comparingLong((JsonObject c) -> num(c, "id")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : list.subList(0, Math.min(PAGE, list.size()))) {
                JsonObject v = c.deepCopy();
                JsonArray answers = c.has("operatorsResponses") ? c.getAsJsonArray("operatorsResponses") : new JsonArray();
                v.addProperty("operatorsResponsesCount", answers.size());
                v.add("operatorsResponses", answers);
                out.add(v);
            }
            return ok(o("comments", out));
        });
        b.on("POST", "news112/v1/add-event-comment", r -> {
            JsonObject u = r.user();
            JsonObject e = s.byId("events", r.s("eventID", "eventId"));
            if (e == null) return fail("Событие не найдено", "404");
            String text = r.s("text");
            if (text == null || text.isBlank()) return fail("Введите текст комментария", "text");
            JsonObject parent = s.byId("comments", r.s("parentCommentID", "parentCommentId"));
            String name = r.s("firstName") != null ? (r.s("firstName") + " " + (r.s("patronymicName") == null ? "" : r.s("patronymicName"))).trim()
                    : AccountApi.fullName(u);
            s.add("comments", o("eventId", str(e, "id"), "text", text, "createdDate", Http.iso(System.currentTimeMillis()),
                    "isDeleted", false, "source", o("name", name, "avatar", u.get("avatar")),
                    "parentSource", parent == null ? null : parent.get("source")), u);
            return ok(null);
        });
        b.on("POST", "operator/comment-response", r -> {
            JsonObject c = s.byId("comments", r.s("commentId"));
            if (c == null || r.s("text") == null) return fail("Комментарий не найден", "404");
            if (!c.has("operatorsResponses")) c.add("operatorsResponses", new JsonArray());
            c.getAsJsonArray("operatorsResponses").add(o("name", "Оператор 112", "avatar", null, "responseText", r.s("text"),
                    "responseDate", Http.iso(System.currentTimeMillis())));
            return ok(null);
        });
        b.on("POST", "news112/v1/add-event-like", r -> like(s, r, true));
        b.on("POST", "news112/v1/remove-event-like", r -> like(s, r, false));
        b.on("POST", "polls112/polls/vote", r -> vote(s, r));

        // uploaded videos of a new event
        b.on("POST", "news112/v3/upload-video", r -> {
            JsonObject u = r.user();
            Http.Part p = r.parts.isEmpty() ? null : r.parts.get(0);
            if (p == null || p.data.length == 0) return fail("Файл не получен", "file");
            String name = s.nextId() + "-" + (p.fileName == null ? "video.mp4" : p.fileName);
            s.files.put(name, p.data);
            JsonObject v = s.add("videos", o("file", name, "url", r.base + "files/" + name), u);
            return ok(o("id", num(v, "id")));
        });
        b.on("POST", "news112/v3/check-uploaded-video", r -> {
            JsonArray live = new JsonArray();
            JsonObject u = r.user();
            for (JsonElement id : ids(r.e("videoIds"))) if (ownedVideo(s, u, id.getAsString()) != null) live.add(id.getAsInt());
            return ok(live);
        });
        b.on("POST", "news112/v3/delete-uploaded-video", r -> {
            JsonObject u = r.user();
            for (JsonElement id : ids(r.e("videoIds"))) s.table("videos").remove(ownedVideo(s, u, id.getAsString()));
            return ok(null);
        });
        b.on("POST", "news112/v3/delete-all-uploaded-video", r -> {
            JsonObject u = r.user();
            s.table("videos").removeIf(v -> str(u, "phone").equals(str(v, "owner")) && !v.has("eventId"));
            return ok(null);
        });

        // guide articles
        b.on("GET", "guide/articles", r -> ok(o("categories", media(Http.arr(s.table("articleCategories")), r.base))));
        b.on("GET", "guide/article", r -> {
            JsonObject a = article(s, r.s("id"));
            return a == null ? fail("Статья не найдена", "404") : ok(media(a, r.base));
        });
        b.on("GET", "guide/search", r -> search(allArticles(s), r, "title", "text", "Справочник"));

        // places and reference lists
        // operator side: moderation of the users' events (status new -> accepted / rejected)
        b.on("POST", "operator/event-status", r -> {
            JsonObject e = s.byId("events", r.s("id"));
            String status = r.s("status");
            if (e == null || !List.of("new", "accepted", "rejected").contains(String.valueOf(status))) return fail("Неверный запрос", "400");
            e.addProperty("status", status);
            e.addProperty("statusName", status.equals("accepted") ? "Опубликовано" : status.equals("rejected") ? "Отклонено" : "На модерации");
            EmergencyApi.push(s, str(e, "owner"), "UserEventStatusChange", "Статус сообщения", str(e, "title") + ": " + str(e, "statusName"), num(e, "id"));
            return ok(view(s, e, null));
        });

        b.on("GET", "map112/places", r -> ok(o("places", Http.arr(s.table("places")))));
        b.on("GET", "map112/place-types", r -> ok(o("placetypes", Http.arr(s.table("placeTypes")))));
        b.on("GET", "map112/locations", r -> {
            // a tree, as the app reads it: the region (the first municipality) holding its towns
            List<JsonObject> all = s.table("municipalities");
            JsonObject region = all.get(0).deepCopy();
            region.add("locations", Http.arr(all.subList(1, all.size())));
            return ok(o("locations", Http.arr(List.of(region))));
        });
        b.on("GET", "news112/event-types", r -> ok(o("eventtypes", Http.arr(s.table("eventTypes")))));
        b.on("GET", "news112/user-event-types", r -> ok(o("eventtypes", Http.arr(s.find("eventTypes", t -> !t.has("userEvent")
                || t.get("userEvent").getAsBoolean())))));
        b.on("GET", "news112/event-filters", r -> ok(o("sortTypes", Http.arr(s.table("sortTypes")))));

        b.on("GET", "citizen112/account/v3/push-history", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = s.find("pushes", p -> !p.has("owner") || str(u, "phone").equals(str(p, "owner")));
            list.sort(Comparator.comparingLong((JsonObject p) -> Http.millis(str(p, "timeOfSending"))).reversed());
            return ok(o("history", Http.arr(list)));
        });

        // weather (OpenWeatherMap form) and the geocoder (Yandex form), from the seed
        b.on("GET", "data/2.5/weather", r -> {
            // Unlike OpenWeatherMap, which reports the weather at the coordinates given, this stub
            // only uses lat and lon to pick the nearest seeded municipality and answers with a
            // copy of the weather stored on it, named after that municipality.
            JsonObject m = AccountApi.nearest(s.table("municipalities"), Double.parseDouble(r.s("lat")), Double.parseDouble(r.s("lon")));
            JsonObject w = m == null || !m.has("weather") ? null : m.getAsJsonObject("weather").deepCopy();
            if (w == null) return Http.Reply.json(404, o("cod", "404", "message", "city not found"));
            w.addProperty("name", str(m, "name"));
            return w;
        });
        b.on("GET", "1.x", r -> geocode(s, r.s("geocode")));
    }

    // ---- events

    static boolean isTest(JsonObject e) {
        return e.has("poll") && e.get("poll").isJsonObject() && e.getAsJsonObject("poll").has("isTest")
                && e.getAsJsonObject("poll").get("isTest").getAsBoolean();
    }

    private static JsonObject events(Store s, JsonObject u, Predicate<JsonObject> p, long before, int size, long location) {
        List<JsonObject> list = s.find("events", e -> p.test(e) && num(e, "id") < before && (isPublished(e)
                || (u != null && str(u, "phone").equals(str(e, "owner")))));
        list.sort(Comparator.comparingLong((JsonObject e) -> num(e, "id")).reversed());
        JsonArray page = new JsonArray(), urgent = new JsonArray();
        for (JsonObject e : list.subList(0, Math.min(size, list.size()))) page.add(view(s, e, u));
        long dayAgo = System.currentTimeMillis() - 24 * 3600_000L;
        int urgentToday = 0;
        for (JsonObject e : list) {
            if (e.has("isUrgent") && e.get("isUrgent").getAsBoolean()) {
                if (urgent.size() < 5) urgent.add(view(s, e, u));
                if (Http.millis(str(e, "createdDate")) > dayAgo) urgentToday++;
            }
        }
        JsonObject m = s.byId("municipalities", String.valueOf(location));
        return o("events", page, "urgentEvents", before == Long.MAX_VALUE ? urgent : new JsonArray(),
                "urgentEventsCountForLastDay", urgentToday, "alertLevel", m != null && m.has("alertLevel") ? num(m, "alertLevel") : 1);
    }

    private static boolean isPublished(JsonObject e) {
        return !e.has("isUserGenerated") || !e.get("isUserGenerated").getAsBoolean() || "accepted".equals(str(e, "status"));
    }

    /** An event as the user sees it: likes, comments and the poll with their own votes. */
    static JsonObject view(Store s, JsonObject e, JsonObject u) {
        JsonObject v = e.deepCopy();
        JsonArray likes = e.has("likes") ? e.getAsJsonArray("likes") : new JsonArray();
        v.remove("likes");
        v.addProperty("likesCount", likes.size());
        v.addProperty("isLiked", u != null && likes.contains(u.get("phone")));
        v.addProperty("commentsCount", s.find("comments", c -> str(e, "id").equals(str(c, "eventId"))).size());
        if (e.has("poll") && e.get("poll").isJsonObject()) v.add("poll", pollView(s, e.getAsJsonObject("poll"), u));
        return v;
    }

    private static JsonObject pollView(Store s, JsonObject poll, JsonObject u) {
        JsonObject v = poll.deepCopy();
        List<JsonObject> votes = s.find("pollVotes", x -> str(poll, "id").equals(str(x, "pollId")));
        JsonObject mine = u == null ? null : votes.stream().filter(x -> str(u, "phone").equals(str(x, "owner"))).findFirst().orElse(null);
        v.addProperty("isVoted", mine != null);
        for (JsonElement q : v.getAsJsonArray("questions")) {
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers")) {
                JsonObject ans = a.getAsJsonObject();
                long count = votes.stream().filter(x -> x.getAsJsonArray("answerIds").contains(ans.get("id"))).count();
                ans.addProperty("rate", votes.isEmpty() ? "0%" : Math.round(100.0 * count / votes.size()) + "%");
                ans.addProperty("isMyAnswer", mine != null && mine.getAsJsonArray("answerIds").contains(ans.get("id")));
                if (!ans.has("isCorrectAnswer")) ans.addProperty("isCorrectAnswer", false);
            }
        }
        return v;
    }

    private static boolean voted(Store s, JsonObject e, JsonObject u) {
        String pollId = str(e.getAsJsonObject("poll"), "id");
        return s.first("pollVotes", x -> pollId.equals(str(x, "pollId")) && str(u, "phone").equals(str(x, "owner"))) != null;
    }

    private static Object like(Store s, Http.Req r, boolean add) {
        JsonObject u = r.user();
        JsonObject e = s.byId("events", r.s("eventID", "eventId"));
        if (e == null) return fail("Событие не найдено", "404");
        if (!e.has("likes")) e.add("likes", new JsonArray());
        JsonArray likes = e.getAsJsonArray("likes");
        likes.remove(u.get("phone"));
        if (add) likes.add(u.get("phone"));
        return ok(null);
    }

    /** A vote: the answers marked as the user's in the posted poll are counted once per user. */
    private static Object vote(Store s, Http.Req r) {
        JsonObject u = r.user();
        JsonObject posted = r.obj();
        JsonArray questions = posted.has("questions") ? posted.getAsJsonArray("questions") : new JsonArray();
        String firstQuestion = questions.isEmpty() ? null : str(questions.get(0).getAsJsonObject(), "question");
        JsonObject event = s.first("events", e -> e.has("poll") && e.get("poll").isJsonObject()
                && (str(posted, "id") != null ? str(posted, "id").equals(str(e.getAsJsonObject("poll"), "id"))
                : firstQuestion != null && firstQuestion.equals(str(e.getAsJsonObject("poll").getAsJsonArray("questions").get(0).getAsJsonObject(), "question"))));
        if (event == null) return fail("Опрос не найден", "404");
        JsonObject poll = event.getAsJsonObject("poll");
        if (voted(s, event, u)) return ok(o("isVoted", true, "poll", pollView(s, poll, u)));
        JsonArray chosen = new JsonArray();
        for (JsonElement q : questions) {
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers")) {
                JsonObject ans = a.getAsJsonObject();
                if (ans.has("isMyAnswer") && ans.get("isMyAnswer").getAsBoolean()) chosen.add(ans.get("id"));
            }
        }
        if (chosen.isEmpty()) return fail("Выберите ответ", "answers");
        s.add("pollVotes", o("pollId", str(poll, "id"), "answerIds", chosen), u);
        return ok(o("isVoted", true, "poll", pollView(s, poll, u)));
    }

    /** A new event from the user: stored for moderation, photos kept as files, videos attached. */
    private static Object addEvent(Store s, Http.Req r) {
        JsonObject u = r.user();
        String typeId = r.s("type", "typeId");
        JsonObject type = s.byId("eventTypes", typeId);
        if (type == null) return fail("Выберите тему сообщения", "type");
        JsonArray images = new JsonArray();
        JsonElement imgs = r.e("images");
        if (imgs.isJsonArray()) {
            for (JsonElement i : imgs.getAsJsonArray()) {
                images.add(image(s, r, i));
            }
        }
        JsonArray videos = new JsonArray();
        for (JsonElement id : ids(r.e("videoIds"))) {
            JsonObject v = ownedVideo(s, u, id.getAsString());
            if (v != null) videos.add(str(v, "url"));
        }
        boolean moderated = type.has("isPremoderated") && type.get("isPremoderated").getAsBoolean();
        JsonElement c = r.e("coordinates");
        String[] ll = c.isJsonObject() ? new String[]{str(c.getAsJsonObject(), "lat"), str(c.getAsJsonObject(), "lng")}
                : String.valueOf(r.s("coordinates")).split(",");
        JsonObject location = o("lat", ll.length == 2 ? Double.parseDouble(ll[0]) : null,
                "lng", ll.length == 2 ? Double.parseDouble(ll[1]) : null, "address", r.s("address"));
        JsonObject e = s.add("events", o("title", str(type, "name"), "text", r.s("text"), "description", r.s("text"),
                "createdDate", Http.iso(System.currentTimeMillis()), "type", type, "location", location, "images", images,
                "videos", videos, "videoPreviewImages", new JsonArray(), "isUserGenerated", true, "isUrgent", false,
                "hasInjuredPeople", r.e("hasInjuredPeople"), "status", moderated ? "new" : "accepted",
                "statusName", moderated ? "На модерации" : "Опубликовано",
                "source", o("name", AccountApi.fullName(u), "avatar", u.get("avatar"))), u);
        for (JsonElement id : ids(r.e("videoIds"))) {
            JsonObject v = ownedVideo(s, u, id.getAsString());
            if (v != null) v.addProperty("eventId", str(e, "id"));
        }
        return ok(view(s, e, u));
    }

    /** A picture sent as base64 (ImageInBase64 {data} or a plain string), kept as a file; its URL. */
    static String image(Store s, Http.Req r, JsonElement img) {
        String data = img.isJsonObject() ? str(img.getAsJsonObject(), "data") : img.getAsString();
        String name = s.nextId() + ".jpg";
        s.files.put(name, Base64.getMimeDecoder().decode(data.replaceFirst("^data:[^,]*,", "")));
        return r.base + "files/" + name;
    }

    private static JsonArray ids(JsonElement e) {
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject ownedVideo(Store s, JsonObject u, String id) {
        JsonObject v = s.byId("videos", id);
        return v != null && str(u, "phone").equals(str(v, "owner")) ? v : null;
    }

    // ---- articles and search

    private static List<JsonObject> allArticles(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("articleCategories")) collect(c, out);
        return out;
    }

    private static void collect(JsonObject category, List<JsonObject> out) {
        if (category.has("articles")) for (JsonElement a : category.getAsJsonArray("articles")) out.add(a.getAsJsonObject());
        if (category.has("categories")) for (JsonElement c : category.getAsJsonArray("categories")) collect(c.getAsJsonObject(), out);
    }

    /** A copy with the media the operator stored as server paths ("files/...") as addresses of this server. */
    private static JsonElement media(JsonElement e, String base) {
        JsonElement c = e.deepCopy();
        if (c.isJsonArray()) for (int i = 0; i < c.getAsJsonArray().size(); i++) c.getAsJsonArray().set(i, media(c.getAsJsonArray().get(i), base));
        if (!c.isJsonObject()) return c;
        for (String k : new ArrayList<>(c.getAsJsonObject().keySet())) {
            JsonElement v = c.getAsJsonObject().get(k);
            if ((k.equals("images") || k.equals("videos")) && v.isJsonArray()) {
                JsonArray out = new JsonArray();
                for (JsonElement m : v.getAsJsonArray()) out.add(m.isJsonPrimitive() && !m.getAsString().contains("://") ? new com.google.gson.JsonPrimitive(base + m.getAsString()) : m);
                c.getAsJsonObject().add(k, out);
            } else if (v.isJsonArray() || v.isJsonObject()) c.getAsJsonObject().add(k, media(v, base));
        }
        return c;
    }

    private static JsonObject article(Store s, String id) {
        return allArticles(s).stream().filter(a -> String.valueOf(id).equals(str(a, "id"))).findFirst().orElse(null);
    }

    private static Object search(List<JsonObject> items, Http.Req r, String title, String text, String typeName) {
        String q = String.valueOf(r.s("query")).toLowerCase(Locale.ROOT).trim();
        int page = (int) Math.max(1, r.l("page"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject i : items) {
            String t = (str(i, title) + " " + str(i, text)).toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && t.contains(q) && !isTest(i) && isPublished(i)) found.add(i);
        }
        JsonArray out = new JsonArray();
        for (JsonObject i : found.subList(Math.min((page - 1) * PAGE, found.size()), Math.min(page * PAGE, found.size()))) {
            out.add(o("id", num(i, "id"), "title", str(i, title), "typeName", i.has("type") && i.get("type").isJsonObject()
                    ? str(i.getAsJsonObject("type"), "name") : typeName, "text", str(i, text)));
        }
        return ok(o("searchResult", out, "hasNextPage", found.size() > page * PAGE));
    }

    // ---- geocoder

    /** "lng,lat" gives the nearest known address; any other text the addresses that contain it. */
    private static Object geocode(Store s, String query) {
        List<JsonObject> hits = new ArrayList<>();
        String[] ll = String.valueOf(query).split(",");
        try {
            // The query is read in Yandex's longitude-first order, but where Yandex returns a list
            // of nearby objects, this stub gives at most the one nearest seeded address.
            JsonObject a = AccountApi.nearest(s.table("addresses"), Double.parseDouble(ll[1].trim()), Double.parseDouble(ll[0].trim()));
            if (a != null) hits.add(a);
        } catch (Exception notCoordinates) {
            String q = String.valueOf(query).toLowerCase(Locale.ROOT);
            // Text that does not parse as two numbers falls back to a case-insensitive substring
            // match on the seeded formatted addresses, unlike Yandex, which geocodes free text; an
            // empty query matches every address.
            for (JsonObject a : s.table("addresses")) if (str(a, "formatted").toLowerCase(Locale.ROOT).contains(q)) hits.add(a);
        }
        JsonArray members = new JsonArray();
        for (JsonObject a : hits) {
            // Every hit is reported as a house in Russia with a fixed country code and country
            // name, whatever the address is, where Yandex reports each object's own kind and
            // country.
            JsonObject address = o("formatted", str(a, "formatted"), "country_code", "RU");
            JsonObject country = o("AddressLine", str(a, "formatted"), "CountryName", "Россия",
                    "AdministrativeArea", o("AdministrativeAreaName", str(a, "area"),
                            "Locality", o("LocalityName", str(a, "locality"),
                                    "Thoroughfare", o("ThoroughfareName", str(a, "street"),
                                            "Premise", o("PremiseNumber", str(a, "house"))))));
            members.add(o("GeoObject", o("name", str(a, "street") + ", " + str(a, "house"), "description", str(a, "locality"),
                    "metaDataProperty", o("GeocoderMetaData", o("kind", "house", "text", str(a, "formatted"),
                            "Address", address, "AddressDetails", o("Country", country))),
                    "Point", o("pos", str(a, "lng") + " " + str(a, "lat")))));
        }
        return o("response", o("GeoObjectCollection", o("metaDataProperty", o("GeocoderResponseMetaData",
                o("request", query, "found", String.valueOf(members.size()))), "featureMember", members)));
    }

    private ContentApi() {
    }
}
