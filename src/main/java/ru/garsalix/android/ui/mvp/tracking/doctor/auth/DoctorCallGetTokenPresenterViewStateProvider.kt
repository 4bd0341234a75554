/*
 * Gives Moxy the view state object, a new DoctorCallGetTokenView$$State, that holds and replays
 * the presenter's view commands.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.auth

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DoctorCallGetTokenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DoctorCallGetTokenView$$State`()
    }
}
