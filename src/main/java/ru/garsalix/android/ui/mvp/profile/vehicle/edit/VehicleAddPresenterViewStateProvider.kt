/*
 * Gives Moxy a new VehicleAddView$$State, the view state through which VehicleAddPresenter sends
 * its commands.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VehicleAddPresenter$$ViewStateProvider`: ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleAddView$$State`()
    }
}
