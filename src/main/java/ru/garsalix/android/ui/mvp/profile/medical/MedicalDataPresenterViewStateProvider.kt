/*
 * Gives Moxy a new MedicalDataView$$State instance as the view state for MedicalDataPresenter.
 */
package ru.garsalix.android.ui.mvp.profile.medical

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MedicalDataPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MedicalDataView$$State`()
}
