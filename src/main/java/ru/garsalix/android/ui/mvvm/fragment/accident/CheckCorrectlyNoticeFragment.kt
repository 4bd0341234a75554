/*
 * Shows the step of the simplified accident flow that asks whether the accident notice was drawn
 * up correctly. Yes moves the shared accident view model to its next stage, while No records a
 * negative result and jumps straight to the final result stage. Both view models are
 * activity-scoped, so stage and operator session state are shared with the activity's other
 * fragments. The operator panel component is initialized, fed the operator view model's panel
 * events and bound to the view lifecycle before its status observer is registered.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentCheckCorrectlyNoticeBinding
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.extention.viewBinding

class CheckCorrectlyNoticeFragment : BaseKtxFragment(R.layout.fragment_check_correctly_notice) {

    private val binding by viewBinding(FragmentCheckCorrectlyNoticeBinding::bind)

    private var operatorPanelComponent = OperatorPanelComponent()

    /**
     * The factory is only used when the activity holds no OperatorOnlineViewModel yet; otherwise
     * the existing instance is returned.
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.getInstance())
    private val operatorOnlineViewModel: OperatorOnlineViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Activity scope lets the stage change made here drive the host activity and the fragments
     * shown next.
     */
    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initOperatorPanelComponent()
        initListeners()
        initObservers()
    }

    private fun initViews() {
        with(binding.root) {
            initToolbarWithName(this, R.string.correctness_of_notice)
        }

        with(binding.viewCheckSignNotice) {
            textTitle.text = resources.getString(R.string.is_accident_notification_drawn_up_correctly)
            buttonYes.text = resources.getString(R.string.yes)
            buttonNo.text = resources.getString(R.string.no)
        }
    }

    private fun initOperatorPanelComponent() {
        val operatorPanelCardView = binding.operatorPanelCardView
        val operatorPanelView = binding.operatorPanelView

        operatorPanelComponent.init(operatorPanelCardView, operatorPanelView)
        operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)

        // Observes the view lifecycle, so the component is released together with the views.
        viewLifecycleOwner.lifecycle.addObserver(operatorPanelComponent)
    }

    private fun initListeners() {
        with(binding.viewCheckSignNotice) {
            buttonYes.setOnClickListener {
                simplifiedAccidentViewModel.nextStage()
            }

            buttonNo.setOnClickListener {
                with(simplifiedAccidentViewModel){
                    // Set before the stage change so anything reacting to FINAL_RESULT already
                    // reads false.
                    resultCreateAccident = false
                    setStage(AccidentStage.FINAL_RESULT)
                }
            }
        }
    }

    private fun initObservers() {
        operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) {
            // Each emitted session status redraws the panel, and observing with viewLifecycleOwner
            // stops updates once the views are destroyed.
            operatorPanelComponent.render(it)
        }
    }
}
