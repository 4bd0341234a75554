/*
 * Stand-in for Realm's io.realm.RealmSchema: Realm's native library can't load on a desktop JVM.
 * The classes a store holds, by simple class name, plus the ones a migration creates.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(Realm.Store store) {
        for (Class<?> clazz : store.classes()) {
            classes.put(clazz.getSimpleName(), new RealmObjectSchema(store, clazz));
        }
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(null, null);
        classes.put(className, schema);
        return schema;
    }
}
