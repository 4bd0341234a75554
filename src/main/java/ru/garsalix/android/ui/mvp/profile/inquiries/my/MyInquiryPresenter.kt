/*
 * Drives the my-inquiries screen by merging locally stored inquiries and user events into one list
 * and asking the server for fresh statuses. initUserInquiryList must run before the status checks,
 * because the checks read the inquiryList and eventList fields it fills. Inquiry statuses are
 * fetched with one request per inquiry, while event statuses come from a single request covering
 * all events. Results are written back to the local repositories and then pushed to the view.
 * Boolean flags stop each check from repeating unless a refresh is requested, and block a second
 * event lookup while one is still pending.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.my

import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.data.realm.UserEventsRepository
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.domain.model.realm.UserInquiry
import ru.garsalix.android.domain.model.response.InquiryStatus
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.event.EventStatusList
import ru.garsalix.android.ui.mvp.base.BasePresenter
import timber.log.Timber

class MyInquiryPresenter : BasePresenter<MyInquiryView?>() {

    /**
     * Set once a status check has been started; only a refresh request clears it.
     */
    private var isInquiryListChecked = false
    private var isEventListChecked = false
    /**
     * Guards getEventById against overlapping requests; every callback path resets it.
     */
    private var isGettingEventById = false

    /**
     * Filled by initUserInquiryList and read by the status checks; it can be null if the
     * repository returns null.
     */
    private var inquiryList: MutableList<Inquiry>? = ArrayList()
    private var eventList: MutableList<Event>? = ArrayList()

    fun initUserInquiryList(): List<UserInquiry> {
        val inquiryRepository = UserInquiryRepository()
        this.inquiryList = inquiryRepository.inquiryList

        val userEventsRepository = UserEventsRepository()
        eventList = userEventsRepository.fetchAllEvent()

        val userInquiries: MutableList<UserInquiry> = ArrayList()
        // A null source list is simply skipped, which yields fewer rows.
        inquiryList?.let { userInquiries.addAll(it) }
        eventList?.let { userInquiries.addAll(it) }

        // Sorting ascending by createdDate and then reversing puts the newest first: dates 1, 3, 2
        // become 1, 2, 3 and then 3, 2, 1.
        userInquiries.sortWith(Comparator { o1, o2 -> o1.createdDate.compareTo(o2.createdDate) })
        userInquiries.reverse()

        return userInquiries
    }

    fun getEventById(eventId: Long) {
        // A second tap while a lookup is pending is ignored.
        if (isGettingEventById) return
        isGettingEventById = true

        viewState!!.showProgress()
        val api = ServiceGenerator.createService(ContentAPI::class.java)
        api.getEventById(eventId, App.getLanguage()).enqueue(object : MyCallback<ServerResponse<Event>>() {
            override fun success(response: Response<ServerResponse<Event>>) {
                viewState!!.hideProgress()
                isGettingEventById = false

                val serverResponse = response.body()
                if (serverResponse != null && serverResponse.isSuccess) {
                    val event = serverResponse.data

                    //update to DB
                    val repository = EventsRepository()
                    // The event is stored locally before openEvent runs, and openEvent passes only
                    // its id on to the detail screen.
                    repository.updateEvent(event!!)
                    viewState!!.openEvent(event)
                } else {
                    val error = App.getContext().getString(R.string.error_on_server_failed_to_search)
                    // A message from the server is shown as a dialog; without one, the generic
                    // search-failure text appears as a toast.
                    if (serverResponse != null && !TextUtils.isEmpty(serverResponse.getMessage())) {
                        val message = serverResponse.getMessage()
                        viewState!!.showDialogMessage(message!!)
                    } else viewState!!.showToastMessage(error)
                }
            }

            // Every failure branch clears the guard and hides the progress bar, so the next tap
            // can try again.
            override fun unAuthenticated(response: Response<*>) {
                isGettingEventById = false
                viewState!!.hideProgress()
                viewState!!.unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                isGettingEventById = false
                viewState!!.hideProgress()
                viewState!!.showToastMessage(R.string.error_on_server_failed_to_search)
            }

            override fun serverError(response: Response<*>) {
                isGettingEventById = false
                viewState!!.hideProgress()
                viewState!!.showToastMessage(R.string.error_on_server_failed_to_search)
            }

            override fun networkError(e: IOException) {
                isGettingEventById = false
                viewState!!.hideProgress()
                viewState!!.showToastMessage(R.string.common_error_please_check_connection)
            }

            override fun unexpectedError(t: Throwable) {
                isGettingEventById = false
                viewState!!.hideProgress()
                viewState!!.showToastMessage(R.string.error_on_server_failed_to_search)
            }
        })
    }

    fun checkInquiryStatuses(isRefresh: Boolean) {
        // A refresh clears the flag first, so the check below always runs when a refresh is
        // requested.
        if (isRefresh) isInquiryListChecked = false
        if (isInquiryListChecked) return

        if (inquiryList != null && inquiryList!!.isNotEmpty()) {
            // The flag is set when the requests are sent, not when they finish, so a failed
            // request is not retried until a refresh.
            isInquiryListChecked = true

            for (inquiry in inquiryList!!) {
                checkInquiryStatus(inquiry)
            }
        } else {
            // With no inquiries, the spinner is hidden here; when inquiries exist, only the event
            // check hides it.
            viewState!!.hideSwipeRefreshProgress()
        }
    }


    /**
     * Sends a status request for one inquiry code on the IO scheduler and handles the reply on the
     * main thread.
     */
    private fun checkInquiryStatus(inquiry: Inquiry) {
        val service = ServiceGenerator.createService(EmergencyAPI::class.java)
        service.checkInquiryStatus(inquiry.code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<InquiryStatus?>>() {
                override fun onSuccess(response: ServerResponse<InquiryStatus?>) {
                    if (response.isSuccess && response.data != null) {
                        val inquiryRepository = UserInquiryRepository()

                        // The stored inquiry is looked up again by code instead of reusing the
                        // loop's object; if it is no longer stored, the reply is dropped.
                        val userInquiry = inquiryRepository.getInquiryForeCode(inquiry.code) ?: return
                        userInquiry.status = response.data!!.status

                        inquiryRepository.addOrUpdateInquiry(userInquiry)

                        viewState!!.updateInquiryStatus(userInquiry)
                    }
                }

                override fun onError(e: Throwable) {
                    // Failures are only logged, and the row keeps its old status.
                    Timber.e(e)
                }
            })
    }

    fun checkEventStatuses(isRefresh: Boolean) {
        if (isRefresh) isEventListChecked = false
        if (isEventListChecked) return

        if (eventList != null && eventList!!.isNotEmpty()) {
            isEventListChecked = true

            // Builds a comma-separated id string: events with ids 4, 9 and 12 give "4,9,12".
            val idList = StringBuilder()
            idList.append(eventList!![0].id)

            for (i in 1 until eventList!!.size) {
                idList.append(",")
                idList.append(eventList!![i].id)
            }


            val service = ServiceGenerator.createService(ContentAPI::class.java)
            service.getStatusesForEvents(idList.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ServerResponse<EventStatusList?>>() {
                    override fun onSuccess(response: ServerResponse<EventStatusList?>) {
                        // The spinner is hidden on every reply, before the success check.
                        viewState!!.hideSwipeRefreshProgress()
                        if (response.isSuccess && response.data != null) {
                            val repository = UserEventsRepository()
                            // A status is applied only if its event is still stored locally;
                            // unknown ids are skipped.
                            for (eventStatus in response.data!!.statuses) {
                                val event = repository.getEvent(eventStatus.id)
                                if (event != null) {
                                    event.status = eventStatus.status
                                    event.statusName = eventStatus.statusName
                                    event.reason = eventStatus.reason
                                    event.reasonDetail = eventStatus.reasonDetail
                                    event.commentsCount = eventStatus.commentsCount

                                    // The updated event is written back through the repository.
                                    repository.addEvent(event)
                                }
                            }

                            // The view then rebuilds the whole list, which also reloads this
                            // presenter's lists through initUserInquiryList.
                            viewState!!.updateEventStatuses()
                        }
                    }

                    override fun onError(e: Throwable) {
                        viewState!!.hideSwipeRefreshProgress()
                        Timber.e(e)
                    }
                })
        } else {
            // With no events to check, the spinner is hidden at once.
            viewState!!.hideSwipeRefreshProgress()
        }
    }
}
