/*
 * Supplies Moxy with the view state for VehicleAddEditPresenter, creating a new
 * `VehicleAddEditView$$State` on every call.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VehicleAddEditPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleAddEditView$$State`()
    }
}
