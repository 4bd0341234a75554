/*
 * Shows the user's filtered clinics in a list; on a tap it records the chosen clinic in
 * DoctorCallFlow and opens DoctorCallCheckFragment. The view binding lives from onCreateView to
 * onDestroyView. onViewCreated marks the active flow screen, hides the bottom app bar and builds
 * the list from DoctorCallFlow's personal data. The fragment never calls its presenter.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentDoctorCallSelectLpuBinding
import ru.garsalix.android.domain.accident.HouseCallLoggerImpl
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.model.response.doctor.LpuResponse
import ru.garsalix.android.ui.common.adapter.doctor.DoctorCallLpuAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

public class DoctorCallSelectLpuFragment : BaseFragment(), DoctorCallSelectLpuView {
    @InjectPresenter
    public lateinit var presenter: DoctorCallSelectLpuPresenter

    private var _binding: FragmentDoctorCallSelectLpuBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDoctorCallSelectLpuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // stays; reading binding after this throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records this screen as the active one in the shared flow state.
        DoctorCallFlow.get().setActiveFlowScreen(3)
        if (activity != null) {
            (activity as MainActivity?)!!.hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.select_mpu)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val filteredLpu = DoctorCallFlow.get().personal.filteredLpu

        val lpuAdapter = DoctorCallLpuAdapter(
            filteredLpu,
            object : DoctorCallLpuAdapter.OnLpuClick {
                override fun onItemClick(item: LpuResponse) {
                    if (item != null) {
                        openDoctorCallAdd(item)
                    }
                }
            })

        binding.mpuListRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        binding.mpuListRecyclerView.setAdapter(lpuAdapter)

        // A null list counts as empty: the list is hidden and the empty layout shows
        // R.string.no_linked_lpu_found_v2.
        if (filteredLpu?.isEmpty() ?: true) {
            binding.mpuListRecyclerView.visibility = View.GONE
            binding.viewLoading.emptyUiLayout.visibility = View.VISIBLE
            binding.viewLoading.emptyUiTextView.setText(R.string.no_linked_lpu_found_v2)
        }
    }

    private fun openDoctorCallAdd(selectedLpu: LpuResponse) {
        // Taps are ignored while the fragment is hidden or detached, so no clinic is stored and no
        // navigation runs.
        if (isVisible && activity != null) {
            HouseCallLoggerImpl.get().selectedClinic()

            DoctorCallFlow.get().setSelectedLpu(selectedLpu)
            // Both the clinic and its code are stored; DoctorCallCheckPresenter.checkDoctorVisit
            // reads selectedLpuCode from the same DoctorCallFlow and does nothing when it is
            // empty.
            DoctorCallFlow.get().setSelectedLpuCode(selectedLpu.code)
            val activity = activity as MainActivity?
            activity!!.setFragmentChild(DoctorCallCheckFragment())
        }
    }
}
