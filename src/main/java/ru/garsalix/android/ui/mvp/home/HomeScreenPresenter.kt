/*
 * Runs the home screen. A paged event list is fed from the content API through a
 * PositionalDataSource, and each page is cached in Realm repositories. When the first request
 * fails, the cached events are shown instead. Each initial load rewrites the caches, records
 * alertLevel and sets lastEventId, which later range loads send as the next-page cursor. Urgent
 * events go on top and are removed from regular pages. Loads run on one fetch thread and results
 * arrive on the main thread. The presenter also handles weather, county lookup, emergency calls,
 * ESIA diff checks and the decision to open the chat socket.
 */
package ru.garsalix.android.ui.mvp.home

import android.location.Location
import android.text.TextUtils
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Sort
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.eventbus.UserGaveAccessLocation
import ru.garsalix.android.data.eventbus.UserHasEnabledAccessLocationEvent
import ru.garsalix.android.data.eventbus.chat.ChatMessageFromServerEvent
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.AccountAPI
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.network.api.WeatherAPI
import ru.garsalix.android.data.network.chat.ChatAccessCheck
import ru.garsalix.android.data.network.chat.ChatWebSocketManager
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ChatMessageQueueRepository
import ru.garsalix.android.data.realm.ChatMessageRepository
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.realm.UrgentEventRepository
import ru.garsalix.android.data.realm.UserEventsRepository
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.chat.ChatGetTimestampLastMessageUseCase
import ru.garsalix.android.domain.emergency.EmergencyCallEvent
import ru.garsalix.android.domain.emergency.EmergencyCallProvider
import ru.garsalix.android.domain.esia.ESIADiffUseCase
import ru.garsalix.android.domain.model.ListBottomState
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Filter
import ru.garsalix.android.domain.model.realm.SortType
import ru.garsalix.android.domain.model.request.CancelCallRequest
import ru.garsalix.android.domain.model.response.CancelCall
import ru.garsalix.android.domain.model.response.FindMunicipality
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.WeatherData
import ru.garsalix.android.domain.model.response.event.Events
import ru.garsalix.android.domain.model.ui.chat.ChatMessage
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.MainThreadExecutor
import ru.garsalix.android.utils.auth.AuthManagerImpl
import timber.log.Timber

class HomeScreenPresenter : BasePresenter<HomeScreenView>() {

    /**
     * Realm-backed stores: eventsRepository holds regular list pages, urgentEventRepository holds
     * the events shown at the top, and userEventsRepository is updated from every loaded event.
     */
    private val eventsRepository = EventsRepository()
    private val userEventsRepository: UserEventsRepository = UserEventsRepository()
    private val urgentEventRepository = UrgentEventRepository()
    private val contentAPI: ContentAPI = ServiceGenerator.createService(ContentAPI::class.java)

    /**
     * Paging posts results through mainThreadExecutor and runs loadInitial and loadRange on the
     * single fetch thread.
     */
    private val mainThreadExecutor = MainThreadExecutor()
    private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Id of the last regular event of the latest page, sent as the cursor for the next page;
     * NOT_EXIST or any value <= 0 makes loadRange return at once, which ends paging.
     */
    private var lastEventId = NOT_EXIST.toLong()
    /**
     * Captured by loadInitial and reused by every loadRange, so all pages of one list share the
     * same municipality and sort order.
     */
    private var locationId: Long = 0
    private var sortTypes: String? = null
    /**
     * position, size and lastRangeCallback are written by prepareRetry so retryLoadRange can
     * repeat the last request.
     */
    private var position = 0
    private var size = PAGE_SIZE

    /**
     * When true, loadInitial skips showProgress. It is set by setRefresh or by findMunicipality
     * after a county change, and cleared when the initial load succeeds or fails.
     */
    private var isRefresh = false

    /**
     * Last successful weather response, kept so loadWeatherData can show it at once while a newer
     * one loads.
     */
    var weatherData: WeatherData? = null
        private set

    /**
     * Stored by prepareRetry; loadInitial stores null here.
     */
    private var lastRangeCallback: PositionalDataSource.LoadRangeCallback<Event>? = null

    /**
     * Overwritten from each initial-load response before the list is delivered and then passed to
     * showAlertLevel; stays -1 until a load succeeds.
     */
    var alertLevel = -1
        private set // From server

