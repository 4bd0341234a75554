/*
 * Gives Moxy a fresh EventTypeFilterView$$State instance as the view state for
 * EventTypeFilterPresenter.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EventTypeFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EventTypeFilterView$$State`()
    }
}
