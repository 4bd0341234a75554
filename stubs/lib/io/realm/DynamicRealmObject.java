/*
 * Stand-in for Realm's io.realm.DynamicRealmObject: Realm's native library can't load on a desktop
 * JVM. Sets a stored object's field by name, as a migration's transform does.
 */
package io.realm;

public class DynamicRealmObject {
    private final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    public void setInt(String fieldName, int value) {
        Realm.set(Realm.field(object.getClass(), fieldName), object, value);
    }

    public void setLong(String fieldName, long value) {
        Realm.set(Realm.field(object.getClass(), fieldName), object, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        Realm.set(Realm.field(object.getClass(), fieldName), object, value);
    }
}
