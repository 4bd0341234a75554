/*
 * Gives Moxy a new VehicleInstructionView$$State as the view state for
 * VehicleInstructionPresenter.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VehicleInstructionPresenter$$ViewStateProvider`() : ViewStateProvider() {

    public override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleInstructionView$$State`()
    }
}
