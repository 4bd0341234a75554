/*
 * Supplies Moxy with a new PushArchiveView$$State as the view state for PushArchivePresenter.
 */
package ru.garsalix.android.ui.mvp.profile.push

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PushArchivePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PushArchiveView$$State`()
    }
}
