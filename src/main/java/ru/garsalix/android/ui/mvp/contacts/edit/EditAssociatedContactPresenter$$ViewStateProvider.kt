/*
 * Supplies a fresh EditAssociatedContactView$$State instance each time a view state for this
 * presenter is requested.
 */
package ru.garsalix.android.ui.mvp.contacts.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditAssociatedContactPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditAssociatedContactView$$State`()
    }

}
