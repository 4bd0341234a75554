/*
 * Supplies Moxy with a new FullArticleListView$$State instance each time the presenter's view
 * state is requested.
 */
package ru.garsalix.android.ui.mvp.references.articles.fullArticleList

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FullArticleListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FullArticleListView$$State`()
    }
}
