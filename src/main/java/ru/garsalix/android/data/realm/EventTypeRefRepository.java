/*
 * Caches the list of event types in its own Realm file and reads it back, converting between the
 * response model EventSubject and the stored EventTypeRef. Saving first wipes the cache and then
 * writes every entry in one transaction, so the cache holds only the last list given. Reading
 * copies all stored rows out and maps them back to EventSubject. Each private helper opens its own
 * Realm instance and closes it before returning.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.garsalix.android.domain.model.realm.EventTypeRef;
import ru.garsalix.android.domain.model.response.event.EventSubject;
import ru.garsalix.android.domain.model.response.event.EventSubjectList;

public class EventTypeRefRepository {

    public void saveEventTypesToCache(EventSubjectList eventSubjectList) {
        // The clear runs before the null and empty checks, so a null or empty list leaves the
        // cache empty rather than keeping the old entries.
        clearEventTypeRefs();
        if (eventSubjectList != null && eventSubjectList.getEventtypes() != null && !eventSubjectList.getEventtypes().isEmpty()) {
            final List<EventSubject> eventSubjectList2 = eventSubjectList.getEventtypes();
            // Entries are built as unmanaged objects first and then written together in one batch.
            final List<EventTypeRef> eventTypeRefList = new ArrayList<>();
            for (final EventSubject eventSubject : eventSubjectList2) {
                EventTypeRef eventTypeRef = new EventTypeRef();
                eventTypeRef.setId(eventSubject.getId());
                eventTypeRef.setName(eventSubject.getName());
                eventTypeRef.setPreModerated(eventSubject.isPremoderated());
                eventTypeRefList.add(eventTypeRef);
            }
            saveEventTypeRefList(eventTypeRefList);
        }
    }

    /**
     * Never returns null: an empty cache gives an empty list.
     */
    public List<EventSubject> getEventTypesFromCache() {
        List<EventTypeRef> eventTypeRefList = getEventTypeRefList();
        List<EventSubject> eventSubjectList = new ArrayList<>();
        if (eventTypeRefList != null && !eventTypeRefList.isEmpty()) {
            for (EventTypeRef eventTypeRef : eventTypeRefList) {
                EventSubject eventSubject = new EventSubject();
                eventSubject.setId(eventTypeRef.getId());
                eventSubject.setName(eventTypeRef.getName());
                eventSubject.setPremoderated(eventTypeRef.isPreModerated());
                eventSubjectList.add(eventSubject);
            }
        }
        return eventSubjectList;
    }

    /**
     * A single transaction covers the whole list, so a key assigned in the loop is already visible
     * when the next entry asks for the maximum.
     */
    private void saveEventTypeRefList(List<EventTypeRef> eventTypeRefList) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForEventTypeRef());

        realm.beginTransaction();

        for (EventTypeRef eventTypeRef : eventTypeRefList) {
            addOrUpdateEventTypeRef(realm, eventTypeRef);
        }

        realm.commitTransaction();
        realm.close();
    }

    private void addOrUpdateEventTypeRef(Realm realm, EventTypeRef eventTypeRef) {
        // Realm's max returns null on an empty table, giving key 0; otherwise the key is one past
        // the maximum, so a maximum of 4 yields 5, and three entries with key -1 saved to an empty
        // cache get 0, 1 and 2.
        Number currentIdNum = realm.where(EventTypeRef.class).max("primaryKeyId");
        long maxId;
        if (currentIdNum == null) maxId = 0;
        else maxId = currentIdNum.intValue() + 1;

        // Only a key of -1 is replaced; any other key makes copyToRealmOrUpdate overwrite the
        // stored row with that key.
        if (eventTypeRef.getPrimaryKeyId() == -1) {
            eventTypeRef.setPrimaryKeyId(maxId);
        }
        realm.copyToRealmOrUpdate(eventTypeRef);
    }

    private List<EventTypeRef> getEventTypeRefList() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForEventTypeRef());
        RealmResults<EventTypeRef> eventTypeRefRealmResults = realm.where(EventTypeRef.class).findAll();
        // copyFromRealm returns detached objects, so the list stays usable after the Realm is
        // closed; subList(0, size) spans every result.
        List<EventTypeRef> eventTypeRefList = realm.copyFromRealm(eventTypeRefRealmResults.subList(0, eventTypeRefRealmResults.size()));
        realm.close();
        return eventTypeRefList;
    }

    /**
     * Deletes every cached type in its own transaction, committed before the new list is written.
     */
    private void clearEventTypeRefs() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForEventTypeRef());
        realm.beginTransaction();
        RealmResults<EventTypeRef> results = realm.where(EventTypeRef.class).findAll();
        results.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
