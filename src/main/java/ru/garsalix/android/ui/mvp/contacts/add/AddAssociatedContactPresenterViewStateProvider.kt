/*
 * Supplies the presenter's view state by returning a new `AddAssociatedContactView$$State` on each
 * getViewState call.
 */
package ru.garsalix.android.ui.mvp.contacts.add

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddAssociatedContactPresenter$$ViewStateProvider` : ViewStateProvider()
{
    override fun getViewState(): MvpViewState<out MvpView> = `AddAssociatedContactView$$State`()
}