    companion object {
        /**
         * NOT_EXIST (-1) marks a missing event id or a missing chat timestamp; PAGE_SIZE sets the
         * page size and the size recorded for an initial retry.
         */
        private const val NOT_EXIST = -1
        const val PAGE_SIZE = 12
    }

    /**
     * Both location-access events ask the view to get the location and update data; EventBus
     * delivers them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserHasEnabledAccessLocationEvent) {
        viewState?.getUserLocationAndUpdateData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserGaveAccessLocation) {
        viewState?.getUserLocationAndUpdateData()
    }

    /**
     * A pushed chat message only raises the new-messages indicator; no timestamps are compared
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChatMessageFromServerEvent) {
        viewState?.showChatNewMessagesAlarm()
    }

    /**
     * Posts to the default EventBus, so every registered subscriber of UserGaveAccessLocation
     * receives it.
     */
    fun afterUserHasGrantedPermissionLocation() {
        EventBus.getDefault().post(UserGaveAccessLocation())
    }

    // ---- Init up list --------------------------------------------------------------------------

    fun generatePagedList(): PagedList<Event> {
        // This object is the data source itself. Both overrides delegate to the presenter's
        // private loadInitial and loadRange, so the cursor and retry state live in the presenter.
        val dataSourceFactory = object : PositionalDataSource<Event>() {
            override fun loadInitial(
                params: LoadInitialParams,
                callback: LoadInitialCallback<Event>
            ) {
                loadInitial(params.requestedStartPosition, callback)
            }

            override fun loadRange(
                params: LoadRangeParams,
                callback: LoadRangeCallback<Event>
            ) {
                loadRange(params.startPosition, params.loadSize, callback)
            }
        }
        // Placeholders are off, so the list grows only as pages arrive and no total count is
        // needed.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(PAGE_SIZE)
            .build()
        // Fetches run on singleThreadExecutor, so loads start one at a time; the list's
        // notifications go through mainThreadExecutor.
        return PagedList
            .Builder<Int, Event>(dataSourceFactory, config)
            .setNotifyExecutor(mainThreadExecutor)
            .setFetchExecutor(singleThreadExecutor)
            .build()
    }

    // ---- Related to DataSource<Event> ----------------------------------------------------------

    fun setRefresh(refresh: Boolean) {
        isRefresh = refresh
    }

    /**
     * Shutting down the fetch executor stops further page loads for the list built by
     * generatePagedList.
     */
    override fun onDestroy() {
        super.onDestroy()
        singleThreadExecutor.shutdown()
    }

    /**
     * Repeats the last request recorded by prepareRetry, using the same position, size and
     * callback.
     */
    fun retryLoadRange() {
        loadRange(position, size, lastRangeCallback)
    }

    /**
     * With cached weather, the cache is shown at once and refreshed only when a location is given.
     * With no cache and no location, nothing happens.
     */
    fun loadWeatherData(location: Location?) {
        if (weatherData != null) {
            viewState?.showWeather(weatherData)
            if (location != null) {
                getWeatherData(location)
            }
        } else {
            if (location == null) return
            getWeatherData(location)
        }
    }

    val isWeatherDataLoaded: Boolean
        get() = weatherData != null

    /**
     * Callbacks are linked to the shared EmergencyCallProvider before the call starts, so its
     * result reaches this presenter. On success the cancel dialog opens with the inquiry id, or 0
     * when the id is null.
     */
    fun addInquiry() {
        viewState?.showProgressDialog(App.context.getString(R.string.sending_request))

        EmergencyCallProvider.getInstance().link(object : EmergencyCallEvent {
            override fun onSuccess(inquiryId: String?) {
                val id = inquiryId?.toLong() ?: 0L
                viewState?.hideProgressDialog()
                viewState?.showCancelCallDialog(id)
            }

            override fun onUnAuthenticated() {
                viewState?.hideProgressDialog()
                viewState?.unAuthenticated()
            }

            override fun onError(errText: String) {
                viewState?.hideProgressDialog()
                viewState?.addInquiryError(errText)
            }
        }, App.context.getString(R.string.common_please_try_later), null)

        EmergencyCallProvider.getInstance().emergencyCall(false)
    }

