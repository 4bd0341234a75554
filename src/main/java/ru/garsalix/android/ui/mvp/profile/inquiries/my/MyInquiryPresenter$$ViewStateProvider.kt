/*
 * Supplies Moxy with the view-state object that MyInquiryPresenter's viewState calls go through.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.my

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyInquiryPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyInquiryView$$State`()
    }
}
