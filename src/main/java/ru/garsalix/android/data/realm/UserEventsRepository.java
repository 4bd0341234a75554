/*
 * Stores the user's own events with their location, source and type in the user-event Realm file.
 * Writes go through addOrUpdateEvent inside a transaction: -1 ids get the next free id per table,
 * and the children are upserted before the event. Reads return detached copies. Only the status
 * update edits a row already managed by Realm, and it does so in place.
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

import static ru.garsalix.android.data.realm.RealmConfig.getConfigForUserEvents;

public class UserEventsRepository {
    /**
     * Adds or replaces a single event in its own transaction.
     */
    public void addEvent(Event event) {
        Realm realm = Realm.getInstance(getConfigForUserEvents());

        realm.beginTransaction();
        addOrUpdateEvent(realm, event);
        realm.commitTransaction();
        realm.close();
    }

    public Event getEvent(long eventId) {
        Realm realm = Realm.getInstance(getConfigForUserEvents());
        // Returns null when no event has this id, otherwise a detached copy.
        Event eventList = realm.where(Event.class)
                .equalTo("id", eventId)
                .findFirst();
        if (eventList == null) {
            realm.close();
            return null;
        } else {
            Event copy = realm.copyFromRealm(eventList);
            realm.close();
            return copy;
        }
    }

    public List<Event> fetchAllEvent() {

        Realm realm = Realm.getInstance(getConfigForUserEvents());
        // Sorted by createdDate descending, so the newest event comes first.
        RealmResults<Event> eventRealmResults = realm.where(Event.class).sort("createdDate", Sort.DESCENDING).findAll();
        List<Event> events = realm.copyFromRealm(eventRealmResults.subList(0, eventRealmResults.size()));
        realm.close();
        return events;
    }

    public void updateEventWithAcceptedStatus(Event updatedEvent) {
        Realm realm = Realm.getInstance(getConfigForUserEvents());
        realm.beginTransaction();

        // Only the id of updatedEvent is used, and its other fields are ignored. When no row
        // matches, nothing changes and the empty transaction still commits.
        Event event = realm.where(Event.class).equalTo("id", updatedEvent.getId()).findFirst();

        if (event != null) {
            // The stored row is edited in place: the status becomes "accepted" and the reason is
            // cleared.
            event.setStatus("accepted");
            event.setReason(null);
            realm.copyToRealmOrUpdate(event);
        }

        realm.commitTransaction();
        realm.close();
    }

    private void addOrUpdateEvent(Realm realm, Event event) {

        // The next event id is the highest stored id plus one, or 0 on an empty table, and it is
        // used only when the event's id is -1.
        Number maxId = realm.where(Event.class).max("id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (event.getId() == -1) {
            event.setId(nextID);
        }

        // The children get their ids and are upserted before the event so it refers to saved rows.
        saveEventLocation(realm, event.getLocation());
        saveEventSource(realm, event.getSource());
        saveEventType(realm, event.getType());

        realm.copyToRealmOrUpdate(event);
    }

    private void saveEventLocation(Realm realm, EventLocation location) {
        // Child tables are keyed on "_id", and each uses its own max plus one.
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
}
