/*
 * Gives Moxy a new `ReferenceInformationView$$State` on each call, used as the presenter's view
 * state.
 */
package ru.garsalix.android.ui.mvp.references

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReferenceInformationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReferenceInformationView$$State`()
    }
}
