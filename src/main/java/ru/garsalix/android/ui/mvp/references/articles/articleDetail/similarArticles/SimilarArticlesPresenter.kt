/*
 * Gives SimilarArticlesFragment its data by forwarding both lookups to an ArticlesRepository that
 * the presenter creates when constructed and keeps for its lifetime.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.similarArticles

import io.realm.RealmList

import ru.garsalix.android.data.realm.ArticlesRepository
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.domain.model.realm.RealmString
import ru.garsalix.android.ui.mvp.base.BasePresenter

class SimilarArticlesPresenter : BasePresenter<SimilarArticlesView>() {

    private val articlesRepository = ArticlesRepository()

    fun getArticle(id: Long): Article = articlesRepository.getArticle(id)

    /**
     * Tags may be null; they and currentId pass through unchanged.
     */
    fun getArticlesWithTag(tags: RealmList<RealmString>?, currentId: Long): List<Article> =
        articlesRepository.getArticlesWithTag(tags, currentId)

}
