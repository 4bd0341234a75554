/*
 * Gives Moxy a new `EditMyObserverContactView$$State` each time the presenter's view state is
 * requested.
 */
package ru.garsalix.android.ui.mvp.contacts.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditMyObserverContactPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditMyObserverContactView$$State`()
    }

}
