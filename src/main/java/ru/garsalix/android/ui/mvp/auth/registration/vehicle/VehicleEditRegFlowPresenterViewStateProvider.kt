/*
 * Gives Moxy a new VehicleEditRegFlowView$$State each time it asks for this presenter's view
 * state.
 */
package ru.garsalix.android.ui.mvp.auth.registration.vehicle

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VehicleEditRegFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleEditRegFlowView$$State`()
    }
}
