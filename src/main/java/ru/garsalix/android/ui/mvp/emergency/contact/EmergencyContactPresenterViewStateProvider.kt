/*
 * Gives Moxy a new EmergencyContactView$$State for the presenter, which records view commands and
 * replays them to the views that attach.
 */
package ru.garsalix.android.ui.mvp.emergency.contact

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EmergencyContactPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EmergencyContactView$$State`()
    }
}
