/*
 * Shows the relative search results passed in the arguments or, when there are none, a screen with
 * a press-and-hold button that places an emergency 112 request. Holding the button starts a
 * countdown on a java.util.Timer. When the countdown ends, dial112 runs on the UI thread, sends
 * the request through EmergencyCallProvider and, on success, stores the returned inquiry id in id.
 * A follow-up dialog then either opens the registered-inquiry screen or cancels the request over
 * the network, and both paths read that same id. Tapping a search result dials the hospital's
 * phone instead.
 */
package ru.garsalix.android.ui.mvvm.fragment.search_relative

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentActivity

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.search_relative.SearchRelativeData
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.EmergencyAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.databinding.FragmentRelativeSearchResultBinding
import ru.garsalix.android.domain.cache.inquiry.InquiryRegisteredState
import ru.garsalix.android.domain.emergency.EmergencyCallEvent
import ru.garsalix.android.domain.emergency.EmergencyCallProvider
import ru.garsalix.android.domain.model.request.CancelCallRequest
import ru.garsalix.android.domain.model.response.CancelCall
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.common.adapter.SearchRelativeAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.emergency.inquiry.InquiryRegisteredFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.extention.dial
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class RelativeSearchResultFragment : BaseKtxFragment(R.layout.fragment_relative_search_result) {
    private val binding: FragmentRelativeSearchResultBinding by viewBinding(FragmentRelativeSearchResultBinding::bind)

    /**
     * This is built once the view exists and stays null if the fragment has no activity. It is
     * passed to showProgress and hideProgress.
     */
    private var appProgress: AppProgress? = null

    private var timerCall112: Timer? = null
    /**
     * Ticks left before the 112 request fires. It is set to 5 on each confirmed hold and
     * decremented on the timer thread.
     */
    private var counterCall112 = 0

    /**
     * True only between a press and its release or cancel. The delayed start checks it, so a short
     * tap never starts the countdown.
     */
    private var isEmergencyCallActionDown = false

    /**
     * Inquiry id from the last successful 112 request. It is 0 until then, or when the server
     * returns none, and both cancelCall and runInquiryRegisteredInfo use it.
     */
    private var id = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appProgress = activity?.let { AppProgress(it) }

        initToolbarWithName(view, R.string.search_relative)

        arguments?.let {
            // A missing list is treated as empty and gets the no-result view. With no arguments at
            // all, neither view is set up.
            val searchResult: List<SearchRelativeData> = it.getParcelableArrayList("searchResult") ?: emptyList()
            if (searchResult.isEmpty()) {
                initNoResultView()
            } else {
                initSearchResultView(searchResult.toList())
            }
        }
    }

    private fun initNoResultView() {
        binding.mainLayout.setBackgroundColor(resources.getColor(R.color.white))
        
        binding.noInfoLayout.visibility = View.VISIBLE
        binding.holdTheButton.visibility = View.VISIBLE
        binding.callOperator112Button.visibility = View.VISIBLE

        binding.callOperator112Button.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isEmergencyCallActionDown = true
                    // The 150 ms delay ignores brief taps, because the timer starts only if the
                    // finger is still down then. Any older timer is cancelled first, so two
                    // countdowns never run together.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isEmergencyCallActionDown) {
                            timerCall112?.cancel()
                            timerCall112 = Timer()
                            counterCall112 = 5
                            // The first tick comes after 1 s and then one every second, taking the
                            // counter 5→4→3→2→1→0. If the button stays held, the request fires
                            // about 5.15 s after the press.
                            timerCall112?.scheduleAtFixedRate(getTimerTask(), 1000, 1000)
                        }
                    }, 150)
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isEmergencyCallActionDown = false
                    // Releasing or cancelling the gesture before zero stops the countdown, and the
                    // next hold restarts it from 5.
                    timerCall112?.cancel()
                    return@setOnTouchListener true
                }
            }
            // Other touch actions, such as moves, are not consumed.
            return@setOnTouchListener false
        }
    }

    private fun initSearchResultView(searchResultList: List<SearchRelativeData>) {
        binding.mainLayout.setBackgroundColor(resources.getColor(R.color.gray_14))
        
        binding.searchRelativeResultRecyclerView.visibility = View.VISIBLE

        val adapter = SearchRelativeAdapter { searchItem -> onCallHospitalClick(searchItem) }
        adapter.data = searchResultList
        binding.searchRelativeResultRecyclerView.adapter = adapter
    }

    // region Call 112
    private fun getTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // This runs on the Timer's background thread, so the dial step is posted to the UI
                // thread. The timer is cancelled at zero so that no further ticks follow.
                counterCall112--
                if (counterCall112 == 0) {
                    timerCall112?.cancel()
                    activity?.runOnUiThread { dial112() }
                }
            }
        }
    }

    private fun dial112() {
        showProgress(appProgress, getString(R.string.sending_request))

        AppAnalyticsHelper
            .get().logEvent(
                "Количество вызовов 112 по кнопке «Вызов 112 по телефону» за выбранный временной период",
                "Меню_112",
                null,
                null
            )
        // The callbacks are attached with link, and emergencyCall(false) on the following line
        // starts the request. Every callback hides the progress shown above.
        EmergencyCallProvider.getInstance().link(
            object : EmergencyCallEvent {
                override fun onSuccess(inquiryId: String?) {
                    // A null inquiry id is stored as 0.
                    id = inquiryId?.toLong() ?: 0L
                    hideProgress(appProgress)
                    // The dialog receives runInquiryRegisteredInfo and cancelCall as its two
                    // actions.
                    Dialogs.showCancelCallDialog(requireActivity(), ::runInquiryRegisteredInfo, ::cancelCall)
                }

                override fun onUnAuthenticated() {
                    hideProgress(appProgress)
                    unAuthenticated()
                }

                override fun onError(errorMessage: String) {
                    hideProgress(appProgress)
                    showCall112Error(errorMessage)
                }
            },
            App.getContext().getString(R.string.common_please_try_later),
            null
        )
        EmergencyCallProvider.getInstance().emergencyCall(false)
    }

    private fun showCall112Error(errorMessage: String) {
        val activity: FragmentActivity? = activity
        // The error is forwarded only while the fragment is visible and attached, passing true and
        // the message to MainActivity.startCallTo112.
        if (isVisible && activity != null) {
            (activity as MainActivity).startCallTo112(true, errorMessage)
        }
    }

    fun cancelCall() {
        // Sends the id stored by the last successful request. A body with isSuccess shows the
        // canceled text, and any other body shows the server's own message. Network failures get
        // the connection-check text, and all other failures get a generic try-later text.
        ServiceGenerator.createService(EmergencyAPI::class.java)
            .cancelCall(CancelCallRequest(id))
            .enqueue(object : MyCallback<ServerResponse<CancelCall?>?>() {
                override fun success(response: Response<ServerResponse<CancelCall?>?>) {
                    if (response.body()!!.isSuccess) {
                        showDialogMessage(getString(R.string.request_was_canceled))
                    } else {
                        showDialogMessage(response.body()!!.message)
                    }
                }

                override fun unAuthenticated(response: Response<*>?) {
                    unAuthenticated()
                }

                override fun clientError(response: Response<*>?) {
                    showDialogMessage(getString(R.string.failed_sent_request_try_later))
                }

                override fun serverError(response: Response<*>?) {
                    showDialogMessage(getString(R.string.failed_sent_request_try_later))
                }

                override fun networkError(e: IOException?) {
                    showDialogMessage(getString(R.string.common_error_please_check_connection))
                }

                override fun unexpectedError(t: Throwable?) {
                    showDialogMessage(getString(R.string.failed_sent_request_try_later))
                }
            })
    }

    fun runInquiryRegisteredInfo() {
        val mainActivity = activity as MainActivity?
        if (mainActivity != null) {
            // MainActivity's back handling runs first; only then is InquiryRegisteredFragment
            // pushed with the same id under inquiry_id.
            mainActivity.onBackPressed()

            // The shared InquiryRegisteredState is filled before InquiryRegisteredFragment is
            // created. Its flag is set as the string "true", and its contact is cleared.
            InquiryRegisteredState.get()
                .inquiryId = id
            InquiryRegisteredState.get().isNeedInitCallTo112 = "true"
            InquiryRegisteredState.get().contact = null

            val inquiryRegisteredFragment = InquiryRegisteredFragment()
            val b = Bundle()
            b.putLong("inquiry_id", id)
            inquiryRegisteredFragment.arguments = b
            mainActivity.setFragmentChild(inquiryRegisteredFragment)
        }
    }
    //endregion

    fun onCallHospitalClick(searchItem: SearchRelativeData) {
        // Starts a dial intent for the tapped result's hospital phone number.
        startActivity(Intent().dial(searchItem.hospitalPhone))
    }
}
