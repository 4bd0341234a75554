/*
 * Contract for a parameterless action whose callback gets a result, a cached result with a failure
 * code and cause, or a failure.
 */
package ru.garsalix.android.domain.base;

/**
 * @param <R> result on success
 */
public interface UseCaseMessageWithoutPrm<R> {
    void execute(final Callback<R> callback);

    interface Callback<R> {
        void onSuccess(R data);
        void fromCacheOnFailure(R data, String code, Throwable throwable);
        void onFailure(String code, Throwable throwable);
    }
}
