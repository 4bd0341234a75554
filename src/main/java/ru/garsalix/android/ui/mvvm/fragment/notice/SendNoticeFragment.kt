/*
 * Shows a screen where the user enters an email address, then asks SendNoticeViewModel to send
 * either one notice or all notices of one type to that address. Screen arguments set the notice
 * type, id and all-notices flag, which then choose the toolbar and title strings. Tapping the send
 * button checks the address and then starts the send. The result LiveData drives a progress
 * overlay, a toast and a return to the previous screen on success. It also detects an expired
 * login by the failure message text.
 */
package ru.garsalix.android.ui.mvvm.fragment.notice

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.NoticeType
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.FragmentSendNoticeBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SendNoticeViewModel
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.requestFocusWithError
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.extention.setClearTextWatcher

/**
 * Экран "Отправить по email".
 */
class SendNoticeFragment : BaseKtxFragment(R.layout.fragment_send_notice) {
    /**
     * Доступ через делегат к зависимости SendNoticeViewModel.
     */
    private val sendNoticeViewModel: SendNoticeViewModel by viewModels()

    /**
     * Биндинг вью и данных на это вью.
     */
    private val binding by viewBinding(FragmentSendNoticeBinding::bind)

    /**
     * Вью загрузки когда происходит отправка запросов на сервер по сети.
     */
    private var appProgress: AppProgress? = null

    /**
     * Тип извещения.
     */
    private var noticeType: NoticeType = NoticeType.ACCIDENT

    /**
     * Id извещения.
     */
    private var noticeId: String? = null

    /**
     * При true отправим все извещения.
     */
    private var noticeIsAll = false

    /**
     * Настраивает внешний вид экрана, слушание клика по кнопкам и
     * выполнения обработки логики экрана.
     *
     * @param view вью которая была возвращена из [onCreateView].
     * @param savedInstanceState последнее сохраненное состояние.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        // initViews runs first because it fills appProgress, noticeType, noticeId and noticeIsAll,
        // and the observer and click handler registered next read these fields.
        initViews(view)
        initObservers()
        initListeners()
    }

    /**
     * Инициализация вью которые на этом экране.
     *
     * @param view вью которая была возвращена из [onCreateView].
     */
    private fun initViews(view: View) {
        // If the fragment has no activity here, appProgress stays null, and the ?. calls later
        // show no loading overlay.
        activity?.let { appProgress = AppProgress(it) }

        arguments?.also {
            it.getString("notice_type")?.also {
                // valueOf throws IllegalArgumentException when the string matches no enum constant
                // name; if the key is absent, the type stays ACCIDENT.
                noticeType = NoticeType.valueOf(it)
            }

            // Can be null, for example when all notices are sent; it is passed to the view model
            // unchanged.
            noticeId = it.getString("notice_id")

            // getBoolean returns false for a missing key, so the screen defaults to sending a
            // single notice.
            noticeIsAll = it.getBoolean("notice_is_all_send_to_email")
        }

        // Each of the three types has two string pairs, picked by noticeIsAll: plural texts for
        // all notices, singular for one. For example, TOW_TRUCK with noticeIsAll true uses
        // tow_truck_call_notifications and send_email_notifications_about_a_tow_truck_call.
        when (noticeType) {
            NoticeType.ACCIDENT -> {
                if (noticeIsAll) {
                    initToolbarWithName(view, R.string.accident_notifications_text)
                    binding.textTitle.text = resources.getString(R.string.send_an_accident_notifications_by_email)
                } else {
                    initToolbarWithName(view, R.string.accident_notification_text)
                    binding.textTitle.text = resources.getString(R.string.send_an_accident_notification_by_mail)
                }
            }
            NoticeType.TOW_TRUCK -> {
                if (noticeIsAll) {
                    initToolbarWithName(view, R.string.tow_truck_call_notifications)
                    binding.textTitle.text = resources.getString(R.string.send_email_notifications_about_a_tow_truck_call)
                } else {
                    initToolbarWithName(view, R.string.tow_truck_call_notification)
                    binding.textTitle.text = resources.getString(R.string.send_an_email_notification_of_tow_truck_call)
                }
            }
            NoticeType.PARKING_VIOLATION -> {
                if (noticeIsAll) {
                    initToolbarWithName(view, R.string.parking_violation_notices)
                    binding.textTitle.text = resources.getString(R.string.send_email_notifications_about_parking_violations)
                } else {
                    initToolbarWithName(view, R.string.parking_violation_notification)
                    binding.textTitle.text = resources.getString(R.string.send_email_notification_about_parking_violations)
                }
            }
        }
    }

    /**
     * Слушает результат отправки извещений.
     */
    private fun initObservers() {
        // Bound to viewLifecycleOwner, so no results reach this observer after the view is
        // destroyed.
        sendNoticeViewModel.sendNoticesResultLV.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ResultOf.InProgress -> {
                    showLockLoading()
                }
                is ResultOf.FromCacheOnFailure -> {}
                is ResultOf.Success -> {
                    hideLoading()

                    if (noticeIsAll) {
                        showToastMessage(R.string.notifications_sent)
                    } else {
                        showToastMessage(R.string.notification_sent)
                    }

                    // After a successful send, the screen closes and the user returns to the
                    // previous screen.
                    activity?.onBackPressed()
                }
                is ResultOf.Failure -> {
                    hideLoading()

                    // An auth failure is recognised only when the message equals this localised
                    // string; then unAuthenticated runs instead of a failure toast.
                    if (it.message == getString(R.string.your_auth_is_no_valid_please_reauth)) {
                        unAuthenticated()
                    } else if (noticeIsAll) {
                        showToastMessage(R.string.failed_to_send_notifications)
                    } else {
                        showToastMessage(R.string.failed_to_send_notification)
                    }
                }
            }
        })
    }

    /**
     * Слушание события клика по кнопкам.
     */
    private fun initListeners() {
        binding.formEmail.setClearTextWatcher {

        }

        binding.buttonSend.setOnClickListener { sendToEmail() }
    }

    /**
     * Начало показа загрузки.
     */
    private fun showLockLoading() {
        // Only shows the overlay while the fragment is visible and attached, so a result that
        // arrives while the fragment is hidden does not touch the overlay.
        if (isVisible && activity != null) {
            val message = getString(R.string.sending)
            appProgress?.start(view as ViewGroup?, true, message)
        }
    }

    /**
     * Конец показа загрузки.
     */
    private fun hideLoading() {
        if (isVisible && activity != null) {
            // This uses the same visibility guard as showLockLoading, so a result that arrives
            // while the fragment is hidden leaves the overlay as it is.
            appProgress?.stop(view as ViewGroup?)
        }
    }

    /**
     * Отправляет на email.
     */
    private fun sendToEmail() {
        // This is null when the field has no EditText.
        val email = binding.formEmail.editText?.text

        when {
            // TextUtils.isEmpty is true for both null and zero-length text, so null never reaches
            // the toString calls below.
            TextUtils.isEmpty(email) -> {
                binding.formEmail.requestFocusWithError(getString(R.string.required_field))
            }

            // The format check is delegated to Utils.checkEmail; if it fails, the field gets an
            // error and focus, and no request is sent.
            !Utils.checkEmail(email.toString()) -> {
                binding.formEmail.requestFocusWithError(getString(R.string.email_incorrect))
            }

            else -> {
                // This is reached only with non-empty text that passed checkEmail; the progress
                // and result then arrive through sendNoticesResultLV.
                sendNoticeViewModel.sendToEmail(
                    noticeId,
                    noticeType,
                    noticeIsAll,
                    email.toString()
                )
            }
        }
    }
}
