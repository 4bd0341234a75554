/*
 * Gives Moxy the view state for this presenter, returning a new VehicleByNumberNotFoundView$$State
 * on each call.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VehicleByNumberNotFoundPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleByNumberNotFoundView$$State`()
    }
}
