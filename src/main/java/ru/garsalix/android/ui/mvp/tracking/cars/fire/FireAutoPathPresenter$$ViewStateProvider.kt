/*
 * Returns a new BaseAutoPathView$$State on every call, so the fire path presenter uses the base
 * path view's state type.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.garsalix.android.ui.mvp.tracking.base.path.`BaseAutoPathView$$State`

class `FireAutoPathPresenter$$ViewStateProvider`:ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BaseAutoPathView$$State`()
    }
}
