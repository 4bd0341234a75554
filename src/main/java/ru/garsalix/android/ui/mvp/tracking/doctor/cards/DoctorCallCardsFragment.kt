/*
 * Shows the user's history of doctor house calls as a list and lets the user cancel a call or
 * start a new one. Loading is handed to the presenter through getDoctorsVisits, and the presenter
 * answers through the view callbacks that toggle progress, list, empty and error layouts. The view
 * binding only exists between onCreateView and onDestroyView, so callbacks that may arrive late
 * check isVisible first. Tapping a cancellable item opens a confirmation dialog whose Yes button
 * calls presenter.cancelCall. The toolbar's add item opens clinic selection.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentDoctorCallCardsBinding
import ru.garsalix.android.domain.accident.HouseCallLoggerImpl
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitItemResponse
import ru.garsalix.android.ui.common.adapter.doctor.DoctorVisitAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuFragment

class DoctorCallCardsFragment : BaseFragment(), DoctorCallCardsView {

    /**
     * Nulled in onDestroyView so the fragment does not keep the destroyed view tree; the binding
     * getter throws with !! if used outside that lifetime.
     */
    private var _binding: FragmentDoctorCallCardsBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in initRecyclerView; initListeners and showDoctorsVisits dereference it with !!, so
     * it must be set before either runs.
     */
    private var adapter: DoctorVisitAdapter? = null

    /**
     * Only the most recently shown dialog is held, so onStop can dismiss it.
     */
    private var cancelCallAlertDialog: AlertDialog? = null

    /**
     * Assigned by the PresenterBinder in DoctorCallCardsFragment$$PresentersBinder, which creates
     * a new DoctorCallCardsPresenter.
     */
    @InjectPresenter
    lateinit var presenter: DoctorCallCardsPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentDoctorCallCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records this screen in the shared DoctorCallFlow singleton before any loading starts.
        DoctorCallFlow.get().activeFlowScreen = 2
        (activity as MainActivity?)?.hideBottomAppBar()

        initDoctorCallToolbar(view)
        // Must run before initListeners, which attaches callbacks to the adapter created here.
        initRecyclerView()
        initListeners()
        // The first load uses the non-refresh path, the same one as the retry button.
        getDoctorsVisits(false)
    }

    override fun onStop() {
        super.onStop()

        // Dismisses the dialog so it does not outlive the visible fragment.
        if (cancelCallAlertDialog != null) {
            cancelCallAlertDialog!!.dismiss()
        }
    }

    override fun showProgress() {
        // Presenter callbacks can arrive after the view is hidden or destroyed, when binding would
        // throw.
        if (isVisible && activity != null) {
            binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        if (isVisible && activity != null) {
            // Also stops the pull-to-refresh spinner, so both loading indicators end together.
            binding.swipeRefreshLayout.isRefreshing = false
            binding.viewLoading.loadingUiLayout.visibility = View.GONE
        }
    }

    override fun showDoctorsVisits(visitsList: List<DoctorVisitItemResponse>) {
        if (isVisible && activity != null) {
            adapter!!.update(visitsList)
        }
    }

    override fun hideSwipeRefresh() {
        if (isVisible && activity != null) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun showEmptyLayout() {
        // Hides the error layout so that only one of the empty and error layouts is visible.
        binding.viewLoading.errorUiLayout.visibility = View.GONE
        binding.viewLoading.emptyUiLayout.visibility = View.VISIBLE
        binding.viewLoading.emptyUiTextView.setText(R.string.you_have_not_called_a_doctor)
    }

    override fun hideInfoLayouts() {
        binding.viewLoading.errorUiLayout.visibility = View.GONE
        binding.viewLoading.emptyUiLayout.visibility = View.GONE
    }

    /**
     * Shows the message and leaves the screen with back navigation instead of showing an error
     * layout.
     */
    override fun onTokenExpired(message: String) {
        if (isVisible && activity != null) {
            showToastMessage(message)
            requireActivity().onBackPressed()
        }
    }

    override fun showErrorLayout(message: String) {
        binding.viewLoading.emptyUiLayout.visibility = View.GONE
        binding.viewLoading.errorUiLayout.visibility = View.VISIBLE
        binding.viewLoading.errorUiTextView.text = message
    }

    /**
     * Resolves the string resource and then reuses the text overload.
     */
    override fun showErrorLayout(messageId: Int) = showErrorLayout(getString(messageId))

    /**
     * Инициализация тулбара для вызова врача
     * @param rootView - root-view фрагмента.
     */
    private fun initDoctorCallToolbar(rootView: View) {
        if (activity != null) {
            (activity as MainActivity?)!!.hideBottomAppBar()
            val arrowBackDrawable =
                ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)
            val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
            toolbar.setTitleTextColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            toolbar.navigationIcon = arrowBackDrawable
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            toolbar.setTitle(R.string.call_history)
            toolbar.inflateMenu(R.menu.menu_doctor_call_add)
            toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
                if (menuItem.itemId == R.id.add) {
                    selectLpu()
                    return@setOnMenuItemClickListener true
                }
                false
            }
        }
    }

    private fun initRecyclerView() {
        adapter = DoctorVisitAdapter()
        binding.doctorCallCardsRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.doctorCallCardsRecyclerView.adapter = adapter
    }

    private fun initListeners() {
        // Both callbacks lead to the same confirmation dialog. The item tap is filtered by status,
        // while the explicit cancel button is not.
        adapter!!.onDoctorVisitClick = object : DoctorVisitAdapter.OnDoctorVisitClick {
            override fun onItemClick(item: DoctorVisitItemResponse) {
                // Only calls in status 0 or 1 can be cancelled
                if (item!!.status == 0 ||
                    item.status == 1
                ) {
                    val id = item.id
                    showCancelCallDialog(id)
                }
            }

            override fun onCancelCallClick(item: DoctorVisitItemResponse) {
                val id = item!!.id
                showCancelCallDialog(id)
            }
        }

        // Pull-to-refresh forwards true and the retry button forwards false; the flag is passed to
        // the presenter unchanged.
        binding.swipeRefreshLayout.setOnRefreshListener { getDoctorsVisits(true) }

        binding.viewLoading.errorUiTryAgainButton.setOnClickListener { getDoctorsVisits(false) }
    }

    private fun getDoctorsVisits(isRefresh: Boolean) {
        presenter!!.getDoctorsVisits(isRefresh)
    }

    /**
     * Показ диалогового окна с вопросом об отмене вызова врачу.
     * @param id - id вызова врача.
     */
    private fun showCancelCallDialog(id: String) {
        if (isVisible && activity != null) {
            // The dialog is not cancelable, so only Yes or No closes it. No does nothing, and Yes
            // asks the presenter to cancel the call with this id.
            cancelCallAlertDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.cancel_call_dialog_title)
                .setMessage(R.string.cancel_call_doctor_question)
                .setNegativeButton(R.string.no) { dialog, which -> }
                .setPositiveButton(R.string.yes) { dialog, which -> presenter!!.cancelCall(id) }
                .setCancelable(false)
                .show()
        }
    }

    private fun selectLpu() {
        if (isVisible && activity != null) {
            // Logs the start of clinic choice before MainActivity swaps in
            // DoctorCallSelectLpuFragment.
            HouseCallLoggerImpl.get().startChoiceOfClinic()
            (activity as MainActivity?)!!.setFragmentChild(DoctorCallSelectLpuFragment())
        }
    }
}
