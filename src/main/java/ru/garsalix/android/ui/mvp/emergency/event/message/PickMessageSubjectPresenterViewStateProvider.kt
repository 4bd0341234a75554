/*
 * Gives Moxy a new generated view state for the presenter, which records commands and replays them
 * to the view.
 */
package ru.garsalix.android.ui.mvp.emergency.event.message

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PickMessageSubjectPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PickMessageSubjectView$$State`()
    }
}
