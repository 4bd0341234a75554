/*
 * Supplies Moxy with a new NewMessageView$$State each time NewMessagePresenter needs a view state
 * object.
 */
package ru.garsalix.android.ui.mvp.profile.about.message

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NewMessagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NewMessageView$$State`()
    }
}
