/*
 * Contract for an action on a parameter that reports only success or a Throwable failure.
 */
package ru.garsalix.android.domain.base;

/**
 *
 * @param <P>    parameter
 */
public interface CompletableUseCase<P> {
    void execute(P prm, final Callback callback);

    interface Callback {
        void onSuccess();
        void onError(Throwable throwable);
    }
}
