/*
 * Stand-in for Realm's io.realm.Realm: Realm's native library can't load on a desktop JVM.
 * Each configuration name in the app's files folder (set by init) is one store kept in memory for
 * the life of the process: a table of objects per model class. Stored objects are reached through queries and change in place;
 * copyToRealmOrUpdate copies an object graph in (replacing objects with the same primary key),
 * copyFromRealm copies it out detached. Fields are read and written by reflection.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

/**
 * Nothing reaches disk, unlike Realm, which keeps each store in a file. Objects that
 * copyToRealmOrUpdate returns are plain instances rather than managed proxies, so they work on any
 * thread and after close, where Realm would throw.
 */
public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static String directory = "";

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static void init(Context context) {
        directory = context.getFilesDir().getAbsolutePath();
    }

    /**
     * Works even if init was never called, whereas Realm throws in that case.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (STORES) {
            String path = directory + "/" + configuration.name;
            store = STORES.get(path);
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                STORES.put(path, store);
            }
        }
        store.open(configuration);
        return new Realm(store);
    }

    public void beginTransaction() {
        if (store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.lock.lock();
    }

    public void commitTransaction() {
        store.checkInTransaction();
        store.lock.unlock();
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    // Ends the write transaction; this store writes in place, so what was written before stays.
    public void cancelTransaction() {
        // Realm would roll those writes back instead.
        store.checkInTransaction();
        store.lock.unlock();
    }

    /**
     * Does nothing: the instance and its objects stay usable, whereas Realm releases the instance
     * and throws on later use.
     */
    public void close() {
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void deleteAll() {
        store.checkInTransaction();
        store.clear();
    }

    /**
     * An object whose class has no primary key is simply added as a new object each time, whereas
     * Realm's copyToRealmOrUpdate throws for such a class.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        store.checkInTransaction();
        synchronized (store) {
            return store.upsert(object, new IdentityHashMap<>());
        }
    }

    /**
     * Any object is copied, managed or not, whereas Realm's copyFromRealm throws for an object
     * that is not managed.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        IdentityHashMap<Object, Object> copies = new IdentityHashMap<>();
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            result.add(copy(object, copies));
        }
        return result;
    }

    /** A detached copy of an object graph; shared objects stay shared in the copy. */
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E source, IdentityHashMap<Object, Object> copies) {
        Object done = copies.get(source);
        if (done != null) {
            return (E) done;
        }
        E target = newInstance((Class<E>) source.getClass());
        copies.put(source, target);
        for (Field field : fields(source.getClass())) {
            Object value = get(field, source);
            // as in Realm, a list field of an object read out is never null
            if (value == null && RealmList.class.isAssignableFrom(field.getType())) value = new RealmList<>();
            set(field, target, copyValue(value, copies, null));
        }
        return target;
    }

    /** Copies a field value: into the given store, or detached when store is null. */
    private static Object copyValue(Object value, IdentityHashMap<Object, Object> copies, Store store) {
        if (value instanceof RealmObject) {
            return store != null ? store.upsert((RealmObject) value, copies) : copy((RealmObject) value, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(copyValue(element, copies, store));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                        field.setAccessible(true);
                        result.add(field);
                    }
                }
            }
            return result;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    /** Checks a field path such as "tags.string" against the model classes, as Realm does. */
    static void checkPath(Class<?> clazz, String path) {
        for (String name : path.split("\\.")) {
            Field field = field(clazz, name);
            clazz = field.getType();
            if (RealmList.class.isAssignableFrom(clazz)) {
                clazz = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            }
        }
    }

    /** The values a field path reaches from an object; a list on the way gives one value per element. */
    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = get(field(o.getClass(), name), o);
                if (value instanceof RealmList) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }

    /** Orders numbers by value and other values naturally; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /** One named store: a table of objects per model class, and one writer at a time. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        private long schemaVersion;

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        /** Runs the configuration's migration when the store was opened before with a lower version. */
        void open(RealmConfiguration configuration) {
            synchronized (this) {
                if (configuration.schemaVersion < schemaVersion) {
                    throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                            + " is less than last set version " + schemaVersion);
                }
                if (configuration.schemaVersion > schemaVersion) {
                    if (configuration.migration == null) {
                        // Realm throws RealmMigrationNeededException here instead.
                        throw new IllegalStateException("A migration is needed to open " + configuration.name);
                    }
                    configuration.migration.migrate(new DynamicRealm(this), schemaVersion, configuration.schemaVersion);
                    schemaVersion = configuration.schemaVersion;
                }
            }
        }

        void checkInTransaction() {
            if (!lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        synchronized List<Class<?>> classes() {
            return new ArrayList<>(tables.keySet());
        }

        @SuppressWarnings("unchecked")
        synchronized <E> List<E> snapshot(Class<E> clazz) {
            return new ArrayList<>((List<E>) table(clazz));
        }

        private List<RealmObject> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        }

        synchronized void remove(RealmObject object) {
            table(object.getClass()).removeIf(o -> o == object);
            object.store = null;
        }

        synchronized void clear() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.store = null;
                }
                table.clear();
            }
        }

        /** Stores a copy of the object, or updates the stored object with the same primary key. */
        @SuppressWarnings("unchecked")
        <E extends RealmObject> E upsert(E source, IdentityHashMap<Object, Object> copies) {
            if (source.store == this) {
                return source;
            }
            Object done = copies.get(source);
            if (done != null) {
                return (E) done;
            }
            List<RealmObject> table = table(source.getClass());
            E target = null;
            for (Field field : fields(source.getClass())) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    Object key = get(field, source);
                    for (RealmObject stored : table) {
                        if (Objects.equals(get(field, stored), key)) {
                            target = (E) stored;
                        }
                    }
                }
            }
            if (target == null) {
                target = newInstance((Class<E>) source.getClass());
                target.store = this;
                table.add(target);
            }
            copies.put(source, target);
            for (Field field : fields(source.getClass())) {
                set(field, target, copyValue(get(field, source), copies, this));
            }
            return target;
        }
    }
}
