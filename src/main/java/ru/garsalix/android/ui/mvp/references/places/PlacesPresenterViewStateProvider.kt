package ru.garsalix.android.ui.mvp.references.places

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
open class `PlacesPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new instance on every call; none is shared between callers.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PlacesView$$State`()
    }
}
