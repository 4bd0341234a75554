/*
 * Stand-in for Realm's io.realm.RealmResults: Realm's native library can't load on a desktop JVM.
 * The stored objects a query found, in order, at the time it ran.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = (a, b) -> Realm.compare(first(a, fieldName), first(b, fieldName));
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return new RealmResults<>(realm, sorted);
    }

    private static Object first(Object object, String fieldName) {
        List<Object> values = Realm.values(object, fieldName);
        return values.isEmpty() ? null : values.get(0);
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        for (E object : items) {
            realm.store.remove((RealmObject) object);
        }
        boolean deleted = !items.isEmpty();
        // Realm's results are live and would drop deleted objects by themselves; this list is a
        // fixed snapshot, so it is emptied by hand.
        items.clear();
        return deleted;
    }
}
