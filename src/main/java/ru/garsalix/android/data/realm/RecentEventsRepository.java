/*
 * Caches a list of events, each with its location, source and type, in the recent-events Realm
 * file. Every write goes through addOrUpdateEvent inside a transaction the caller has opened. That
 * method gives -1 ids the next free id in each table, upserts the three child objects and then
 * upserts the event. Reads return detached copies, with the newest createdDate first.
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

import static ru.garsalix.android.data.realm.RealmConfig.getConfigForRecentEvents;

public class RecentEventsRepository {
    /**
     * The whole list goes into one transaction and is committed together.
     */
    public void saveEventList(List<Event> events) {
        Realm realm = Realm.getInstance(getConfigForRecentEvents());

        realm.beginTransaction();
        for (Event event : events) {
            addOrUpdateEvent(realm, event);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Takes the same path as saveEventList for a single event in its own transaction.
     */
    public void updateEvent(Event event) {
        Realm realm = Realm.getInstance(getConfigForRecentEvents());

        realm.beginTransaction();
        addOrUpdateEvent(realm, event);
        realm.commitTransaction();
        realm.close();
    }

    private void addOrUpdateEvent(Realm realm, Event event) {

        // The max is read again on each call, so new events from one list get consecutive ids: on
        // an empty table, three -1 events get 0, 1 and 2.
        Number maxId = realm.where(Event.class).max("id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (event.getId() == -1) {
            event.setId(nextID);
        }

        // Children are saved before the event, so each one already has its id set when the event
        // is upserted below.
        saveEventLocation(realm, event.getLocation());
        saveEventSource(realm, event.getSource());
        saveEventType(realm, event.getType());

        realm.copyToRealmOrUpdate(event);
    }

    public List<Event> fetchAllEvents() {

        Realm realm = Realm.getInstance(getConfigForRecentEvents());
        // Sorted by createdDate descending, so the newest event comes first.
        RealmResults<Event> eventRealmResults = realm.where(Event.class).sort("createdDate", Sort.DESCENDING).findAll();
        List<Event> events = realm.copyFromRealm(eventRealmResults.subList(0, eventRealmResults.size()));
        realm.close();
        return events;
    }

    /**
     * Returns null when no event has this id, otherwise a detached copy.
     */
    public Event getEvent(long eventId) {
        Realm realm = Realm.getInstance(getConfigForRecentEvents());
        Event eventList = realm.where(Event.class)
                .equalTo("id", eventId)
                .findFirst();
        if (eventList == null) {
            realm.close();
            return null;
        } else {
            Event event = realm.copyFromRealm(eventList);
            realm.close();
            return event;
        }
    }

    /**
     * Counts rows directly in Realm without copying them out.
     */
    public long getEventsCount() {
        Realm realm = Realm.getInstance(getConfigForRecentEvents());
        long count = realm.where(Event.class).count();
        realm.close();
        return count;
    }

    private void saveEventLocation(Realm realm, EventLocation location) {
        // The child tables are keyed on "_id" rather than "id", with the same rule: max plus one,
        // or 0 when the table is empty.
        Number maxId = realm.where(EventLocation.class).max("_id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (location.get_id() == -1) {
            location.set_id(nextID);
        }

        realm.copyToRealmOrUpdate(location);
    }

    private void saveEventSource(Realm realm, Source source) {
        Number maxId = realm.where(Source.class).max("_id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (source.get_id() == -1) {
            source.set_id(nextID);
        }

        realm.copyToRealmOrUpdate(source);
    }

    private void saveEventType(Realm realm, EventType type) {
        Number maxId = realm.where(EventType.class).max("_id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (type.get_id() == -1) {
            type.set_id(nextID);
        }

        realm.copyToRealmOrUpdate(type);
    }

    /**
     * Deletes Event rows only; the location, source and type rows stay in their tables.
     */
    public void clearEvents() {
        Realm realm = Realm.getInstance(getConfigForRecentEvents());
        realm.beginTransaction();
        RealmResults<Event> result = realm.where(Event.class).findAll();
        result.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
