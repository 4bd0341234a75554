/*
 * Fragment that shows the doctor-visit check for the selected LPU: area name, LPU name and
 * address, an optional message and a list of schedule slots. On view creation it hides the bottom
 * app bar, sets up the list and listeners and asks DoctorCallCheckPresenter for the check. The
 * presenter answers through the DoctorCallCheckView methods below. Choosing a slot, or pressing
 * the create button without one, writes the choice into DoctorCallFlow and opens
 * DoctorCallAddFragment, whose presenter reads that flow to build the request. Most view callbacks
 * do nothing unless the fragment is visible and attached, because results can arrive after the
 * view is gone.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentDoctorCallCheckBinding
import ru.garsalix.android.domain.accident.HouseCallLoggerImpl
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckItemResponse
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckResponse
import ru.garsalix.android.ui.common.adapter.doctor.DoctorVisitScheduleAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.Utils

class DoctorCallCheckFragment : BaseFragment(), DoctorCallCheckView {

    @InjectPresenter
    lateinit var presenter: DoctorCallCheckPresenter

    /**
     * Holds the views only while they exist. It is set in onCreateView and nulled in
     * onDestroyView, so the fragment does not keep destroyed views.
     */
    private var _binding: FragmentDoctorCallCheckBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDoctorCallCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DoctorCallFlow.get().activeFlowScreen = 4

        // The host activity must be MainActivity, or this cast throws.
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.choose_doctor)

        initRecyclerView()
        initListeners()

        // Passing false marks a normal load. Only the swipe-refresh listener passes true.
        presenter.checkDoctorVisit(false)
    }

    /**
     * Kept so that onStop can dismiss the dialog rather than leave it showing over a stopped
     * screen.
     */
    private var doctorCallErrorAlertDialog: AlertDialog? = null

    override fun onStop() {
        super.onStop()
        doctorCallErrorAlertDialog?.dismiss()
    }

    /**
     * The isVisible and activity check keeps presenter callbacks from touching binding when the
     * fragment is hidden or detached.
     */
    override fun showProgress() {
        if (isVisible && activity != null) {
            binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        if (isVisible && activity != null) {
            // Also stops the swipe-refresh spinner, so one hide call ends both kinds of loading
            // indicator.
            binding.swipeRefreshLayout.isRefreshing = false
            binding.viewLoading.loadingUiLayout.visibility = View.GONE
        }
    }

    override fun onCheckDoctorVisitSuccess(response: DoctorVisitCheckResponse) {
        if (isVisible && activity != null) {
            binding.contentLayout.visibility = View.VISIBLE

            // An empty area name, LPU name or address each falls back to the no_data string. An
            // empty message hides its view.
            val areaName = response.getAreaName()
            val areaNameValue =
                if (TextUtils.isEmpty(areaName)) getString(R.string.no_data) else areaName
            binding.doctorCallAreaNameTextView.text = areaNameValue

            val lpuName = DoctorCallFlow.get().selectedLpu.fullName
            val lpuNameValue = if (TextUtils.isEmpty(lpuName)) getString(R.string.no_data) else lpuName
            binding.lpuNameTextView.text = lpuNameValue

            val lpuAddress = DoctorCallFlow.get().selectedLpu.fullAddress
            val lpuAddressValue =
                if (TextUtils.isEmpty(lpuAddress)) getString(R.string.no_data) else lpuAddress
            binding.addressTextView.text = lpuAddressValue

            val message = response.getMessage()
            if (TextUtils.isEmpty(message)) {
                binding.doctorCallMessageTextView.visibility = View.GONE
            } else {
                binding.doctorCallMessageTextView.visibility = View.VISIBLE
                binding.doctorCallMessageTextView.text = message
            }

            binding.createDoctorVisitButton.visibility = View.VISIBLE

            // adapter is created in initRecyclerView, which runs before checkDoctorVisit in
            // onViewCreated, so it is non-null here.
            adapter!!.update(response.getItems())
        }
    }

    override fun showErrorDialog(message: String) {
        if (isVisible && activity != null) {
            // Closing the dialog runs onCloseErrorAlert, which leaves the screen.
            doctorCallErrorAlertDialog = Dialogs.getDoctorCallErrorDialog(requireActivity(), message, false) {
                onCloseErrorAlert()
            }
            doctorCallErrorAlertDialog!!.show()
        }
    }

    override fun showErrorLayout(message: String) {
        if (isVisible && activity != null) {
            binding.contentLayout.visibility = View.GONE

            binding.viewLoading.errorUiLayout.visibility = View.VISIBLE
            binding.viewLoading.errorUiTextView.text = message
        }
    }

    override fun showErrorLayout(messageId: Int) {
        showErrorLayout(getString(messageId))
    }

    override fun hideSwipeRefresh() {
        if (isVisible && activity != null) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Only hides the error layout. The content layout becomes visible again in
     * onCheckDoctorVisitSuccess.
     */
    override fun hideInfoLayouts() {
        binding.viewLoading.errorUiLayout.visibility = View.GONE
    }

    /**
     * Shows the presenter's message and then backs out of this screen.
     */
    override fun onTokenExpired(message: String) {
        if (isVisible && activity != null) {
            showToastMessage(message)
            requireActivity().onBackPressed()
        }
    }

    private fun onCloseErrorAlert() {
        if (isVisible && activity != null) {
            requireActivity().onBackPressed()
        }
    }

    private var adapter: DoctorVisitScheduleAdapter? = null

    /**
     * Tapping a list item goes to onSelectDoctorVisitTime with the tapped schedule item, which may
     * be null.
     */
    private fun initRecyclerView() {
        adapter = DoctorVisitScheduleAdapter()
        adapter!!.setOnDoctorVisitClick(object : DoctorVisitScheduleAdapter.OnDoctorVisitScheduleClick {
            override fun onItemClick(item: DoctorVisitCheckItemResponse?) {
                onSelectDoctorVisitTime(item)
            }
        })

        binding.doctorListRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.doctorListRecyclerView.adapter = adapter
    }

    private fun initListeners() {
        binding.swipeRefreshLayout
            .setOnRefreshListener { presenter.checkDoctorVisit(true) }
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener { presenter.checkDoctorVisit(false) }

        // The create button proceeds without a schedule slot, so the add request falls back to the
        // date-call check.
        binding.createDoctorVisitButton.setOnClickListener {
            onNoSelectDoctorVisitTime()
        }
    }


    private fun onNoSelectDoctorVisitTime() {
        DoctorCallFlow.get().isSelectedScheduleDoctorVisitTime = false
        openCallDoctorAdd()
    }

    private fun onSelectDoctorVisitTime(itemResponse: DoctorVisitCheckItemResponse?) {
        // The flag is reset first, so a null item or an unparseable date ends up as no slot
        // chosen. An older selectedDoctorVisitSchedule may remain, but DoctorCallAddPresenter
        // reads it only while this flag is true.
        DoctorCallFlow.get().isSelectedScheduleDoctorVisitTime = false

        // Only a schedule item with a parseable arrival date counts as a chosen visit time
        if (itemResponse != null) {
            val calendar = Utils.convertISO8601DateToDate(itemResponse.dateArrival)
            if (calendar != null) {
                DoctorCallFlow.get().isSelectedScheduleDoctorVisitTime = true
                DoctorCallFlow.get().selectedDoctorVisitSchedule = itemResponse
            }
        }

        openCallDoctorAdd()
    }

    private fun openCallDoctorAdd() {
        if (isVisible && activity != null) {

            // Marks the start of a house-call request. DoctorCallAddPresenter later logs its
            // success or error on the same logger.
            HouseCallLoggerImpl.get().startRequest()

            val activity = requireActivity() as MainActivity
            activity.setFragmentChild(DoctorCallAddFragment())
        }
    }

}
