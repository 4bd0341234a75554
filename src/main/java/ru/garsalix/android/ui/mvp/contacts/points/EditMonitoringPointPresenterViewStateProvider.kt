package ru.garsalix.android.ui.mvp.contacts.points

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name, so the name has to stay as is
class `EditMonitoringPointPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Builds a new view state on each call, which Moxy uses to replay commands to a reattached
     * view.
     */
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `EditMonitoringPointView$$State`()
    }
}
