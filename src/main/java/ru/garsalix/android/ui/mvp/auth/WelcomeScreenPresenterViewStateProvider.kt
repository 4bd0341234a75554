/*
 * Hands Moxy a new WelcomeScreenView$$State on each call as the welcome presenter's view-state.
 */
package ru.garsalix.android.ui.mvp.auth

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WelcomeScreenPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `WelcomeScreenView$$State`()

}
