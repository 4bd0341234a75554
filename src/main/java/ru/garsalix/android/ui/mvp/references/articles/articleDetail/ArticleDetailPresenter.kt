/*
 * Backs the article detail screen with reads from its own ArticlesRepository: one article by id,
 * the top-level category that holds an article, and articles related by tags. The article and tag
 * lookups pass straight to the repository. getRootCategory walks the repository's category tree up
 * to four levels deep. Any match returns the outermost category rather than the one that directly
 * lists the article.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail

import io.realm.RealmList
import ru.garsalix.android.data.realm.ArticlesRepository
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.domain.model.realm.CategoryArticle
import ru.garsalix.android.domain.model.realm.RealmString
import ru.garsalix.android.ui.mvp.base.BasePresenter

class ArticleDetailPresenter : BasePresenter<ArticleDetailView>() {
    private val articlesRepository = ArticlesRepository()

    fun getArticle(id: Long) : Article {
        return articlesRepository.getArticle(id)
    }

    /**
     * Searches depth-first in list order, and at each level checks a category's own articles
     * before its subcategories. For example, an id found in A > B > C yields A. The result is null
     * when the category list is null or empty, or when no level holds the id.
     */
    fun getRootCategory(id: Long): CategoryArticle? {
        val categoryList = articlesRepository.categoryList
        if (categoryList?.isNotEmpty() == true) {
            for (category in categoryList) {
                //first lvl
                if (category.articles?.isNotEmpty() == true) {
                    // The !! cannot fail here because the line above has just checked that the
                    // list is non-null and non-empty; the same holds for every deeper level.
                    for (article1 in category.articles!!) {
                        if (article1.id == id) {
                            return category
                        }
                    }
                }
                if (category.categories?.isNotEmpty() == true) {
                    for (category2 in category.categories!!) {
                        //Second lvl
                        if (category2.articles?.isNotEmpty() == true) {
                            for (article2 in category2.articles!!) {
                                if (article2.id == id) {
                                    return category
                                }
                            }
                        }
                        if (category2.categories?.isNotEmpty() == true) {
                            for (category3 in category2.categories!!) {
                                //Third lvl
                                if (category3.articles?.isNotEmpty() == true) {
                                    for (article3 in category3.articles!!) {
                                        if (article3.id == id) {
                                            return category
                                        }
                                    }
                                }
                                if (category3.categories?.isNotEmpty() == true) {
                                    // At the fourth level only the articles are checked, so an
                                    // article nested in a fifth-level category is never found and
                                    // the method falls through to null.
                                    for (category4 in category3.categories!!) {
                                        //Fourth lvl
                                        if (category4.articles?.isNotEmpty() == true) {
                                            for (article4 in category4.articles!!) {
                                                if (article4.id == id) {
                                                    return category
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }
        }
        // Reached both for an empty tree and for an id absent from all four levels; callers cannot
        // tell these cases apart.
        return null
    }

    /**
     * Passes the tags and currentId unchanged to the repository, which decides how to match and
     * filter them.
     */
    fun getArticlesWithTag(tags: RealmList<RealmString>, currentId: Long): List<Article> {
        return articlesRepository.getArticlesWithTag(tags, currentId)
    }

}
