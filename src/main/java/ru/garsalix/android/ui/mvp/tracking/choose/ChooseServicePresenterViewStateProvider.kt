/*
 * Gives Moxy a new ChooseServiceView$$State to act as the view state for ChooseServicePresenter.
 */
package ru.garsalix.android.ui.mvp.tracking.choose

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChooseServicePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChooseServiceView$$State`()
}
