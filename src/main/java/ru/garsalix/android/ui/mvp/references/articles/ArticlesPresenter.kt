/*
 * Loads the article category tree from the content API and hands it to the view, using the local
 * repository as a cache. loadArticles shows progress and sends an asynchronous request with the
 * current app language. Every callback branch hides progress before showing articles, an error
 * dialog or the unauthenticated state. A successful body is post-processed so subcategories
 * inherit images, then saved. Every other outcome except unauthenticated shows the cached list
 * when it is non-empty and otherwise an error dialog. getCategoryList reads the cache directly.
 */
package ru.garsalix.android.ui.mvp.references.articles

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ArticlesRepository
import ru.garsalix.android.domain.model.realm.CategoryArticle
import ru.garsalix.android.domain.model.response.CategoryList
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class ArticlesPresenter : BasePresenter<ArticlesView>() {

    /**
     * Holds the last successfully loaded categories, which every failure branch except
     * unauthenticated falls back to.
     */
    private val articlesRepository: ArticlesRepository = ArticlesRepository()

    fun loadArticles() {
        viewState?.showProgress()
        val contentService: ContentAPI = ServiceGenerator.createService(ContentAPI::class.java)
        contentService.loadArticles(App.getLanguage()).enqueue(object : MyCallback<ServerResponse<CategoryList>?>(){

            override fun success(response: Response<ServerResponse<CategoryList>?>) {
                // A delivered response whose body is null or has isSuccess false takes the same
                // cache-or-dialog fallback as a server error.
                if (response.body() != null && response.body()!!.isSuccess){
                    // Missing data or categories become an empty list, so the later non-null
                    // assertion cannot throw and an empty list is saved and shown.
                    var categories: List<CategoryArticle>? = response.body()?.data?.categories ?: emptyList()
                    // Subcategories without their own image inherit the parent's image
                    for (categoryArticle in categories!!) {
                        // Propagation runs only when the parent's articles list is non-null and it
                        // has subcategories. For example, a parent with image "a.png" and a child
                        // with image "" leaves the child with "a.png".
                        if (categoryArticle.articles != null && categoryArticle.categories.isNotEmpty()) {
                            for (articleCategory in categoryArticle.categories) {
                                if (articleCategory.image == null || articleCategory.image.isEmpty()) {
                                    articleCategory.image = categoryArticle.image
                                }
                            }
                        }
                    }
                    // Saved after the image propagation, so cached categories already carry
                    // inherited images.
                    articlesRepository.saveCategoryList(categories)
                    viewState?.hideProgress()
                    viewState?.showArticles(categories)
                } else {
                    if (articlesRepository.getCategoryList().isNotEmpty()) {
                        viewState?.hideProgress()
                        viewState?.showArticles(articlesRepository.getCategoryList())
                    } else {
                        viewState?.hideProgress()
                        viewState?.showDialogMessage(App.getContext().getString(R.string.error_while_load_directory))
                    }
                }
            }

            override fun clientError(response: Response<*>?) {
                if (articlesRepository.getCategoryList().isNotEmpty()) {
                    viewState?.hideProgress()
                    viewState?.showArticles( articlesRepository.getCategoryList())
                } else {
                    viewState?.hideProgress()
                    viewState?.showDialogMessage(App.getContext().getString(R.string.error_while_load_directory))
                }
            }

            // No cache fallback here, because the view must react to the lost session instead.
            override fun unAuthenticated(response: Response<*>?) {
                viewState?.hideProgress()
                viewState?.unAuthenticated()
            }

            override fun serverError(response: Response<*>?) {
                if (articlesRepository.getCategoryList().isNotEmpty()) {
                    viewState?.hideProgress()
                    viewState?.showArticles( articlesRepository.getCategoryList())
                } else {
                    viewState?.hideProgress()
                    viewState?.showDialogMessage(App.getContext().getString(R.string.error_while_load_directory))
                }
            }

            // Transport failures use a separate message that asks the user to check the
            // connection.
            override fun networkError(e: IOException) {
                if (articlesRepository.getCategoryList().isNotEmpty()) {
                    viewState?.hideProgress()
                    viewState?.showArticles( articlesRepository.getCategoryList())
                } else {
                    viewState?.hideProgress()
                    viewState?.showDialogMessage(App.getContext().getString(R.string.error_loading_directory_check_connection))
                }
            }

            override fun unexpectedError(t: Throwable) {
                if (articlesRepository.getCategoryList().isNotEmpty()) {
                    viewState?.hideProgress()
                    viewState?.showArticles( articlesRepository.getCategoryList())
                } else {
                    viewState?.hideProgress()
                    viewState?.showDialogMessage(App.getContext().getString(R.string.error_while_load_directory))
                }
            }
        })
    }

    /**
     * Synchronous cache read with no network request, so it returns whatever the last successful
     * load saved.
     */
    fun getCategoryList(): List<CategoryArticle> {
        return articlesRepository.getCategoryList()
    }
}
