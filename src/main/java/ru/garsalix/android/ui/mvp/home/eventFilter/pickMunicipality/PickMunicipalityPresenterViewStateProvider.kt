/*
 * Supplies Moxy with a new PickMunicipalityView$$State as the view state that
 * PickMunicipalityPresenter uses.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PickMunicipalityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PickMunicipalityView$$State`()
    }
}
