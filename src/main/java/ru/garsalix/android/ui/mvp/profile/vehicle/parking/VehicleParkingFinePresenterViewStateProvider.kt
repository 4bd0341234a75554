/*
 * Gives Moxy a new VehicleParkingFineView$$State as the view state for
 * VehicleParkingFinePresenter.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VehicleParkingFinePresenter$$ViewStateProvider`() : ViewStateProvider() {

    public override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleParkingFineView$$State`()
    }
}
