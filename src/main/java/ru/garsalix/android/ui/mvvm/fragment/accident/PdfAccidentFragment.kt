/*
 * Shows the rendered PDF of the current accident notice and lets the user confirm it is drawn up
 * correctly, which moves the shared accident flow to the confirm-codes stage. Loading starts in
 * onCreate through a fragment-scoped view model, and onViewCreated then wires the toolbar,
 * operator panel, observers and the retry button. The PDF LiveData drives the progress indicator,
 * the error view or the PDF view. The agree menu item opens a dialog whose positive button calls
 * agreeAccident, and the result observer saves accident data before changing stage. The operator
 * session status comes from an activity-scoped view model and is rendered into the operator panel.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.euro_protocol.state.OperatorSessionStatus
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentPdfAccidentBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.PdfViewViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.extention.viewBinding

/**
 * Для отображения отрисованного PDF
 */
class PdfAccidentFragment : BaseKtxFragment(R.layout.fragment_pdf_accident) {

    private val binding by viewBinding(FragmentPdfAccidentBinding::bind)

    /**
     * Null until onViewCreated, or if no activity is attached; every use goes through a safe call,
     * so progress is then skipped.
     */
    private var appProgress: AppProgress? = null

    /**
     * Kept so that onStop and the dialog's own negative button can dismiss it.
     */
    private var agreeMembersAlertDialog: AlertDialog? = null

    private var operatorPanelComponent: OperatorPanelComponent = OperatorPanelComponent()

    /**
     * Built when the fragment is constructed. activityViewModels uses it only if the activity does
     * not already hold an OperatorOnlineViewModel.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(
        WebRTCAccidentFacadeImpl.getInstance()
    )

    /**
     * Операторская модель ViewModel
     */
    private val operatorOnlineViewModel: OperatorOnlineViewModel by activityViewModels { viewModelFactory }

    /**
     * [SimplifiedAccidentViewModel] Простая аварийная модель ViewModel
     */
    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()

    /**
     * [PdfViewViewModel] Pdf View Model
     */
    private val pdfViewViewModel: PdfViewViewModel by viewModels()

    /**
     * The stream most recently handed to the PDF view.
     */
    private var consumedPdfStream: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate rather than onViewCreated, so it is not repeated when only
        // the view is recreated, unless the delivered stream was already read.
        pdfViewViewModel.loadPdfByAccidentId(AccidentProvider.getInstance().accidentId)
        // Copied to a local value so the type check can smart-cast it.
        val activity = activity
        if (activity is MainActivity) {
            activity.hideBottomAppBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated on each view creation, so it always belongs to the current view.
        appProgress = this@PdfAccidentFragment.activity?.let { AppProgress(it) }
        initToolbar()
        initOperatorPanelComponent()
        initObservers()
        initListeners()
    }

    override fun onStop() {
        super.onStop()
        // Any open agree dialog is closed when the fragment stops; the user must tap agree again
        // after returning.
        agreeMembersAlertDialog?.dismiss()
    }

