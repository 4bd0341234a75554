package ru.garsalix.android.ui.mvp.profile.push

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by name
open class `PushSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new PushSettingsView$$State instance.
     */
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `PushSettingsView$$State`()
    }
}
