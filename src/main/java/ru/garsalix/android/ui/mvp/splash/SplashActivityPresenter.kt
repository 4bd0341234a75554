/*
 * Presenter for the splash screen, adding nothing to its base class.
 */
package ru.garsalix.android.ui.mvp.splash

import ru.garsalix.android.ui.mvp.base.BaseActivityPresenter

class SplashActivityPresenter : BaseActivityPresenter<SplashActivityView>()
