package ru.garsalix.android.ui.mvp.contacts.verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name
class `VerifyContactPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new state object for this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `VerifyContactView$$State`()
}
