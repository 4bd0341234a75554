package ru.garsalix.android.domain.base;

/**
 *
 * @param <P>    parameter
 * @param <R>    result on success
 */
public interface UseCase<P, R> {
    /**
     * Delivers an R to onSuccess, or a Throwable to onError.
     */
    void execute(P prm, final Callback<R> callback);

    interface Callback<R> {
        void onSuccess(R data);
        void onError(Throwable throwable);
    }
}
