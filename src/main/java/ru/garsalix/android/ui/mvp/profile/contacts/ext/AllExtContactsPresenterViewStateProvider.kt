/*
 * Gives AllExtContactsPresenter a new AllExtContactsView$$State as its view state each time one is
 * requested.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AllExtContactsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState() : MvpViewState<out MvpView> {
        return `AllExtContactsView$$State`()
    }
}
