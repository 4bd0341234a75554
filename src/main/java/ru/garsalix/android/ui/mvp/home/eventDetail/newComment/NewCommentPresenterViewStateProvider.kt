package ru.garsalix.android.ui.mvp.home.eventDetail.newComment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with a new NewCommentView$$State as the view state for NewCommentPresenter.
 */
class `NewCommentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override
    fun getViewState(): MvpViewState<out MvpView> {
        return `NewCommentView$$State`()
    }
}
