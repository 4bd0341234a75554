/*
 * Gives Moxy a new LanguageView$$State as the view state each time getViewState is called.
 */
package ru.garsalix.android.ui.mvp.profile.about.language

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `LanguagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LanguageView$$State`()
    }
}
