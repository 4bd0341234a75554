/*
 * Verification screen's view contract: BaseView plus error dialog and successful-login callbacks.
 */
package ru.garsalix.android.ui.mvp.auth.registration.verify;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VerifyRegistrationView extends BaseView
{
	void showErrorDialog(String errorMessage);
	void loginSuccessful();
}
