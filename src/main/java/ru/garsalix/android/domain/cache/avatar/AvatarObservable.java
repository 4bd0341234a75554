/*
 * Subject side of avatar loading. Observers register under a subscriber id and are notified at
 * each loading stage.
 */
package ru.garsalix.android.domain.cache.avatar;

public interface AvatarObservable {
    void registerObserver(String _subscriberId, AvatarObserver observer);

    void removeObserver(String _subscriberId);

    void notifyLoadingBegan();

    void notifyLoadingSuccess();

    void notifyLoadingFailed();
}
