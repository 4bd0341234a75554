/*
 * Supplies FullArticleListFragment with a CategoryArticle by forwarding the id to an
 * ArticlesRepository created with the presenter and kept for its lifetime.
 */
package ru.garsalix.android.ui.mvp.references.articles.fullArticleList

import ru.garsalix.android.data.realm.ArticlesRepository
import ru.garsalix.android.domain.model.realm.CategoryArticle
import ru.garsalix.android.ui.mvp.base.BasePresenter

class FullArticleListPresenter : BasePresenter<FullArticleListView>() {

    private val articlesRepository = ArticlesRepository()

    fun getCategoryArticle(id: Long): CategoryArticle = articlesRepository.getCategoryArticle(id)
}
