/*
 * Reports the result of a chat access check: onSuccess with no data, or onError with the failure.
 */
package ru.garsalix.android.data.network.chat;

public interface ChatAccessCheck {

    void onSuccess();

    void onError(Throwable throwable);
}
