/*
 * Serves search for two kinds of content, events (the news list) and articles, as paged lists, and
 * opens a single event or article on request. Each generate method builds a PositionalDataSource.
 * Its initial load fetches page 1 and its range loads fetch the pages after it through ContentAPI
 * with RxJava, handing results to the paging callbacks on the main thread. Progress, empty
 * results, toasts and the list footer state go to the view as each request finishes. Range loads
 * record their position, size and callback so that retryLoadRange can repeat the last one after a
 * failure.
 */
package ru.garsalix.android.ui.mvp.home.search

import android.text.TextUtils

import androidx.paging.PagedList
import androidx.paging.PositionalDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.Executors

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.domain.model.ListBottomState
import ru.garsalix.android.domain.model.realm.Article
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.response.SearchResult
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.user.SearchResultResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.MainThreadExecutor

import timber.log.Timber

/**
 * Both paged lists share this presenter's query, page counter, next-page flag and retry state.
 * Building a list cancels the loads still running for the list before it, so only the newest list
 * sets them.
 */
class AppSearchPresenter : BasePresenter<AppSearchView>() {

    companion object {

        /**
         * Page sizes for the PagedList configs below, and the sizes that the initial loads record
         * for a retry.
         */
        private const val NEWS_PAGE_SIZE = 12
        private const val ARTICLE_PAGE_SIZE = 120
    }

    /**
     * The PagedList posts its updates to the UI through this executor.
     */
    private val mainThreadExecutor = MainThreadExecutor()
    /**
     * Fetch executor for both lists: one thread, so loadInitial and loadRange calls run one after
     * another off the main thread.
     */
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()
    /**
     * Search text of the newest list, sent with every request that list makes.
     */
    private var query: String? = null
    /**
     * Server page last requested. Initial loads set it to 1, and range loads add one before a
     * request and take it back when the request fails.
     */
    private var page: Int = 0
    /**
     * Whether the server reported more pages; while it is false, range loads return without
     * requesting anything.
     */
    private var hasNextPage: Boolean = false
    /**
     * Position, size and callback of the last load recorded by prepareRetry, replayed by
     * retryLoadRange.
     */
    private var position = 0
    private var size = 0
    private var lastRangeCallback: PositionalDataSource.LoadRangeCallback<SearchResult>? = null
    /**
     * True when the last recorded range load came from the article list; it decides which loader
     * retryLoadRange calls.
     */
    private var lastRangeArticles = false
    /**
     * Pending search requests of the current list; clearing it disposes them, so their results
     * never reach an older list's callbacks.
     */
    private val searchDisposables = CompositeDisposable()

    fun generateNewsPagedList(query: String?): PagedList<SearchResult> {
        searchDisposables.clear()
        // The progress indicator stays until the initial load reports back and calls hideProgress.
        viewState.showProgress()
        // The retry size starts as the page size, and the initial load records the same value
        // again.
        size = NEWS_PAGE_SIZE
        this.query = query

        val dataSource = object : PositionalDataSource<SearchResult>() {
            override fun loadInitial(
                params: LoadInitialParams,
                callback: LoadInitialCallback<SearchResult>
            ) {
                // The requested start position is passed back to onResult as the position of the
                // first result.
                loadNewsInitial(params.requestedStartPosition, callback)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<SearchResult>) {
                loadNewsRange(params.startPosition, params.loadSize, callback)
            }
        }

        // Without placeholders the list needs no total count and grows only as range loads append
        // pages.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(NEWS_PAGE_SIZE)
            .build()

        return PagedList.Builder(dataSource, config)
            .setNotifyExecutor(mainThreadExecutor)
            .setFetchExecutor(singleThreadExecutor)
            .build()
    }

