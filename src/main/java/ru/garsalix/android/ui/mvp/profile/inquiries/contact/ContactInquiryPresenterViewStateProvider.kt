/*
 * Gives Moxy a new ContactInquiryView$$State, which records commands sent to ContactInquiryView
 * and replays them to the attached view.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.contact

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ContactInquiryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `ContactInquiryView$$State`()
    }
}
