/*
 * Supplies Moxy with a new BaseAutoPathView$$State whenever BaseAutoPathPresenter needs a view
 * state.
 */
package ru.garsalix.android.ui.mvp.tracking.base.path

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseAutoPathPresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> {
    return `BaseAutoPathView$$State`()
  }
}
