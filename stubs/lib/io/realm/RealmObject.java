/*
 * Stand-in for Realm's io.realm.RealmObject: Realm's native library can't load on a desktop JVM.
 * A stored object knows its in-memory store (transient, so Gson and Java serialization skip it).
 */
package io.realm;

public abstract class RealmObject {
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object is not managed by Realm");
        }
        store.checkInTransaction();
        store.remove(this);
    }
}
