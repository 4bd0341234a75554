/*
 * Gives Moxy a new VerifyAuthorizationView$$State to use as the view state for
 * VerifyAuthorizationPresenter.
 */
package ru.garsalix.android.ui.mvp.auth.authorization.verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VerifyAuthorizationPresenter$$ViewStateProvider` : ViewStateProvider()
{
    override fun getViewState(): MvpViewState<out MvpView>
    {
        return `VerifyAuthorizationView$$State`()
    }
}
