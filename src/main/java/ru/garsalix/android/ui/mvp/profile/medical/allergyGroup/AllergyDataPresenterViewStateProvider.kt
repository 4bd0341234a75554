/*
 * Hands Moxy a new AllergyDataView$$State each time a view state is requested.
 */
package ru.garsalix.android.ui.mvp.profile.medical.allergyGroup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AllergyDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AllergyDataView$$State`()
    }
}
