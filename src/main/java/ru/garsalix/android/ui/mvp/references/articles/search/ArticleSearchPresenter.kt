/*
 * Gives the search screen its article list by delegating to an ArticlesRepository that each
 * presenter instance creates for itself.
 */
package ru.garsalix.android.ui.mvp.references.articles.search

import ru.garsalix.android.data.realm.ArticlesRepository
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.ui.mvp.base.BasePresenter

class ArticleSearchPresenter : BasePresenter<ArticleSearchView>() {

    private val articlesRepository = ArticlesRepository()

    fun findArticles(): List<Article> = articlesRepository.findArticle()

}
