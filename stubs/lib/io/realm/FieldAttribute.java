/*
 * Stand-in for Realm's io.realm.FieldAttribute: Realm's native library can't load on a desktop JVM.
 */
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
