/*
 * Stand-in for Realm's io.realm.RealmMigration: Realm's native library can't load on a desktop
 * JVM. Run by Realm.getInstance when a store was opened before with a lower schema version.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
