/*
 * Loads the user's accident notices, tow-truck requests and parking violations from the content
 * API and turns each into a numbered list of Notice rows on one shared noticeLV. Each loader runs
 * its RxJava Single on the IO scheduler and handles the result on the main thread. On success it
 * caches the raw server list in the matching public property for later lookups, and it posts
 * ResultOf.Success or Failure. Because all three loaders share noticeLV, if two run at once the
 * response that arrives last replaces the other. Subscriptions are held in compositeDisposable
 * until onCleared.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.Notice
import ru.garsalix.android.data.app.euro_protocol.items.PostParkingViolationData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccident
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.RoadsideAssistanceResponse
import ru.garsalix.android.utils.DateUtils

import timber.log.Timber

class NoticesViewModel : ViewModel() {
    private val _noticeLV: MutableLiveData<ResultOf<List<Notice>>> =
        MutableLiveData()
    /**
     * This is a read-only view that returns the same LiveData instance as the backing field.
     */
    val noticeLV: MutableLiveData<ResultOf<List<Notice>>>
        get() = _noticeLV

    /**
     * Holds the raw server lists from the latest successful load, and each is null until then. A
     * failed load leaves the previous list in place, because these are only assigned on success.
     */
    var accidentList: List<PostAccident>? = null
    var towTrackList: List<RoadsideAssistanceResponse>? = null
    var parkingViolationList: List<PostParkingViolationData>? = null

    private val compositeDisposable = CompositeDisposable()

    /**
     * Clearing disposes any request still in flight, so no callback posts into noticeLV after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * When isRefresh is true, the InProgress state is skipped. The current list then stays on
     * screen until the new result or error replaces it.
     */
    fun getAccidentNoticeList(isRefresh: Boolean) {
        if (!isRefresh) {
            _noticeLV.postValue(ResultOf.InProgress)
        }
        compositeDisposable.add(ServiceGenerator.createService(ContentAPI::class.java)
            .userAccidents
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ServerResponseV2<List<PostAccident>>>() {
                override fun onSuccess(response: ServerResponseV2<List<PostAccident>>) {
                    // A success needs both a non-null data list and the isSuccess flag. Otherwise
                    // the server's errorText is shown, falling back to the generic try-later
                    // string when it is null.
                    if (response.data != null && response.isSuccess) {
                        accidentList = response.data
                        val noticeList: MutableList<Notice> = ArrayList<Notice>()
                        // Numbers start at 1 and follow server order, so three accidents become
                        // notices 1, 2 and 3.
                        var counter = 1
                        // The enum name is lowercased so it can be compared with the server's type
                        // string.
                        val cdbNotice: String = Notice.NoticeType.CBDD.name.lowercase()
                        for (p in accidentList!!) {
                            // Date and time are derived separately from the same ISO 8601
                            // createdAt value.
                            val date = DateUtils.getDateStringFromISO8601DateString(p.createdAt)
                            val time = DateUtils.getTimeStringFromISO8601DateString(p.createdAt)
                            // CBDD accidents and not yet agreed ones are still being processed
                            val n = Notice(counter, p.id, date, time, isDraftIconVisible = p.type == cdbNotice || !p.agreed)
                            counter++
                            noticeList.add(n)
                        }
                        _noticeLV.postValue(ResultOf.Success(noticeList))
                    } else {
                        val errorText =
                            response.errorText ?: App.context.getString(R.string.common_please_try_later)
                        _noticeLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                // Transport and parsing failures land here. The user gets the generic message,
                // while the exception goes to the log.
                override fun onError(e: Throwable) {
                    val errorText = App.context.getString(R.string.common_please_try_later)
                    _noticeLV.postValue(ResultOf.Failure(errorText, null))
                    Timber.e(e)
                }
            }))
    }

    /**
     * Follows the same flow as getAccidentNoticeList, but for tow-truck requests. The draft flag
     * is not passed, so Notice's default applies.
     */
    fun getTowTrackList(isRefresh: Boolean) {
        if (!isRefresh) {
            _noticeLV.postValue(ResultOf.InProgress)
        }
        compositeDisposable.add(ServiceGenerator.createService(ContentAPI::class.java)
            .userTowTrackList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<ServerResponseV2<List<RoadsideAssistanceResponse>>>() {
                override fun onSuccess(response: ServerResponseV2<List<RoadsideAssistanceResponse>>) {
                    val towTracks = response.data
                    // Checking a local val lets the smart cast make the loop work without a
                    // non-null assertion.
                    if (towTracks != null && response.isSuccess) {
                        towTrackList = towTracks
                        val noticeList: MutableList<Notice> = ArrayList<Notice>()
                        var counter = 1
                        for (p in towTracks) {
                            val date = DateUtils.getDateStringFromISO8601DateString(p.createdAt)
                            val time = DateUtils.getTimeStringFromISO8601DateString(p.createdAt)
                            val n = Notice(counter, p.id, date, time)
                            counter++
                            noticeList.add(n)
                        }
                        // An empty server list still yields a Success with no rows, not a Failure.
                        _noticeLV.postValue(ResultOf.Success(noticeList))
                    } else {
                        val errorText =
                            response.errorText ?: App.context.getString(R.string.common_please_try_later)
                        _noticeLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                override fun onError(e: Throwable) {
                    val errorText = App.context.getString(R.string.common_please_try_later)
                    _noticeLV.postValue(ResultOf.Failure(errorText, null))
                    Timber.e(e)
                }
            }))
    }

    /**
     * Follows the same flow again for parking violations. Numbering restarts at 1 on every load,
     * and the cached parkingViolationList is replaced before the rows are built.
     */
    fun getParkingViolationList(isRefresh: Boolean) {
        if (!isRefresh) {
            _noticeLV.postValue(ResultOf.InProgress)
        }
        compositeDisposable.add(ServiceGenerator.createService(ContentAPI::class.java)
            .userParkingViolations
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ServerResponseV2<List<PostParkingViolationData>>>() {
                override fun onSuccess(response: ServerResponseV2<List<PostParkingViolationData>>) {
                    val parkingViolationData = response.data
                    if (parkingViolationData != null && response.isSuccess) {
                        parkingViolationList = parkingViolationData
                        val noticeList: MutableList<Notice> = ArrayList<Notice>()
                        var counter = 1
                        for (p in parkingViolationList!!) {
                            val date = DateUtils.getDateStringFromISO8601DateString(p.createdAt)
                            val time = DateUtils.getTimeStringFromISO8601DateString(p.createdAt)
                            val n = Notice(counter, p.id, date, time)
                            counter++
                            noticeList.add(n)
                        }
                        _noticeLV.postValue(ResultOf.Success(noticeList))
                    } else {
                        val errorText =
                            response.errorText ?: App.context.getString(R.string.common_please_try_later)
                        _noticeLV.postValue(ResultOf.Failure(errorText, null))
                    }
                }

                override fun onError(e: Throwable) {
                    val errorText = App.context.getString(R.string.common_please_try_later)
                    // Only the generic message reaches the user. The server's errorText is
                    // unavailable on this path.
                    _noticeLV.postValue(ResultOf.Failure(errorText, null))
                    Timber.e(e)
                }
            }))
    }
}
