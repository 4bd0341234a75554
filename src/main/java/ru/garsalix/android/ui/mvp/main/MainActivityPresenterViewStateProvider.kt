/*
 * Supplies Moxy with this presenter's view state, creating a new MainActivityView$$State on each
 * request.
 */
package ru.garsalix.android.ui.mvp.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainActivityView$$State`()
    }
}
