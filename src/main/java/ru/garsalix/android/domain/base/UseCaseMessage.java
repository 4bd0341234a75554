package ru.garsalix.android.domain.base;

/**
 *
 * @param <P> parameters
 * @param <R> result on success
 */
public interface UseCaseMessage<P, R> {
    /**
     * A failure carries a String code next to the Throwable.
     */
    void execute(P prm, final Callback<R> callback);

    interface Callback<R> {
        void onSuccess(R data);
        void onFailure(String code, Throwable throwable);
    }
}
