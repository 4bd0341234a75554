/*
 * Supplies a new MyObserversContactsView$$State whenever Moxy asks for this presenter's view
 * state.
 */
package ru.garsalix.android.ui.mvp.contacts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyObserversContactsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyObserversContactsView$$State`()
    }
}
