/*
 * Gives Moxy a new DisabilityDataView$$State instance as the view state each time one is
 * requested.
 */
package ru.garsalix.android.ui.mvp.profile.medical.disabilityGroup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DisabilityDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DisabilityDataView$$State`()
}
