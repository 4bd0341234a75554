package ru.garsalix.android.ui.mvp.profile.vehicle.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this class by its generated name
open class `VehicleNotFoundPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new state object on every call, so presenters never share a view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VehicleNotFoundView$$State`()
    }

}
