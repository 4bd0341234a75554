/*
 * Supplies Moxy with a new EventDetailView$$State as the view state for EventDetailPresenter.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EventDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EventDetailView$$State`()
    }
}
