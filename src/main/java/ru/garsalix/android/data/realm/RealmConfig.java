/*
 * Builds one RealmConfiguration per data area. Each configuration names its own file but shares
 * one schema version and a migration of type EventMigration. Each of the sixteen file-name
 * constants has exactly one getter, and each call builds a new configuration and a new
 * EventMigration. Because every file holds its own tables, objects written through one
 * configuration are not visible through another, so a repository must open the same getter for
 * reading and writing.
 */
package ru.garsalix.android.data.realm;

import io.realm.RealmConfiguration;

public class RealmConfig {
    /**
     * These are the file names on disk; changing one makes its repository open a new, empty file,
     * and data already stored under the old name is no longer read.
     */
    private static final String USER_CONTACTS_REALM = "profile.realm";
    private static final String EVENT_REALM = "event.realm";
    private static final String USER_INQUIRY_REALM = "userInquiry.realm";
    private static final String ARTICLES_REALM = "articlesRealm.realm";
    private static final String USER_EVENT_REALM = "userEvent.realm";
    private static final String URGENT_EVENT_REALM = "urgentEvent.realm";
    /**
     * This name must stay exactly as written for existing recent-event data to keep loading.
     */
    private static final String RECENT_EVENTS_REALM = "resentEvents.realm";
    private static final String PLACES_REALM = "places.realm";
    private static final String VEHICLE_REALM = "vehicle.realm";
    private static final String CHAT_MESSAGE_REALM = "chatMessage.realm";
    private static final String CHAT_MESSAGE_QUEUE_REALM = "chatMessageQueue.realm";
    private static final String FAILED_PHONE_CALLS = "failedPhoneCalls.realm";
    private static final String EVENT_TYPE_REF_REALM = "eventTypeRef.realm";
    private static final String NEW_EVENT_REALM = "newEvent.realm";
    private static final String VIDEO_CALL_HISTORY_REALM = "videoCallHistory.realm";
    private static final String NEW_VEHICLE_REALM = "newVehicle.realm";
    /**
     * All files share this version. When a file on disk has an older version, Realm runs
     * EventMigration on it, so that one migration class must handle the schema of every file
     * listed here.
     */
    private static final int SCHEMA_VERSION = 13;

    /**
     * ProfileRepository opens this file for the user, contacts and contacts filter.
     */
    public static RealmConfiguration getConfigForContacts() {
        return new RealmConfiguration.Builder().name(USER_CONTACTS_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForEvents() {
        return new RealmConfiguration.Builder().name(EVENT_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForUserInquiry() {
        return new RealmConfiguration.Builder().name(USER_INQUIRY_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForArticles() {
        return new RealmConfiguration.Builder().name(ARTICLES_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    /**
     * UserEventsRepository opens this file for its events and their location, source and type
     * rows.
     */
    public static RealmConfiguration getConfigForUserEvents() {
        return new RealmConfiguration.Builder().name(USER_EVENT_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForFailedPhoneCalls() {
        return new RealmConfiguration.Builder().name(FAILED_PHONE_CALLS).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    /**
     * UrgentEventRepository opens this file, and its events are kept apart from the recent and
     * user event files.
     */
    public static RealmConfiguration getConfigForUrgentEvents() {
        return new RealmConfiguration.Builder().name(URGENT_EVENT_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    /**
     * RecentEventsRepository opens this file.
     */
    public static RealmConfiguration getConfigForRecentEvents() {
        return new RealmConfiguration.Builder().name(RECENT_EVENTS_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    /**
     * PlacesRepository opens this file for both places and the places filter.
     */
    public static RealmConfiguration getConfigForPlaces() {
        return new RealmConfiguration.Builder().name(PLACES_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForVehicle() {
        return new RealmConfiguration.Builder().name(VEHICLE_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForChatMessage() {
        return new RealmConfiguration.Builder().name(CHAT_MESSAGE_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForChatMessageQueue() {
        return new RealmConfiguration.Builder().name(CHAT_MESSAGE_QUEUE_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForEventTypeRef() {
        return new RealmConfiguration.Builder().name(EVENT_TYPE_REF_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    /**
     * NewEventRepository opens this file, including its query on EventTypeRef, which therefore
     * reads this file rather than eventTypeRef.realm.
     */
    public static RealmConfiguration getConfigForNewEvent() {
        return new RealmConfiguration.Builder().name(NEW_EVENT_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForVideoCallHistory() {
        return new RealmConfiguration.Builder().name(VIDEO_CALL_HISTORY_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }

    public static RealmConfiguration getConfigForNewVehicle() {
        return new RealmConfiguration.Builder().name(NEW_VEHICLE_REALM).
                schemaVersion(SCHEMA_VERSION).
                migration(new EventMigration()).
                build();
    }
}
