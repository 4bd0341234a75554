/*
 * Returns a new BaseEnterPhoneView$$State on every call, so the fire phone presenter uses the base
 * phone view's state type.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.garsalix.android.ui.mvp.tracking.base.enter.`BaseEnterPhoneView$$State`

class `FireEnterPhonePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BaseEnterPhoneView$$State`()
    }
}
