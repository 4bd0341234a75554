/*
 * Gives Moxy a new AssociatedContactsView$$State each time it asks for this presenter's view
 * state.
 */
package ru.garsalix.android.ui.mvp.contacts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AssociatedContactsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `AssociatedContactsView$$State`()
    }
}
