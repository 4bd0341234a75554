/*
 * Keeps one draft NewEvent in its own Realm file as a JSON string inside a NewEventRealm row, with
 * Gson adapters that write and read Uri fields as plain strings. Reads go through getNewEvent,
 * which copies the rows out of Realm, closes the instance and hands back the first one. Writes
 * serialize the draft, stamp the save times and upsert the row through saveNewEvent. Each call
 * opens and closes its own Realm instance, so no managed object leaves a method.
 */
package ru.garsalix.android.data.realm;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.List;

import ru.garsalix.android.domain.model.realm.EventTypeRef;
import ru.garsalix.android.domain.model.realm.NewEventRealm;
import ru.garsalix.android.domain.model.ui.event.send.NewEvent;

import timber.log.Timber;

import static ru.garsalix.android.data.realm.RealmConfig.getConfigForNewEvent;

public class NewEventRepository {

    /**
     * Reading and writing use separate Gson instances, and each one registers the Uri adapter only
     * for its own direction.
     */
    private final Gson gsonDeserializer = new GsonBuilder()
            .registerTypeAdapter(Uri.class, new UriDeserializer())
            .create();

    private final Gson gsonSerializer = new GsonBuilder()
            .registerTypeAdapter(Uri.class, new UriSerializer())
            .create();

    /**
     * When nothing is cached or the JSON fails to parse, this asks a freshly built empty NewEvent
     * instead.
     */
    public boolean isExistAnyChanges() {
        return getNewEventFromCache().isExistAnyChanges();
    }

    public NewEvent getNewEventFromCache() {
        NewEventRealm newEventRealm = getNewEvent();

        // An empty cache gives a new empty draft rather than null, so callers never receive null
        // from this method.
        if (newEventRealm == null) {
            return new NewEvent();
        }

        NewEvent newEvent = null;
        // JSON that is corrupt or no longer matches NewEvent is logged and ends in an empty draft,
        // so the failure never reaches the caller.
        try {
            newEvent = gsonDeserializer.fromJson(newEventRealm.getData(), NewEvent.class);
        } catch (Exception e) {
            Timber.e(e);
        }

        // Gson's fromJson can also return null, for example for null or empty data, and that case
        // is handled like a parse failure.
        if (newEvent != null) {
            return newEvent;
        } else {
            return new NewEvent();
        }
    }

    public void saveNewEventToCache(NewEvent newEvent) {
        try {
            // A new row object is built on every save; the stored row is read only to carry over
            // its creation time.
            NewEventRealm newEventRealm = new NewEventRealm();
            newEventRealm.setData(gsonSerializer.toJson(newEvent));

            // Both timestamps come from one clock read, so on a first save the create and
            // last-save times are equal.
            long nowInMillis = System.currentTimeMillis();
            newEventRealm.setLastSaveDateInMillis(nowInMillis);

            NewEventRealm existNewEventRealm = getNewEvent();

            // On the first save the create time is now. Later saves keep the stored value: a draft
            // created at 1000 and saved at 5000 ends with create 1000 and last save 5000.
            if (existNewEventRealm == null) {
                newEventRealm.setCreateDateInMillis(nowInMillis);
            } else {
                newEventRealm.setCreateDateInMillis(existNewEventRealm.getCreateDateInMillis());
            }

            saveNewEvent(newEventRealm);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void cleanNewEvent() {
        // Deleting first means the save below writes into an empty table.
        deleteAllFromCache();

        saveNewEventToCache(new NewEvent());
    }

    private NewEventRealm getNewEvent() {
        Realm realm = Realm.getInstance(getConfigForNewEvent());
        RealmResults<NewEventRealm> eventRealmResults = realm.where(NewEventRealm.class).findAll();
        // copyFromRealm detaches the rows so they can still be read after close; with several
        // rows, only the first in query order is used.
        List<NewEventRealm> eventRealmList = realm.copyFromRealm(eventRealmResults.subList(0, eventRealmResults.size()));
        realm.close();
        if (eventRealmList != null && !eventRealmList.isEmpty()) {
            return eventRealmList.get(0);
        } else {
            return null;
        }
    }

    private void saveNewEvent(NewEventRealm newEvent) {
        Realm realm = Realm.getInstance(getConfigForNewEvent());

        realm.beginTransaction();
        // The candidate id is the highest id among EventTypeRef rows in this Realm file plus one,
        // or 0 when there are none, narrowed through intValue.
        Number maxId = realm.where(EventTypeRef.class).max("id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (newEvent.getId() == -1) {
            newEvent.setId(nextID);
        }

        // This is an upsert by primary key, so saving under an id that already exists replaces
        // that row.
        realm.copyToRealmOrUpdate(newEvent);
        realm.commitTransaction();
        realm.close();
    }

    private void deleteAllFromCache() {
        Realm realm = Realm.getInstance(getConfigForNewEvent());
        realm.beginTransaction();
        RealmResults<NewEventRealm> result = realm.where(NewEventRealm.class).findAll();
        result.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Rebuilds a Uri from its JSON string with Uri.parse; a non-string element makes getAsString
     * throw, and getNewEventFromCache catches that.
     */
    public static class UriDeserializer implements JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(final JsonElement src, final Type srcType, final JsonDeserializationContext context) throws JsonParseException {
            return Uri.parse(src.getAsString());
        }
    }

    /**
     * Writes a Uri as its toString form, which is the string UriDeserializer parses back.
     */
    public static class UriSerializer implements JsonSerializer<Uri> {
        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }
    }
}
