/*
 * Gives Moxy a new VehicleEditView$$State as the viewState through which VehicleEditPresenter's
 * view calls reach the fragment.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VehicleEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `VehicleEditView$$State`()
    }
}
