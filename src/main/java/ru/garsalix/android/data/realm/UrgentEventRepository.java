/*
 * Caches urgent events with their location, source and type in the urgent-event Realm file. Writes
 * run inside one transaction, where addOrUpdateEvent gives -1 ids the next free id per table,
 * upserts the children and then the event. Reads return detached copies sorted with the newest
 * createdDate first.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.realm.EventLocation;
import ru.garsalix.android.domain.model.realm.EventType;
import ru.garsalix.android.domain.model.realm.Source;

import static ru.garsalix.android.data.realm.RealmConfig.getConfigForUrgentEvents;

public class UrgentEventRepository {
    /**
     * Every event in the list is written in one transaction and committed together.
     */
    public void saveEventList(List<Event> events) {
        Realm realm = Realm.getInstance(getConfigForUrgentEvents());

        realm.beginTransaction();
        for (Event event : events) {
            addOrUpdateEvent(realm, event);
        }
        realm.commitTransaction();
        realm.close();
    }

    public List<Event> fetchAllEvent() {

        Realm realm = Realm.getInstance(getConfigForUrgentEvents());
        // Sorted by createdDate descending, and the list is detached before the instance closes.
        RealmResults<Event> eventRealmResults = realm.where(Event.class).sort("createdDate", Sort.DESCENDING).findAll();
        List<Event> events = realm.copyFromRealm(eventRealmResults.subList(0, eventRealmResults.size()));
        realm.close();
        return events;
    }

    private void addOrUpdateEvent(Realm realm, Event event) {

        // The max is read again for each event, so several new events in one list get consecutive
        // ids: with a stored max of 2, they get 3, 4 and so on.
        Number maxId = realm.where(Event.class).max("id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (event.getId() == -1) {
            event.setId(nextID);
        }

        // The children get their ids and are upserted before the event that refers to them.
        saveEventLocation(realm, event.getLocation());
        saveEventSource(realm, event.getSource());
        saveEventType(realm, event.getType());

        realm.copyToRealmOrUpdate(event);
    }

    private void saveEventLocation(Realm realm, EventLocation location) {
        // Locations are keyed on "_id"; a -1 location gets max plus one, or 0 when the table is
        // empty.
        Number maxId = realm.where(EventLocation.class).max("_id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (location.get_id() == -1) {
            location.set_id(nextID);
        }

        realm.copyToRealmOrUpdate(location);
    }

    private void saveEventSource(Realm realm, Source source) {
        // Sources follow the same "_id" rule as locations.
        Number maxId = realm.where(Source.class).max("_id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (source.get_id() == -1) {
            source.set_id(nextID);
        }

        realm.copyToRealmOrUpdate(source);
    }

    private void saveEventType(Realm realm, EventType type) {
        // Event types follow the same "_id" rule as locations.
        Number maxId = realm.where(EventType.class).max("_id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (type.get_id() == -1) {
            type.set_id(nextID);
        }

        realm.copyToRealmOrUpdate(type);
    }

    /**
     * Deletes Event rows only, and their child rows remain.
     */
    public void clearEvents() {
        Realm realm = Realm.getInstance(getConfigForUrgentEvents());
        realm.beginTransaction();
        RealmResults<Event> result = realm.where(Event.class).findAll();
        result.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
