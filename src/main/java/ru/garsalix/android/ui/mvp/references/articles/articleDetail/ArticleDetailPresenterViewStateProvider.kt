/*
 * Supplies Moxy with a new ArticleDetailView$$State each time ArticleDetailPresenter's view state
 * is requested.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ArticleDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ArticleDetailView$$State`()
}