    fun generateArticlesPagedList(query: String?): PagedList<SearchResult> {
        searchDisposables.clear()
        viewState.showProgress()
        // Same setup as the news list, but with the larger article page size and the article
        // loaders.
        size = ARTICLE_PAGE_SIZE
        this.query = query

        val dataSource = object : PositionalDataSource<SearchResult>() {
            override fun loadInitial(
                params: LoadInitialParams,
                callback: LoadInitialCallback<SearchResult>
            ) {
                loadArticlesInitial(params.requestedStartPosition, callback)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<SearchResult>) {
                loadArticlesRange(params.startPosition, params.loadSize, callback)
            }
        }

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(ARTICLE_PAGE_SIZE)
            .build()

        return PagedList.Builder(dataSource, config)
            .setNotifyExecutor(mainThreadExecutor)
            .setFetchExecutor(singleThreadExecutor)
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the fetch thread end once the presenter is destroyed.
        singleThreadExecutor.shutdown()
    }

    /**
     * Repeats the last recorded range load with the stored position, size and callback, choosing
     * the loader by lastRangeArticles. The article branch needs a non-null callback, so it does
     * nothing when none is stored. Both loaders return at once while hasNextPage is false, which a
     * failed initial load sets.
     */
    fun retryLoadRange() {
        if (lastRangeArticles) {
            lastRangeCallback?.let { loadArticlesRange(position, size, it) }
        } else {
            loadNewsRange(position, size, lastRangeCallback)
        }
    }

