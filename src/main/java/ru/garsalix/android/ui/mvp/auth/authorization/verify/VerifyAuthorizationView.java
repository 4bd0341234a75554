/*
 * Adds a login-success callback and a text error dialog to BaseView's calls.
 */
package ru.garsalix.android.ui.mvp.auth.authorization.verify;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VerifyAuthorizationView extends BaseView {
    void onLoginSuccessful();

    void showErrorDialog(String message);
}
