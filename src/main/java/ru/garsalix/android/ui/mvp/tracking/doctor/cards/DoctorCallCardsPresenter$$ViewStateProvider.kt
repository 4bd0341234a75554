/*
 * Gives Moxy a new DoctorCallCardsView$$State object each time a view state is requested for this
 * presenter.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.cards

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DoctorCallCardsPresenter$$ViewStateProvider`: ViewStateProvider() {

    @Override
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DoctorCallCardsView$$State`()
    }
}
