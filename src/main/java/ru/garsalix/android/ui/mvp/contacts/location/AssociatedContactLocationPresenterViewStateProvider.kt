/*
 * Returns a new AssociatedContactLocationView$$State each time getViewState is called, typed as a
 * general MvpViewState.
 */
package ru.garsalix.android.ui.mvp.contacts.location

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AssociatedContactLocationPresenter$$ViewStateProvider` : ViewStateProvider(){
	public override fun getViewState(): MvpViewState<out MvpView> {
		return `AssociatedContactLocationView$$State`()
	}
}
