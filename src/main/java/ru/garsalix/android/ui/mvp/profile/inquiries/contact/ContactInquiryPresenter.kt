/*
 * Loads the user's contact inquiries from the local repository and refreshes each one's status
 * from the server. initUserInquiryList caches the repository list in inquiryList and returns a
 * copy ordered by creation date, newest first. checkInquiryStatuses then sends one request per
 * cached inquiry, and only once until a refresh. Each successful reply writes the new status back
 * to the repository and pushes the updated record to the view state.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.contact

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.realm.UserInquiryRepository
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.domain.model.realm.UserInquiry
import ru.garsalix.android.domain.model.response.InquiryStatus
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter
import timber.log.Timber
import java.util.Collections

class ContactInquiryPresenter : BasePresenter<ContactInquiryView>() {

    private var inquiryList: List<Inquiry> = ArrayList()

    /**
     * Set when a round of requests starts and cleared only by a refresh, so repeated non-refresh
     * calls send nothing.
     */
    private var isInquiryListChecked: Boolean = false

    fun initUserInquiryList(): List<UserInquiry> {
        val inquiryRepository = UserInquiryRepository()
        inquiryList = inquiryRepository.inquiryForContactList
        // Copied so that sorting does not reorder the list kept in inquiryList.
        val sortedList: MutableList<UserInquiry> = ArrayList(inquiryList as List<UserInquiry>)
        // newest first
        sortedList.sortWith { inquiry, inquiry1 ->
            inquiry.createdDate.compareTo(inquiry1.createdDate)
        }
        // An ascending sort followed by a reverse: creation dates 1, 3, 2 sort to 1, 2, 3 and come
        // back as 3, 2, 1.
        Collections.reverse(sortedList)
        return sortedList
    }

    fun checkInquiryStatuses(isRefresh: Boolean) {
        isInquiryListChecked = if (isRefresh) false else isInquiryListChecked
        if (isInquiryListChecked) return
        if (inquiryList != null && inquiryList.isNotEmpty()) {
            isInquiryListChecked = true
            for (inquiry in inquiryList) {
                checkInquiryStatus(inquiry)
            }
        } else {
            // With no inquiries no request goes out, so the spinner is hidden here; the flag stays
            // false, so the next call checks again.
            viewState.hideSwipeRefreshProgress()
        }
    }

    private fun checkInquiryStatus(inquiry: Inquiry) {
        val emergencyAPI = ServiceGenerator.createService(EmergencyAPI::class.java)
        emergencyAPI.checkInquiryStatus(inquiry.code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ServerResponse<InquiryStatus?>>() {
                override fun onSuccess(response: ServerResponse<InquiryStatus?>) {
                    // Every reply, success or error, hides the spinner, so with three inquiries it
                    // stops at the first of the three answers.
                    viewState.hideSwipeRefreshProgress()
                    if (response.isSuccess && response.data != null) {
                        val inquiryRepository = UserInquiryRepository()
                        // The record is read again by its code; if none is found, nothing is saved
                        // or sent to the view.
                        val userInquiry = inquiryRepository.getInquiryForeCode(inquiry.code) ?: return
                        userInquiry.status = response.data!!.status
                        inquiryRepository.addOrUpdateInquiry(userInquiry)
                        viewState.updateInquiryStatus(userInquiry)
                    }
                }

                override fun onError(e: Throwable) {
                    viewState.hideSwipeRefreshProgress()
                    Timber.e(e)
                }
            })
    }

}
