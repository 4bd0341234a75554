/*
 * Shows the confirmation screen after an emergency video call request is registered. It displays
 * the inquiry id and offers to open help or cancel the request. The call state arrives as a
 * Parcelable argument from getInstance and is moved into a field in onCreate. The arguments are
 * then cleared, and the state is written to the saved instance state so it survives recreation.
 * Cancelling logs the event and asks the view model to cancel by the numeric inquiry id, and the
 * observer of emergenceCallCancelData then runs the progress overlay, the toasts and the
 * navigation home.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.emergency.EmergencyCallStateData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.databinding.FragmentVideoCallRegisteredBinding
import ru.garsalix.android.domain.accident.VideoCallLoggerImpl
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallRegisteredViewModel
import ru.garsalix.android.utils.extention.viewBinding

/**
 * Экран успешной регистрации вызова.
 *
 */
class VideoCallRegisteredFragment : BaseKtxFragment(R.layout.fragment_video_call_registered) {

    private val binding: FragmentVideoCallRegisteredBinding by viewBinding(
        FragmentVideoCallRegisteredBinding::bind
    )

    /**
     * Created in onViewCreated only while an activity is attached, so until then showProgress and
     * hideProgress do nothing through the safe call.
     */
    private var appProgress: AppProgress? = null

    private var emergencyCallStateData: EmergencyCallStateData? = null

    private val viewModel: VideoCallRegisteredViewModel by viewModels()

    companion object {
        fun getInstance(data: EmergencyCallStateData): VideoCallRegisteredFragment {
            val fragment = VideoCallRegisteredFragment()
            val bundle = Bundle().apply {
                // The same key is read in initArgs, read again by the fallback in onCreate and
                // written in onSaveInstanceState, so all three must stay identical.
                putParcelable("ru.mosreg.mo112.EMERGENCY_CALL_RESULT_KEY", data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        // After initArgs clears the arguments, a recreated fragment finds no data there, so the
        // value is taken from the state saved by onSaveInstanceState.
        if (emergencyCallStateData == null) {
            emergencyCallStateData = savedInstanceState?.getParcelable("ru.mosreg.mo112.EMERGENCY_CALL_RESULT_KEY")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("ru.mosreg.mo112.EMERGENCY_CALL_RESULT_KEY", emergencyCallStateData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarWithName(view, R.string.video_call_112)
        // The cast requires the host to be MainActivity, and any other host throws
        // ClassCastException here.
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
            appProgress = AppProgress(it)
        }
        // The observers are registered before the listeners, so a cancel click can never start a
        // request whose result goes unobserved.
        initViews()
        initObservers()
        initListeners()
    }

    /**
     * Инициализация переданных аргументов.
     *
     */
    private fun initArgs() {
        if (arguments == null) return

        emergencyCallStateData = arguments?.getParcelable("ru.mosreg.mo112.EMERGENCY_CALL_RESULT_KEY")

        arguments?.clear()
    }

    /**
     * Заполнение данными экрана.
     *
     */
    private fun initViews() {
        binding.inquiryCodeTextView.text = emergencyCallStateData?.inquiryId
    }

    /**
     * Инициализация наблюдателей.
     *
     */
    private fun initObservers() {
        // Success hides the progress, shows a toast and returns home, and InProgress shows the
        // overlay. A failure with UnAuthenticatedException goes to unAuthenticated(), and any
        // other failure shows the result message or a generic fallback. Other result types are
        // ignored.
        viewModel.emergenceCallCancelData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultOf.Success -> {
                    hideProgress()
                    showToastMessage(R.string.your_request_canceled)
                    backToMain()
                }
                is ResultOf.InProgress -> {
                    showProgress()
                }
                is ResultOf.Failure -> {
                    hideProgress()
                    when (result.throwable) {
                        is UnAuthenticatedException -> unAuthenticated()
                        else -> {
                            val message = result.message ?: getString(R.string.whoops_try_later)
                            showToastMessage(message)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Назначение обработчиков событий вью компонент.
     *
     */
    private fun initListeners() {
        binding.findHelpButton.setOnClickListener { findHelp() }
        binding.cancelInquiryButton.setOnClickListener { cancelInquiry() }
    }

    /**
     * Переход на раздел "Помощь" в приложении.
     *
     */
    private fun findHelp() {
        // Like the other guarded helpers, this ignores the call when the fragment is hidden or
        // detached, for example when a late result arrives after leaving the screen.
        if (!isVisible || activity == null) return
        (activity as MainActivity?)?.navigateTo(R.id.navInfoButton)
    }

    /**
     * Отмена запроса вызова.
     *
     */
    private fun cancelInquiry() {
        if (!isVisible || activity == null) return

        VideoCallLoggerImpl.get().cancelAppeal()
        try {
            // A null state, a null id or a non-numeric id throws here, and the catch shows a retry
            // toast instead of sending a request. For example, "123" becomes 123L, while "abc"
            // ends in the toast.
            viewModel.cancelEmergencyCall(emergencyCallStateData!!.inquiryId!!.toLong())
        } catch (e: Exception) {
            showToastMessage(R.string.common_please_try_later)
        }
    }

    /**
     * Возврат на главный экран приложения.
     *
     */
    private fun backToMain() {
        if (!isVisible || activity == null) return
        (activity as MainActivity?)?.navigateTo(R.id.navHomeButton)
    }

    /**
     * Отображение прогресса.
     *
     */
    private fun showProgress() {
        if (!isVisible || activity == null) return

        val message = getString(R.string.cancelling)
        // The overlay is attached to the fragment's root view, which must therefore be a
        // ViewGroup.
        appProgress?.start(view as ViewGroup, true, message)
    }

    /**
     * Скрытие прогресса.
     *
     */
    private fun hideProgress() {
        if (!isVisible || activity == null) return
        appProgress?.stop(view as ViewGroup)
    }

}
