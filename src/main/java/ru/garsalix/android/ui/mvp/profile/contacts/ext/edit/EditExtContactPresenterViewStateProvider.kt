/*
 * Gives EditExtContactPresenter a new EditExtContactView$$State as its view state each time one is
 * requested.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditExtContactPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState() : MvpViewState<out MvpView> {
        return `EditExtContactView$$State`()
    }
}
