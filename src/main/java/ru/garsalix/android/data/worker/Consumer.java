/*
 * Callback that takes one value of type T; its single method also lets a lambda implement it.
 */
package ru.garsalix.android.data.worker;

public interface Consumer<T> {
    void accept(T t);
}
