/*
 * Gives Moxy a new PickMessageSubjectView$$State as the view state object each time
 * PickMessageSubjectPresenter needs one.
 */
package ru.garsalix.android.ui.mvp.profile.about.message.subject

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PickMessageSubjectPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PickMessageSubjectView$$State`()
    }
}
