/*
 * Stand-in for Realm's io.realm.RealmList: Realm's native library can't load on a desktop JVM.
 * A plain list; the store copies its elements when the owning object is stored or copied out.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
