/*
 * Stand-in for Realm's io.realm.RealmObjectSchema: Realm's native library can't load on a desktop
 * JVM. Stored objects are instances of the app's current model classes, so a class's fields are
 * those of its Java class; fields a migration adds or renames are tracked by name, and transform
 * runs over the stored objects.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealmObjectSchema {
    private final Realm.Store store;
    private final Class<?> clazz;
    private final Set<String> fields = new LinkedHashSet<>();

    RealmObjectSchema(Realm.Store store, Class<?> clazz) {
        this.store = store;
        this.clazz = clazz;
        if (clazz != null) {
            for (Field field : Realm.fields(clazz)) {
                fields.add(field.getName());
            }
        }
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (!fields.add(fieldName)) {
            throw new IllegalArgumentException("Field already exists: " + fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmObject.class);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmList.class);
    }

    public boolean hasField(String fieldName) {
        return fields.contains(fieldName);
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        if (!fields.remove(currentFieldName)) {
            throw new IllegalArgumentException("Field does not exist: " + currentFieldName);
        }
        fields.add(newFieldName);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        if (clazz != null) {
            for (Object object : store.snapshot(clazz)) {
                function.apply(new DynamicRealmObject(object));
            }
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
