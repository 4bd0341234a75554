/*
 * Gives Moxy the ArticlesView state object that records view commands for ArticlesPresenter and
 * replays them to the view.
 */
package ru.garsalix.android.ui.mvp.references.articles

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ArticlesPresenter$$ViewStateProvider` : ViewStateProvider(){
    override fun getViewState() = `ArticlesView$$State`() as MvpViewState<MvpView>
}
