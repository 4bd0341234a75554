/*
 * Supplies Moxy with a new SimilarArticlesView$$State instance each time the presenter's view
 * state is requested.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.similarArticles

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SimilarArticlesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SimilarArticlesView$$State`()
    }
}
