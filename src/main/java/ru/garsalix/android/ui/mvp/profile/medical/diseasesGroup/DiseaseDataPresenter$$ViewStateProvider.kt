/*
 * Supplies Moxy with a new DiseaseDataView$$State instance as the view state for
 * DiseaseDataPresenter.
 */
package ru.garsalix.android.ui.mvp.profile.medical.diseasesGroup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DiseaseDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DiseaseDataView$$State`()
    }
}
