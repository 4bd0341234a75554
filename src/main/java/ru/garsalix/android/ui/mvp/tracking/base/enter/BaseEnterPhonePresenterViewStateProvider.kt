/*
 * Supplies Moxy with a new BaseEnterPhoneView state object for this presenter.
 */
package ru.garsalix.android.ui.mvp.tracking.base.enter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseEnterPhonePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BaseEnterPhoneView$$State`()
    }
}
