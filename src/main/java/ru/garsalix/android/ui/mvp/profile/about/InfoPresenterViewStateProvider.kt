package ru.garsalix.android.ui.mvp.profile.about

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Name is looked up by Moxy, so it keeps the generated form
class `InfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new InfoContract$$State, the view state for InfoPresenter.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InfoContract$$State`()
    }
}
