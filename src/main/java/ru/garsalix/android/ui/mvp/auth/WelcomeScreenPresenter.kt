/*
 * Presenter for the welcome screen that adds nothing to BasePresenter.
 */
package ru.garsalix.android.ui.mvp.auth

import ru.garsalix.android.ui.mvp.base.BasePresenter

class WelcomeScreenPresenter : BasePresenter<WelcomeScreenView>()
