/*
 * Adds a success callback and an argument-free error dialog to BaseView's calls.
 */
package ru.garsalix.android.ui.mvp.auth.authorization;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface AuthorizationView extends BaseView {
    void authorizationSuccessful();

    void showAuthErrorDialog();
}
