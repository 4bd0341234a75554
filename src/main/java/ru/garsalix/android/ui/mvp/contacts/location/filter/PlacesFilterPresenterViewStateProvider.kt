/*
 * Gives Moxy a new PlacesFilterView$$State to use as this presenter's view state.
 */
package ru.garsalix.android.ui.mvp.contacts.location.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlacesFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PlacesFilterView$$State`()
}
