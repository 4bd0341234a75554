/*
 * Feeds MyTestsView a paged list of test events through a positional data source backed by
 * ContentAPI. The first page comes from one request. Each later page asks for the events after the
 * id of the last event received; handleEventsFromResponse records that id and saves every page to
 * EventsRepository. Results are delivered on the main thread, where the view receives progress,
 * empty-list, toast and unauthorized signals. Each load stores its arguments so retryLoadRange can
 * repeat the most recent range request.
 */
package ru.garsalix.android.ui.mvp.profile.tests

import androidx.paging.PagedList
import androidx.paging.PositionalDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.concurrent.Executors

import retrofit2.HttpException

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.event.Events
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.MainThreadExecutor

class MyTestsPresenter : BasePresenter<MyTestsView>() {

    companion object {
        /**
         * Marks "no last event id". loadRange treats any id at or below zero as having nothing to
         * continue from.
         */
        private const val NOT_EXIST = -1
        /**
         * Serves as the PagedList page size and as the size stored for the initial load.
         */
        private const val PAGE_SIZE = 12
    }

    /**
     * When true, the next initial load skips showProgress. Success and failure of that load both
     * reset it to false.
     */
    private var isRefresh: Boolean = false

    /**
     * Together with position and size, this holds the arguments of the most recent load, which
     * only retryLoadRange reads back.
     */
    private var lastRangeCallback: PositionalDataSource.LoadRangeCallback<Event>? = null
    private var position: Int = 0

    private val contentAPI = ServiceGenerator.createService(ContentAPI::class.java)

    private val mainThreadExecutor = MainThreadExecutor()
    /**
     * This is the PagedList fetch executor, and it is shut down in onDestroy.
     */
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()

    /**
     * Id of the last event on the most recent non-empty page. It is reset at the start of every
     * initial load.
     */
    private var lastEventId: Long = NOT_EXIST.toLong()
    private var size: Int = PAGE_SIZE

    /**
     * Builds a new PagedList whose data source only delegates to the private loaders below. With
     * placeholders off, the list grows only as pages arrive. Data source calls run on
     * singleThreadExecutor, while the requests run on the io scheduler.
     */
    fun generatePagedList(): PagedList<Event> {
        return PagedList.Builder(
            object : PositionalDataSource<Event>() {
                override fun loadInitial(
                    params: LoadInitialParams,
                    callback: LoadInitialCallback<Event>
                ) {
                    loadInitial(params.requestedStartPosition, callback)
                }

                override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Event>) {
                    loadRange(params.startPosition, params.loadSize, callback)
                }
            },
            PagedList
                .Config
                .Builder()
                .setEnablePlaceholders(false)
                .setPageSize(PAGE_SIZE)
                .build()
        )
            .setNotifyExecutor(mainThreadExecutor)
            .setFetchExecutor(singleThreadExecutor)
            .build()
    }

    fun setRefresh(isRefresh: Boolean) {
        this.isRefresh = isRefresh
    }

    override fun onDestroy() {
        super.onDestroy()
        singleThreadExecutor.shutdown()
    }

    fun retryLoadRange() {
        loadRange(position, size, lastRangeCallback)
    }

    private fun loadInitial(
        requestedPosition: Int,
        callback: PositionalDataSource.LoadInitialCallback<Event>
    ) {
        // The reset keeps a refreshed list from paging on from the previous list's last event.
        lastEventId = NOT_EXIST.toLong()
        // A null callback is stored here, because initial loads are not replayed through a range
        // callback.
        prepareRetry(requestedPosition, PAGE_SIZE, null)

        contentAPI.getTestEvents(App.language, true)
            .subscribeOn(Schedulers.io())
            .map { serverResponse -> handleEventsFromResponse(serverResponse) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // During a refresh this is skipped, so only the view's own refresh indicator
                // shows.
                if (!isRefresh) {
                    viewState!!.showProgress()
                }
            }
            .subscribe(object : DisposableSingleObserver<List<Event>>() {
                override fun onSuccess(events: List<Event>) {
                    isRefresh = false
                    callback.onResult(events, requestedPosition);
                    viewState!!.hideProgress()
                    // Tells the view whether the first page came back empty.
                    viewState!!.onInitListSuccess(events.isEmpty())
                }

                override fun onError(e: Throwable) {
                    isRefresh = false
                    // A 401 goes to unAuthenticated without hiding progress. Every other failure
                    // hides progress and shows a connection toast.
                    if (e is HttpException && e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        viewState!!.unAuthenticated()
                    } else {
                        viewState!!.hideProgress()
                        viewState!!.showToastMessage(R.string.failed_load_check_connection)
                    }
                }
            })
    }

    private fun loadRange(
        position: Int,
        size: Int,
        callback: PositionalDataSource.LoadRangeCallback<Event>?
    ) {
        // No id to continue from: the last loaded page was empty or nothing was loaded yet
        if (lastEventId <= 0L)
            return
        // Ranges starting before the stored size return without calling the callback. For example,
        // start 0 with size 12 returns here, while start 12 with size 12 goes on.
        if (position < size)
            return
        prepareRetry(position, size, callback)

        // The map step advances lastEventId. For example, a page ending with an event whose id is
        // 57 makes the next request fetch the events after 57.
        contentAPI.getTestEventsNextPage(lastEventId, App.language, true)
            .subscribeOn(Schedulers.io())
            .map { serverResponse -> handleEventsFromResponse(serverResponse) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<List<Event>>() {
                override fun onSuccess(events: List<Event>) {
                    // The events are appended after the items already loaded.
                    callback!!.onResult(events)
                }

                override fun onError(e: Throwable) {
                    if (e is HttpException && e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        viewState!!.unAuthenticated()
                    } else {
                        viewState!!.showToastMessage(R.string.failed_load_check_connection)
                    }
                }
            })
    }

    /**
     * Runs inside map on the io thread. A null, unsuccessful or eventless response gives an empty
     * list and leaves lastEventId unchanged. Otherwise it stores the last event's id, or NOT_EXIST
     * for an empty page (which stops later range loads), and saves the page before returning it.
     */
    private fun handleEventsFromResponse(serverResponse: ServerResponse<Events>?): List<Event> {
        if (serverResponse != null && serverResponse.isSuccess() && serverResponse.getData() != null && serverResponse.getData()!!.events != null) {
            val events = serverResponse.getData()!!.events!!

            lastEventId =
                if (events.isNotEmpty()) events[events.size - 1].getId() else NOT_EXIST.toLong()

            EventsRepository().saveEventList(events)
            return events
        }
        return ArrayList()
    }

    private fun prepareRetry(
        position: Int,
        size: Int,
        callback: PositionalDataSource.LoadRangeCallback<Event>?
    ) {
        this.position = position
        this.size = size
        lastRangeCallback = callback
    }
}
