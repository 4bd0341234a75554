/*
 * Stand-in for Realm's io.realm.DynamicRealm: Realm's native library can't load on a desktop JVM.
 * Handed to a RealmMigration; gives the schema of the store being migrated.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(Realm.Store store) {
        schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
