/*
 * Supplies the Moxy view state for the pick-address presenter by creating a new
 * `PickAddressView$$State` on every request.
 */
package ru.garsalix.android.ui.mvp.emergency.event.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PickAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PickAddressView$$State`()
    }
}
