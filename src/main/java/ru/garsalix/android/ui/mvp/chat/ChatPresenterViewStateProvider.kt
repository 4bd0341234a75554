/*
 * Gives Moxy a new `ChatView$$State` instance to use as ChatPresenter's view state.
 */
package ru.garsalix.android.ui.mvp.chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChatPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChatView$$State`()
    }
}
