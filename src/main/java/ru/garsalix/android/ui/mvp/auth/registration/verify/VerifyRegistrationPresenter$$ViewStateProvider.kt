/*
 * Tells Moxy which view-state object to create for this presenter, returning a new
 * `VerifyRegistrationView$$State` on each call.
 */
package ru.garsalix.android.ui.mvp.auth.registration.verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VerifyRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `VerifyRegistrationView$$State`()
}
