/*
 * Stand-in for Realm's io.realm.RealmQuery: Realm's native library can't load on a desktop JVM.
 * Conditions are joined by AND; or() starts a new alternative (AND binds tighter, as in Realm);
 * not() negates the next condition; beginGroup()/endGroup() bracket conditions into one.
 * A field path through a list matches when any element does.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    // the alternatives of the innermost open group (the whole query when none is open)
    private List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    // the enclosing levels' alternatives, innermost first
    private final Deque<List<List<Predicate<Object>>>> outerAlternatives = new ArrayDeque<>();
    private boolean negateNext;
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return add(fieldName, v -> Realm.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> !Realm.same(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, Object value) {
        return add(fieldName, v -> v != null && Realm.compare(v, value) > 0);
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        outerAlternatives.push(alternatives);
        alternatives = new ArrayList<>();
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = alternatives;
        alternatives = outerAlternatives.pop();
        alternatives.get(alternatives.size() - 1).add(o -> matches(group, o));
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Realm.checkPath(clazz, fieldName);
        boolean negate = negateNext;
        negateNext = false;
        alternatives.get(alternatives.size() - 1)
                .add(o -> negate != Realm.values(o, fieldName).stream().anyMatch(test));
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Realm.checkPath(clazz, fieldName);
        sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> alternatives, Object object) {
        return alternatives.stream().anyMatch(all -> all.stream().allMatch(p -> p.test(object)));
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.store.snapshot(clazz)) {
            if (matches(alternatives, object)) {
                found.add(object);
            }
        }
        RealmResults<E> results = new RealmResults<>(realm, found);
        return sortField == null ? results : results.sort(sortField, sortOrder);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /** The largest value of a numeric field: a Long for whole numbers, a Double otherwise; null when none. */
    public Number max(String fieldName) {
        Realm.checkPath(clazz, fieldName);
        Number max = null;
        for (E object : findAll()) {
            for (Object value : Realm.values(object, fieldName)) {
                if (value instanceof Number && (max == null || Realm.compare(value, max) > 0)) {
                    max = (Number) value;
                }
            }
        }
        if (max == null) {
            return null;
        }
        return max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }
}
