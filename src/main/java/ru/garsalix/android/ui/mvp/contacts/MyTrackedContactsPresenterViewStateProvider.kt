/*
 * Supplies the presenter's view state by returning a new `MyTrackedContactsView$$State` on each
 * getViewState call.
 */
package ru.garsalix.android.ui.mvp.contacts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MyTrackedContactsPresenter$$ViewStateProvider` : ViewStateProvider()
{
    override fun getViewState(): MvpViewState<out MvpView> = `MyTrackedContactsView$$State`()
}
