/*
 * Gives Moxy a new HomeScreenView$$State to record and replay HomeScreenPresenter's view commands.
 */
package ru.garsalix.android.ui.mvp.home

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HomeScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `HomeScreenView$$State`()
    }
}
