/*
 * Contract for a parameterless action whose callback receives either a result of type R or a
 * Throwable.
 */
package ru.garsalix.android.domain.base;

/**
 * @param <R> result on success
 */
public interface UseCaseWithoutPrm<R> {
    void execute(final Callback<R> callback);

    interface Callback<R> {
        void onSuccess(R data);
        void onError(Throwable throwable);
    }
}
