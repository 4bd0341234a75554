/*
 * Supplies Moxy with a new MyTestsView$$State that records and replays view commands for this
 * presenter.
 */
package ru.garsalix.android.ui.mvp.profile.tests

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyTestsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MyTestsView$$State`()
}
