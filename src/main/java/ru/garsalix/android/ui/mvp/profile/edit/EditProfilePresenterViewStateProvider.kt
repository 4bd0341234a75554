/*
 * Supplies a new EditProfileView$$State each time Moxy asks for the presenter's view state.
 */
package ru.garsalix.android.ui.mvp.profile.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditProfileView$$State`()
    }
}
