/*
 * Hands Moxy a new AuthorizationView$$State on each call as AuthorizationPresenter's view-state.
 */
package ru.garsalix.android.ui.mvp.auth.authorization

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthorizationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AuthorizationView$$State`()

}
