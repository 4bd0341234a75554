/*
 * Gives the gallery screen one article by id by passing the call to its own ArticlesRepository.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery

import ru.garsalix.android.data.realm.ArticlesRepository
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.ui.mvp.base.BasePresenter

class GalleryPresenter: BasePresenter<GalleryView>() {
    private val articlesRepository = ArticlesRepository()
    fun getArticle(id: Long): Article {
       return  articlesRepository.getArticle(id)
    }
}
