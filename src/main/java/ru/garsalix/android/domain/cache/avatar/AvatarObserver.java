/*
 * Receives avatar loading stages. The success call carries a url string.
 */
package ru.garsalix.android.domain.cache.avatar;

public interface AvatarObserver {
    void onLoadingBegan();

    void onLoadingSuccess(String url);

    void onLoadingFailed();
}
