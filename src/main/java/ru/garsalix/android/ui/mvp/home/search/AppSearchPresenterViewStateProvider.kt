/*
 * Supplies Moxy with a new AppSearchView$$State whenever it asks for AppSearchPresenter's view
 * state.
 */
package ru.garsalix.android.ui.mvp.home.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AppSearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AppSearchView$$State`()
    }

}