    //region INITS
    /**
     * [Toolbar] Панель инструментов инициализации
     */
    private fun initToolbar() {
        initToolbarWithName(binding.root, R.string.correctness_of_notice)
        binding.toolbar.inflateMenu(R.menu.menu_pdf)
        binding.toolbar.setNavigationOnClickListener {
            // Navigation steps the shared accident flow back one stage instead of popping this
            // fragment directly.
            simplifiedAccidentViewModel.backStage()
        }
        binding.toolbar.menu.findItem(R.id.agree).setOnMenuItemClickListener {
            showDialogAgreeMembers()
            // Returning true marks the menu click as handled.
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * [operatorPanelComponent] Панель оператора инициализации Component
     */
    private fun initOperatorPanelComponent() {
        operatorPanelComponent.init(binding.operatorPanelCardView, binding.operatorPanelView)
        operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
        lifecycle.addObserver(operatorPanelComponent)
    }

    /**
     * Наблюдатели за инициализацией
     */
    private fun initObservers() {

        // Observed with the view lifecycle, so each recreated view receives the current status
        // again.
        operatorOnlineViewModel.operatorSessionStatusData.observe(
            viewLifecycleOwner,
        ) { status: OperatorSessionStatus<Any> ->
            operatorPanelComponent.render(status)
        }

        pdfViewViewModel.pdfInputStreamLV.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultOf.InProgress -> {
                    showProgress()
                }
                is ResultOf.Success -> {
                    hideProgress()
                    // Identity check for a stream that was already read. Example: stream A
                    // arrives, is stored and rendered. Later the view is recreated and the
                    // LiveData delivers A again. Because A === consumedPdfStream, a fresh load is
                    // requested instead of rendering A. The next Success then carries a new stream
                    // B, which is stored and rendered.
                    if (result.data === consumedPdfStream) {
                        pdfViewViewModel.loadPdfByAccidentId(AccidentProvider.getInstance().accidentId)
                    } else {
                        consumedPdfStream = result.data
                        binding.pdfView.fromStream(result.data)
                            .enableAntialiasing(true)
                            .enableDoubletap(true)
                            .load()
                    }
                }
                is ResultOf.Failure -> {
                    hideProgress()
                    // An expired login is recognised only by matching the message text against
                    // this localized string. Any other message goes to the error layout.
                    if (result.message == getString(R.string.your_auth_is_no_valid_please_reauth)) {
                        unAuthenticated()
                    } else {
                        // A null message becomes an empty string, which leaves the error view's
                        // current text unchanged.
                        showErrorLayout(result.message ?: "")
                    }
                }
                is ResultOf.FromCacheOnFailure -> {
                }
            }
        }

        // On success, accident data is written to preferences before the stage switches to
        // FINAL_CONFIRM_CODES.
        simplifiedAccidentViewModel.agreeAccidentLV
            .observe(
                viewLifecycleOwner,
                SingleObserver(
                    onSuccess = {
                        hideProgress()
                        addAccidentDataToPrefs()
                        simplifiedAccidentViewModel.setStage(AccidentStage.FINAL_CONFIRM_CODES)
                    },
                    onFailure = {
                        hideProgress()
                        showToastMessage(it.message ?: resources.getString(R.string.common_please_try_later))
                    },
                    onLoading = { showProgress() }
                )
            )
    }

    /**
     * Инициализаторы слушателей
     */
    private fun initListeners() {
        binding.buttonErrorAgain.setOnClickListener {
            // Retry repeats the same load. Its InProgress result goes through showProgress, which
            // hides the error view again.
            pdfViewViewModel.loadPdfByAccidentId(AccidentProvider.getInstance().accidentId)
        }
    }

    /**
     * Показать диалог согласие участников
     */
    private fun showDialogAgreeMembers() {
        // The dialog is built only while the fragment is visible and attached, since
        // requireActivity would throw otherwise.
        if (isVisible && activity != null) {
            agreeMembersAlertDialog = AlertDialog.Builder(requireActivity())
                .setMessage(R.string.is_accident_notification_drawn_up_correctly)
                .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int ->
                    simplifiedAccidentViewModel.agreeAccident()
                }
                .setNegativeButton(R.string.no) { _: DialogInterface?, _: Int ->
                    agreeMembersAlertDialog!!.dismiss()
                }
                .setCancelable(true)
                .show()
        }
    }

    /**
     * Статусы
     */
    private fun showProgress() {
        // Starting progress also hides the error view, so a retry clears a previous error.
        appProgress?.start(view as ViewGroup?, true)
        binding.viewError.visibility = View.GONE
    }

    private fun hideProgress() {
        appProgress?.stop(view as ViewGroup?)
    }

    private fun showErrorLayout(message: String) {
        binding.viewError.visibility = View.VISIBLE
        // An empty message keeps whatever text the error view already shows.
        if (!TextUtils.isEmpty(message)) {
            binding.textError.text = message
        }
    }

    /**
     * Сохранить аварийные данные в [Pref] предпочтениях
     */
    private fun addAccidentDataToPrefs() {
        AccidentProvider.getInstance().addAccidentDataToPrefs()
    }
    //endregion
}
