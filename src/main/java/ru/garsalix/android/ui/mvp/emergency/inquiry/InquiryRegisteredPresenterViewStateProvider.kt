/*
 * Supplies Moxy with a new InquiryRegisteredView$$State as the view state for
 * InquiryRegisteredPresenter.
 */
package ru.garsalix.android.ui.mvp.emergency.inquiry

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InquiryRegisteredPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `InquiryRegisteredView$$State`()
    }
}
