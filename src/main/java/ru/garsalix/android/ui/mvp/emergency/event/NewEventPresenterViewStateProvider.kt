/*
 * Supplies the NewEventView state object Moxy uses to hold view commands for NewEventPresenter.
 */
package ru.garsalix.android.ui.mvp.emergency.event

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NewEventPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NewEventView$$State`()
    }
}
