/*
 * Returns a new BaseRateCallView$$State on every call, so the ambulance rating presenter uses the
 * base rating view's state type.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.garsalix.android.ui.mvp.tracking.base.rate.`BaseRateCallView$$State`

class `AmbulanceRateCallPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BaseRateCallView$$State`()
    }
}
