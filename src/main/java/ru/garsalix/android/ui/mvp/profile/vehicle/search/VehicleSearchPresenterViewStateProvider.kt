/*
 * Supplies Moxy with the view state for VehicleSearchPresenter, returning a new
 * VehicleSearchView$$State on every getViewState call.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Named after Moxy's generated-class naming scheme.
class `VehicleSearchPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleSearchView$$State`()
    }
}
