/*
 * Supplies Moxy with a new AddMonitoringPointView$$State object whenever it requests this
 * presenter's view state.
 */
package ru.garsalix.android.ui.mvp.contacts.points

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddMonitoringPointPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddMonitoringPointView$$State`()
    }
}
