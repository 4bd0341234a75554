/*
 * Stores and reads events in the events Realm file. Writing an event gives it, and each of its
 * location, source and type, a primary key when that key is -1, taking one past the current
 * maximum, then saves those three objects before the event itself with copyToRealmOrUpdate. Reads
 * return detached copies that callers can use after the Realm is closed. Each public method opens
 * its own Realm instance and closes it before returning.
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

public class EventsRepository {

    /**
     * The whole list is written in one transaction, so keys assigned in the loop see earlier
     * events: three events with id -1 saved to an empty table get ids 0, 1 and 2.
     */
    public void saveEventList(List<Event> eventList) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForEvents());

        realm.beginTransaction();

        for (Event event : eventList) {
            addOrUpdateEvent(realm, event);
        }

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Single-event form of the write; an event whose id is already stored overwrites that row.
     */
    public void updateEvent(Event updatedEvent) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForEvents());
        realm.beginTransaction();
        addOrUpdateEvent(realm, updatedEvent);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The event's location, source and type must be non-null, since each helper below reads its
     * id.
     */
    private void addOrUpdateEvent(Realm realm, Event event) {
        // Null on an empty table gives 0; otherwise a maximum of 7 yields 8.
        Number currentIdNum = realm.where(Event.class).max("id");
        long maxId;
        if (currentIdNum == null) maxId = 0;
        else maxId = currentIdNum.intValue() + 1;

        if (event.getId() == -1) {
            event.setId(maxId);
        }
        // The related objects are written before the event, each receiving a key from its own
        // table's maximum when theirs is -1.
        saveEventLocation(realm, event.getLocation());
        saveEventSource(realm, event.getSource());
        saveEventType(realm, event.getType());
        realm.copyToRealmOrUpdate(event);
    }

    public List<Event> fetchAllEvent() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForEvents());
        // Sorted by createdDate descending, so the largest createdDate comes first.
        RealmResults<Event> eventRealmResults = realm.where(Event.class).sort("createdDate", Sort.DESCENDING).findAll();
        List<Event> events = realm.copyFromRealm(eventRealmResults.subList(0, eventRealmResults.size()));
        realm.close();
        return events;
    }

    public Event getEvent(long eventId) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForEvents());
        Event firstEventResult = realm.where(Event.class).equalTo("id", eventId).findFirst();
        // Returns null when no stored event has that id.
        Event event = firstEventResult == null ? null : realm.copyFromRealm(firstEventResult);
        realm.close();
        return event;
    }

    /**
     * Same key rule as for events, but on the _id field of EventLocation.
     */
    private void saveEventLocation(Realm realm, EventLocation eventLocation) {
        Number currentIdNum = realm.where(EventLocation.class).max("_id");
        long maxId;
        if (currentIdNum == null) maxId = 0;
        else maxId = currentIdNum.intValue() + 1;

        if (eventLocation.get_id() == -1) {
            eventLocation.set_id(maxId);
        }
        realm.copyToRealmOrUpdate(eventLocation);
    }

    /**
     * Same key rule on the _id field of Source.
     */
    private void saveEventSource(Realm realm, Source source) {
        Number currentIdNum = realm.where(Source.class).max("_id");
        long maxId;
        if (currentIdNum == null) maxId = 0;
        else maxId = currentIdNum.intValue() + 1;

        if (source.get_id() == -1) {
            source.set_id(maxId);
        }
        realm.copyToRealmOrUpdate(source);
    }

    /**
     * Same key rule on the _id field of EventType.
     */
    private void saveEventType(Realm realm, EventType eventType) {
        Number currentIdNum = realm.where(EventType.class).max("_id");
        long maxId;
        if (currentIdNum == null) maxId = 0;
        else maxId = currentIdNum.intValue() + 1;

        if (eventType.get_id() == -1) {
            eventType.set_id(maxId);
        }
        realm.copyToRealmOrUpdate(eventType);
    }

    /**
     * Removes only Event rows; stored locations, sources and types are left in place.
     */
    public void clearEvents() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForEvents());
        realm.beginTransaction();
        RealmResults<Event> results = realm.where(Event.class).findAll();
        results.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