    /**
     * Fetches one event with a Retrofit enqueue; MyCallback routes the outcome to one of the
     * methods below, and each of them hides the progress dialog.
     */
    fun getEventById(eventId: Long) {
        val service = ServiceGenerator.createService(ContentAPI::class.java)

        service.getEventById(eventId, App.language)
            .enqueue(object : MyCallback<ServerResponse<Event>>() {
                override fun success(response: Response<ServerResponse<Event>>) {
                    val serverResponse: ServerResponse<Event> = response.body()!!
                    if (serverResponse.isSuccess) {
                        val data = serverResponse.data

                        // The event is stored locally before the view opens it.
                        EventsRepository().updateEvent(data)

                        viewState.openEvent(data)
                    } else {
                        var message = serverResponse.message
                        // An empty or null server message falls back to the generic search error
                        // text.
                        if (TextUtils.isEmpty(message)) {
                            message = App.context.getString(R.string.error_on_server_failed_to_search)
                        }
                        viewState.showToastMessage(message)
                    }

                    viewState.hideProgressDialog()
                }

                // Authentication failures go to the view instead of a toast.
                override fun unAuthenticated(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.unAuthenticated()
                }

                override fun clientError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.error_on_server_failed_to_search)
                }

                override fun serverError(response: Response<*>?) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.error_on_server_failed_to_search)
                }

                // Only I/O failures get the check-connection text; the other failures use the
                // search error text.
                override fun networkError(e: IOException) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.common_error_please_check_connection)
                }

                override fun unexpectedError(t: Throwable) {
                    viewState.hideProgressDialog()
                    viewState.showToastMessage(R.string.error_on_server_failed_to_search)
                }
            })
    }

    /**
     * Fetches one article on an I/O thread and opens it on the main thread. Unlike getEventById,
     * it neither stores the item nor hides the progress dialog, and its subscription is not added
     * to searchDisposables, so a new list does not cancel it.
     */
    fun getArticleById(articleId: Long) {
        ServiceGenerator.createService(ContentAPI::class.java)

            .getArticleById(articleId, App.language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<Article>>() {
                override fun onSuccess(serverResponse: ServerResponse<Article>) {
                    if (serverResponse.isSuccess) {
                        val data = serverResponse.data
                        viewState.openArticle(data)
                    } else {
                        var message = serverResponse.message
                        if (TextUtils.isEmpty(message)) {
                            message = App.context.getString(R.string.error_on_server_failed_to_search)
                        }
                        viewState.showToastMessage(message)
                    }
                }

                override fun onError(e: Throwable) {
                    // Every error, whatever its cause, is shown with the load-failed message.
                    viewState.showToastMessage(App.context.getString(R.string.failed_load_check_connection))
                }
            })
    }

    /**
     * Saves the arguments of a load so that retryLoadRange can replay it.
     */
    private fun prepareRetry(
        position: Int,
        size: Int,
        callback: PositionalDataSource.LoadRangeCallback<SearchResult>?
    ) {
        this.position = position
        this.size = size
        this.lastRangeCallback = callback
    }

    private fun loadNewsInitial(pos: Int, callback: PositionalDataSource.LoadInitialCallback<SearchResult>) {
        // Page numbering restarts at 1, so the range loads that follow ask for 2, 3 and so on; the
        // retry state recorded here has no callback.
        page = 1
        prepareRetry(pos, NEWS_PAGE_SIZE, null)

        searchDisposables.add(ServiceGenerator.createService(ContentAPI::class.java)
            .getSearchEvents(query, page, App.language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ServerResponse<SearchResultResponse>>() {
                override fun onSuccess(serverResponse: ServerResponse<SearchResultResponse>) {
                    if (serverResponse.isSuccess) {
                        val data = serverResponse.data
                        var searchResult: List<SearchResult>? = data.searchResult

                        if (searchResult == null) {
                            searchResult = ArrayList()
                        }

                        // Set before the results are handed over, so a range load requested
                        // afterwards reads the value for this page.
                        hasNextPage = data.isHasNextPage

                        // An empty list still completes the initial load.
                        callback.onResult(searchResult, pos)

                        viewState.hideProgress()

                        // For events, an empty first page is the only case that shows the empty
                        // text.
                        if (searchResult.isEmpty()) {
                            viewState.showEmptyText()
                        }
                    } else {
                        // A server-side failure still completes the load with no items, and
                        // clearing hasNextPage keeps range loads from running on that empty list.
                        viewState.showToastMessage(R.string.error_on_server_failed_to_search)
                        hasNextPage = false
                        callback.onResult(ArrayList(), pos)
                        viewState.hideProgress()
                    }
                }

                // On a request failure the initial callback is never called; the footer shows the
                // error state instead.
                override fun onError(e: Throwable) {
                    hasNextPage = false
                    viewState.hideProgress()
                    viewState.showToastMessage(App.context.getString(R.string.failed_load_check_connection))
                    viewState.onSetBottomState(ListBottomState.ERROR)
                }
            }))
    }

    /**
     * Loads the events page after the ones already shown. The pos < size check skips ranges that
     * start inside the first page. With a page size of 12 and a first page of 5 items, a range at
     * 5 stops here with the footer set to idle. A full first page gives a range at 12, which is
     * not below 12, so page 2 is requested.
     */
    private fun loadNewsRange(
        pos: Int,
        size: Int,
        callback: PositionalDataSource.LoadRangeCallback<SearchResult>?
    ) {
        if (!hasNextPage) return

        if (pos < size) {
            viewState.onSetBottomState(ListBottomState.IDLE)
            return
        }

        lastRangeArticles = false
        // Recorded before the request, so a failure can be retried with the same arguments.
        prepareRetry(pos, size, callback)

        // Advanced before the request and undone by both failure branches. Example: after page 1
        // this asks for page 2; on an error page drops back to 1, and the retry asks for 2 again.
        page++

        searchDisposables.add(ServiceGenerator.createService(ContentAPI::class.java)
            .getSearchEvents(query, page, App.language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.onSetBottomState(ListBottomState.LOADING) }
            .subscribeWith(object : DisposableSingleObserver<ServerResponse<SearchResultResponse>>() {
                override fun onSuccess(serverResponse: ServerResponse<SearchResultResponse>) {
                    // A server-side failure is handled like a request error: the callback is left
                    // uncalled and the footer shows the error state so the load can be retried.
                    if (!serverResponse.isSuccess) {
                        page--
                        viewState.onSetBottomState(ListBottomState.ERROR)
                        return
                    }
                    val data = serverResponse.data
                    val searchResult: List<SearchResult>? = data.searchResult
                    // The flag from this page decides whether the next range load runs.
                    hasNextPage = data.isHasNextPage
                    // A missing result list is passed on as empty.
                    callback!!.onResult(searchResult ?: ArrayList())
                    viewState.onSetBottomState(ListBottomState.IDLE)
                }

                override fun onError(e: Throwable) {
                    page--
                    viewState.onSetBottomState(ListBottomState.ERROR)
                    // Request errors are also logged here; the article loader does not log them.
                    Timber.e(e)
                }
            }))
    }

    /**
     * Same flow as loadNewsInitial, but for articles, recording the article page size for a retry.
     */
    private fun loadArticlesInitial(pos: Int, callback: PositionalDataSource.LoadInitialCallback<SearchResult>) {
        page = 1
        prepareRetry(pos, ARTICLE_PAGE_SIZE, null)

        searchDisposables.add(ServiceGenerator.createService(ContentAPI::class.java)
            .getSearchArticles(query, page, App.language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ServerResponse<SearchResultResponse>>() {
                override fun onSuccess(serverResponse: ServerResponse<SearchResultResponse>) {
                    if (serverResponse.isSuccess) {
                        val data = serverResponse.data
                        var searchResult: List<SearchResult>? = data.searchResult

                        if (searchResult == null) {
                            searchResult = ArrayList()
                        }

                        hasNextPage = data.isHasNextPage

                        callback.onResult(searchResult, pos)

                        viewState.hideProgress()

                        if (searchResult.isEmpty()) {
                            viewState.showEmptyText()
                        }
                    } else {
                        viewState.showToastMessage(R.string.error_on_server_failed_to_search)
                        hasNextPage = false
                        callback.onResult(ArrayList(), pos)
                        viewState.hideProgress()
                    }
                }

                override fun onError(e: Throwable) {
                    hasNextPage = false
                    viewState.hideProgress()
                    viewState.showToastMessage(App.context.getString(R.string.failed_load_check_connection))
                    viewState.onSetBottomState(ListBottomState.ERROR)
                }
            }))
    }

    /**
     * Unlike loadNewsRange, this shows the empty text when a range starting at position 0 comes back empty.
     */
    private fun loadArticlesRange(
        pos: Int,
        size: Int,
        callback: PositionalDataSource.LoadRangeCallback<SearchResult>
    ) {
        // The guards and page counting below match loadNewsRange; only the article request and the
        // retry flag differ.
        if (!hasNextPage) return

        if (pos < size) {
            viewState.onSetBottomState(ListBottomState.IDLE)
            return
        }

        // Marks the article list so that retryLoadRange picks this loader.
        lastRangeArticles = true
        prepareRetry(pos, size, callback)

        page++

        searchDisposables.add(ServiceGenerator.createService(ContentAPI::class.java)
            .getSearchArticles(query, page, App.language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.onSetBottomState(ListBottomState.LOADING) }
            .subscribeWith(object : DisposableSingleObserver<ServerResponse<SearchResultResponse>>() {
                override fun onSuccess(serverResponse: ServerResponse<SearchResultResponse>) {
                    if (!serverResponse.isSuccess) {
                        page--
                        viewState.onSetBottomState(ListBottomState.ERROR)
                        return
                    }
                    val data = serverResponse.data
                    var searchResult: List<SearchResult>? = data.searchResult

                    if (searchResult == null) {
                        searchResult = ArrayList()
                    }

                    hasNextPage = data.isHasNextPage
                    callback.onResult(searchResult)
                    viewState.onSetBottomState(ListBottomState.IDLE)

                    if (searchResult.isEmpty() && pos == 0) {
                        viewState.showEmptyText()
                    }
                }

                override fun onError(e: Throwable) {
                    page--
                    viewState.onSetBottomState(ListBottomState.ERROR)
                }
            }))
    }
}
