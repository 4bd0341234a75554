/*
 * Supplies Moxy with a new InquiriesView$$State on every call, used as InquiriesPresenter's view
 * state.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InquiriesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `InquiriesView$$State`()
    }
}
