/*
 * Gives Moxy the view state for the gas auto path presenter, reusing the base path view's state
 * type.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.gas

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.garsalix.android.ui.mvp.tracking.base.path.`BaseAutoPathView$$State`

class `GasAutoPathPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BaseAutoPathView$$State`()
}
