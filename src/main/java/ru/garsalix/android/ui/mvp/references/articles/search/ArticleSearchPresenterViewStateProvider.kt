/*
 * Tells Moxy which view state ArticleSearchPresenter uses, returning a new
 * ArticleSearchView$$State on each call.
 */
package ru.garsalix.android.ui.mvp.references.articles.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ArticleSearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ArticleSearchView$$State`()
    }

}
