/*
 * Gives Moxy a new RegistrationView$$State to hold and replay RegistrationPresenter's view
 * commands.
 */
package ru.garsalix.android.ui.mvp.auth.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RegistrationView$$State`()

}
