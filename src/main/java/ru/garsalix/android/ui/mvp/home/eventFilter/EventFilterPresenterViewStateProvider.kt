/*
 * Gives Moxy a new EventFilterView$$State each time a view state is requested.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EventFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> {
    return `EventFilterView$$State`()
  }
}
