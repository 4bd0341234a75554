/*
 * Gives Moxy a new EmergencyView$$State each time EmergencyPresenter's view state is requested.
 */
package ru.garsalix.android.ui.mvp.emergency

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EmergencyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `EmergencyView$$State`()

}
