package ru.garsalix.android.ui.mvp.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Name is looked up by Moxy, so it keeps the generated form
class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new ProfileView$$State for the presenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileView$$State`()
    }
}
