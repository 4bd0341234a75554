/*
 * Supplies a new SplashActivityView$$State as the view state for SplashActivityPresenter.
 */
package ru.garsalix.android.ui.mvp.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SplashActivityView$$State`()
    }
}