    /**
     * MyCallback routes the outcome to the handlers below. A body with isSuccess false shows its
     * message, and a null body or message shows an empty string.
     */
    fun cancelCall(id: Long) {
        val callback = object : MyCallback<ServerResponse<CancelCall>?>() {
            override fun success(response: Response<ServerResponse<CancelCall>?>) {
                if (response.body() != null && response.body()!!.isSuccess) {
                    viewState?.onCancelCallSuccess()
                } else {
                    viewState?.showDialogMessage(if (response.body() == null) "" else response.body()!!.message ?: "")
                }
            }

            override fun unAuthenticated(response: Response<*>) {
                viewState?.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }

            override fun serverError(response: Response<*>) {
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }

            override fun networkError(e: IOException) {
                viewState?.showDialogMessage(App.context.getString(R.string.common_error_please_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                viewState?.showDialogMessage(App.context.getString(R.string.failed_sent_request_try_later))
            }
        }
        val call = ServiceGenerator.createService(EmergencyAPI::class.java).cancelCall(CancelCallRequest(id))
        call.enqueue(callback)
    }

    /**
     * Looks up the county for the coordinates. The list reloads as a refresh only when the county
     * id differs from Prefs.geolocationMunicipalityId, so repeated fixes in the same county just
     * show the name again.
     */
    fun findMunicipality(location: Location) {
        val lat = location.latitude
        val lng = location.longitude
        Timber.d("findMunicipality lat = %s lng = %s", lat, lng)
        val accountAPI = ServiceGenerator.createService(AccountAPI::class.java)
        accountAPI.findMunicipality(lat, lng, App.getLanguage())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<FindMunicipality?>>() {
                override fun onSuccess(response: ServerResponse<FindMunicipality?>) {
                    if (response.isSuccess && response.data != null && response.data!!.county != null) {
                        val countyNameFull = if (response.data == null) "" else response.data!!.county.title
                        if (!TextUtils.isEmpty(countyNameFull)) {
                            val id = if (response.data == null) 0L else response.data!!.county.id
                            val name = if (response.data == null) null else response.data!!.county.title
                            viewState?.showCounty(name)
                            // The new id is stored before loadData, so a later identical result
                            // fails this comparison and does not reload again.
                            if (Prefs.geolocationMunicipalityId != id) {
                                Prefs.geolocationMunicipalityId = id
                                isRefresh = true
                                viewState?.loadData()
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                }
            })
    }

    /**
     * Skipped for users who are not authenticated. After a successful access check, it refreshes
     * the new-messages indicator and may start the socket.
     */
    fun checkChatState() {
        Timber.d("chat_ws checkChatState()")
        val authenticated = AuthManagerImpl.get().isUserAuth
        if (!authenticated) {
            Timber.d("chat_ws user no auth, return")
            return
        }

        ChatWebSocketManager.get().checkChatAccess(object : ChatAccessCheck {
            override fun onSuccess() {
                updateButtonAndCheckNeedOpenSocket()
            }

            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
            }
        })
    }

    /**
     * The first lambda hands the diff to checkDiff, with openDiffESIAFlow as the diffExist action;
     * the second lambda reports the user as unauthenticated.
     */
    fun getESIAProfileDiff() {
        ESIADiffUseCase.getDiff({ profileDiffResponse ->
            ESIADiffUseCase.checkDiff(
                diffData = profileDiffResponse,
                diffExist = { viewState?.openDiffESIAFlow(it) })
        }, {
            viewState?.unAuthenticated()
        })
    }

    /**
     * Uses createServiceWithoutAddToken with a full URL and an upper-cased language code. Failures
     * are ignored, so any cached weather stays in place.
     */
    private fun getWeatherData(location: Location) {
        ServiceGenerator.createServiceWithoutAddToken(WeatherAPI::class.java).getWeatherData(
            (
                    "http://api.openweathermap.org/data/2.5/weather?" +
                            "lat=" + location.latitude +
                            "&lon=" + location.longitude +
                            "&units=metric" +
                            "&lang=" + (App.getLanguage().uppercase(Locale.getDefault())) +
                            "&appid=YOUR_OPENWEATHERMAP_APP_ID"
                    )
        ).enqueue(object : Callback<WeatherData> {
            // Only a successful response with a body replaces the cache and updates the view.
            override fun onResponse(call: Call<WeatherData>, response: Response<WeatherData>) {
                if (response.isSuccessful && response.body() != null) {
                    weatherData = response.body()
                    viewState?.showWeather(response.body())
                }
            }

            override fun onFailure(call: Call<WeatherData>, error: Throwable) {
            }
        })
    }


    // ---- Init up list --------------------------------------------------------------------------

    private fun loadInitial(pos: Int, callback: PositionalDataSource.LoadInitialCallback<Event>) {
        // Resetting the cursor first makes range loads return early until this load sets a new
        // lastEventId.
        lastEventId = NOT_EXIST.toLong()
        // Records this request for retry with no range callback.
        prepareRetry(pos, PAGE_SIZE, null)
        // Uses the saved municipality id when a municipality name is stored, otherwise location id
        // 1.
        locationId =
            if (Prefs.municipalityName != null) Prefs.municipalityId else 1
        sortTypes = getSortTypes()
        // The map step runs on the io thread, so Realm writes and the urgent-first merge finish
        // before results reach the main thread.
        contentAPI.getEvents(locationId, sortTypes, App.getLanguage())
            .subscribeOn(Schedulers.io())
            .map { serverResponse -> handleEventsFromResponseInitial(serverResponse) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (!isRefresh) viewState?.showProgress() }
            .subscribe(object : DisposableSingleObserver<List<Event>>() {
                override fun onSuccess(eventListResult: List<Event>) {
                    isRefresh = false
                    // Delivers the merged list at the requested position; onInitListSuccess gets
                    // true when the list is empty.
                    callback.onResult(eventListResult, pos)
                    viewState?.hideProgress()
                    viewState?.onInitListSuccess(eventListResult.isEmpty())
                    viewState?.showAlertLevel(alertLevel)
                }

                override fun onError(e: Throwable) {
                    isRefresh = false

                    // A 401 only reports the user as unauthenticated and returns before
                    // callback.onResult.
                    if (e is HttpException && e.code() == 401) {
                        viewState?.unAuthenticated()
                        return
                    }

                    // Falls back to the cache, and fetchAllEventFromDB also restores lastEventId
                    // so paging can continue from it. An empty cache gets an error dialog, a
                    // non-empty one only a toast.
                    val eventListFromDB = fetchAllEventFromDB()
                    callback.onResult(eventListFromDB, pos)
                    viewState?.hideProgress()

                    if (eventListFromDB.isEmpty()) {
                        viewState?.showErrorDialogMessage(App.context.getString(R.string.error_loading_data_check_connection))
                    } else {
                        viewState?.showToastMessage(App.context.getString(R.string.failed_load_check_connection))
                    }
                    viewState?.onSetBottomState(ListBottomState.ERROR)
                    Timber.e(e)
                }
            })
    }

    private fun loadRange(
        pos: Int,
        size: Int,
        callback: PositionalDataSource.LoadRangeCallback<Event>?
    ) {
        // Returns when there is no cursor, for example after an empty page or an initial load that
        // set none.
        if (lastEventId <= 0) return
        // A start position below the size only resets the footer. For example, pos 6 with size 12
        // returns after setting IDLE, while pos 12 fetches the next page.
        if (pos < size) {
            // loadRange runs on the fetch thread, so view calls here are posted to the main
            // thread.
            mainThreadExecutor.execute { viewState?.onSetBottomState(ListBottomState.IDLE) }
            return
        }
        prepareRetry(pos, size, callback)
        // The next page is keyed by lastEventId and reuses the locationId and sortTypes from the
        // initial load.
        contentAPI.getEventsNextPage(lastEventId, locationId, sortTypes, App.getLanguage())
            .subscribeOn(Schedulers.io())
            .map { serverResponse -> handleEventsFromResponseRange(serverResponse) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mainThreadExecutor.execute { viewState?.onSetBottomState(ListBottomState.LOADING) } }
            .subscribe(object : DisposableSingleObserver<List<Event>>() {
                override fun onSuccess(eventListResult: List<Event>) {
                    callback?.onResult(eventListResult)
                    viewState?.onSetBottomState(ListBottomState.IDLE)
                }

                // A 401 reports the user as unauthenticated. Other errors leave the callback
                // unanswered and keep the stored request, so retryLoadRange can repeat it.
                override fun onError(e: Throwable) {
                    if (e is HttpException && e.code() == 401) {
                        viewState?.unAuthenticated()
                        return
                    }
                    Timber.e(e)
                    viewState?.onSetBottomState(ListBottomState.ERROR)
                }
            })
    }

    /**
     * Clears and rewrites both caches. The cursor comes from the raw events list before urgent
     * events are merged to the top.
     */
    private fun handleEventsFromResponseInitial(serverResponse: ServerResponse<Events>): List<Event> {
        alertLevel = serverResponse.data.alertLevel
        saveEventsToDbWithClear(serverResponse.data.events)
        saveUrgentEventsToDbWithClear(serverResponse.data.urgentEvents)
        checkForUpdateUserEventInHistory(serverResponse.data.events)

        // A null events list becomes empty, which gives NOT_EXIST as the cursor and ends paging.
        val events: MutableList<Event> = serverResponse.data.events ?: ArrayList()
        lastEventId = if (events.isNotEmpty()) events[events.size - 1].id else NOT_EXIST.toLong()
        return getEventListWithUrgentInTop(events, fetchAllUrgentEventFromDB())
    }

    /**
     * Adds to the cache without clearing, then drops events already held as urgent. The cursor is
     * taken after that removal, so an empty remainder sets NOT_EXIST.
     */
    private fun handleEventsFromResponseRange(serverResponse: ServerResponse<Events>): List<Event> {
        saveEventsToDb(serverResponse.data.events)
        checkForUpdateUserEventInHistory(serverResponse.data.events)

        val events: MutableList<Event> = serverResponse.data.events ?: ArrayList()
        events.removeAll(fetchAllUrgentEventFromDB())
        lastEventId = if (events.isNotEmpty()) events[events.size - 1].id else NOT_EXIST.toLong()
        return events
    }

    private fun prepareRetry(
        position: Int,
        size: Int,
        callback: PositionalDataSource.LoadRangeCallback<Event>?
    ) {
        this.position = position
        this.size = size
        this.lastRangeCallback = callback
    }

    /**
     * The cursor is the smaller of the last cached regular id and the last cached urgent id, and
     * the urgent id counts only when both exist. Example: regular ends at 500 and urgent at 480,
     * giving 480. With no regular events, the cursor is NOT_EXIST.
     */
    private fun fetchAllEventFromDB(): List<Event> {
        val events: MutableList<Event> = eventsRepository.fetchAllEvent() ?: ArrayList()
        lastEventId = NOT_EXIST.toLong()
        var tempLastEventId = if (events.isNotEmpty()) events[events.size - 1].id else NOT_EXIST.toLong()
        if (tempLastEventId != NOT_EXIST.toLong()) lastEventId = tempLastEventId

        val urgentEvents: MutableList<Event> = urgentEventRepository.fetchAllEvent() ?: ArrayList()
        tempLastEventId = if (urgentEvents.isNotEmpty()) urgentEvents[urgentEvents.size - 1].id else NOT_EXIST.toLong()
        if (tempLastEventId != NOT_EXIST.toLong()
            && lastEventId != NOT_EXIST.toLong()
            && tempLastEventId < lastEventId
        ) lastEventId = tempLastEventId

        return getEventListWithUrgentInTop(events, urgentEvents)
    }

    private fun saveEventsToDb(eventList: List<Event>?) {
        // Null or empty pages leave the cache unchanged.
        if (eventList == null || eventList.isEmpty()) return
        eventsRepository.saveEventList(eventList)
    }

    /**
     * The clear runs even for a null list, so a response without events empties the cache.
     */
    private fun saveEventsToDbWithClear(eventList: List<Event>?) {
        eventsRepository.clearEvents()
        eventList?.let{
            eventsRepository.saveEventList(it)
        }
    }

    private fun saveUrgentEventsToDbWithClear(eventList: List<Event>?) {
        urgentEventRepository.clearEvents()
        eventList?.let{
            urgentEventRepository.saveEventList(it)
        }
    }

    /**
     * Passes each loaded event to the user-events store through updateEventWithAcceptedStatus; a
     * null list does nothing.
     */
    private fun checkForUpdateUserEventInHistory(eventList: List<Event>?) {
        eventList?.let{
            for (e in it) {
                userEventsRepository.updateEventWithAcceptedStatus(e)
            }
        }
    }

    private fun fetchAllUrgentEventFromDB(): List<Event> = urgentEventRepository.fetchAllEvent() ?: ArrayList()

    /**
     * removeAll relies on Event.equals and changes the caller's list. The result is a new list
     * with urgent events first in their given order; for example, events [a,b,c] and urgent [b]
     * give [b,a,c].
     */
    private fun getEventListWithUrgentInTop(
        eventList: MutableList<Event>,
        urgentEventList: List<Event>
    ): List<Event> {
        eventList.removeAll(urgentEventList)
        val newEventListWithUrgentEventsInTop: MutableList<Event> = ArrayList()
        newEventListWithUrgentEventsInTop.addAll(urgentEventList)
        newEventListWithUrgentEventsInTop.addAll(eventList)
        return newEventListWithUrgentEventsInTop
    }

    /**
     * Joins the sort type ids of the profile filter with commas, so ids 3 and 7 give "3,7". A null
     * or empty list gives null.
     */
    private fun getSortTypes(): String? {
        val filter: Filter = ProfileRepository().filter
        val sortTypes: List<SortType?>? = filter.sortTypes
        if (sortTypes != null && sortTypes.isNotEmpty()) {
            val sb = StringBuilder()
            for (i in sortTypes.indices) {
                sb.append(sortTypes[i]!!.id)
                if (i < sortTypes.size - 1) sb.append(",")
            }
            return sb.toString()
        }
        return null
    }

    // -------------------- Chat --------------------

    private fun updateButtonAndCheckNeedOpenSocket() {
        Timber.d("chat_ws updateButtonAndCheckNeedOpenSocket() run")
        val lastClientMessageTimestamp: Long =
            ChatMessageRepository().getLastMessageTimestamp() // дата-время в мс
        ChatGetTimestampLastMessageUseCase().execute(object : UseCaseWithoutPrm.Callback<Long> {
            override fun onSuccess(lastServerMessageTimestamp: Long) { // дата-время в мс
                if (lastClientMessageTimestamp == NOT_EXIST.toLong() && lastServerMessageTimestamp == NOT_EXIST.toLong()) {
                    viewState?.hideChatNewMessagesAlarm()
                } else if (lastServerMessageTimestamp > lastClientMessageTimestamp) {
                    viewState?.showChatNewMessagesAlarm()
                } else {
                    viewState?.hideChatNewMessagesAlarm()
                }

                checkNeedOpenSocket(lastClientMessageTimestamp, lastServerMessageTimestamp)
            }

            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
            }
        })
    }

    /**
     * needOpen is true when messages wait in the queue or the server time is newer. When the times
     * are equal or the client is ahead and the queue is empty, a recent local message decides.
     * Example: client 1000 and server 2000 opens the socket. When both times are NOT_EXIST, only
     * the queue decides.
     */
    public fun checkNeedOpenSocket(lastClientMessageTimestamp: Long, lastServerMessageTimestamp: Long) {
        Timber.d("chat_ws checkNeedOpenSocket()")
        val queueMessageList: List<ChatMessage> = ChatMessageQueueRepository().getAllMessagesFromQueue(Sort.DESCENDING)
        if (queueMessageList.isEmpty()) Timber.d("chat_ws queueMessageList is empty")
        var needOpen = !queueMessageList.isEmpty()
        if (lastClientMessageTimestamp != NOT_EXIST.toLong() || lastServerMessageTimestamp != NOT_EXIST.toLong()) {
            if (lastServerMessageTimestamp <= lastClientMessageTimestamp) {
                // If no new messages and nothing to send - open the connection if the last message was sent less than 12 hours ago
                if (!needOpen && lastClientMessageTimestamp != NOT_EXIST.toLong()
                    && lastClientMessageTimestamp > System.currentTimeMillis() - 43200000L
                ) {
                    Timber.d("chat_ws lastClientMessageTimestamp > hours12AgoFromNow")
                    needOpen = true
                }
            } else {
                needOpen = true
            }
        }
        if (needOpen) {
            Timber.d("chat_ws run open socket")
            ChatWebSocketManager.get().start()
        }
    }

}
