/*
 * Lets the user choose which event sort types a filter keeps, and saves that choice. When the view
 * is created it reads the stored Filter from the presenter, gives the filter's selected sort types
 * to the adapter, and asks the presenter to load the available types. The presenter then calls
 * showProgress, hideProgress, showSortTypeList and showDialogMessage, which switch
 * UiStateController between the loading, content and error layouts. Each pick copies the adapter's
 * selection into the filter held in memory. Only the toolbar's done item saves it, sets the
 * events-update flag in AppState and navigates back.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEventTypeFilterBinding
import ru.garsalix.android.domain.cache.state.AppState
import ru.garsalix.android.domain.model.realm.Filter
import ru.garsalix.android.domain.model.realm.SortType
import ru.garsalix.android.ui.common.adapter.event.EventTypeFilterAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.UiStateController

class EventTypeFilterFragment : BaseFragment(), EventTypeFilterView {

    @InjectPresenter
    lateinit var presenter: EventTypeFilterPresenter

    private var _binding: FragmentEventTypeFilterBinding? = null
    /**
     * Holds a value only between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private var uiStateController: UiStateController? = null
    private var adapter: EventTypeFilterAdapter? = null

    private var filter: Filter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventTypeFilterBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here and does not keep the
        // destroyed views alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initAdapter()
        // Runs after initAdapter so the adapter exists when showSortTypeList arrives.
        presenter.loadSortTypeList()
    }

    //region EventTypeFilterView implementation
    override fun showSortTypeList(sortTypeList: List<SortType>) {
        // Replaces the whole list, and notifyDataSetChanged then redraws every row.
        adapter!!.setSortTypes(sortTypeList)
        adapter!!.notifyDataSetChanged()
    }

    override fun showProgress() {
        uiStateController!!.setUiStateLoading()
    }

    override fun hideProgress() {
        uiStateController!!.setUiStateContent()
    }

    override fun showDialogMessage(message: String) {
        uiStateController!!.setUiStateError(message)
    }
    //endregion

    private fun initToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(toolbar.resources.getString(R.string.filter_events_type))
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        toolbar.inflateMenu(R.menu.menu_event_type_filter)
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.done) {
                // Saves the in-memory filter, which holds every pick made since initAdapter.
                presenter.saveFilter(filter)
                AppState.get().isNeedUpdateEvents = true
                // Called twice, so after saving the activity takes two back steps.
                requireActivity().onBackPressed()
                requireActivity().onBackPressed()
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
    }

    private fun initViews() {
        val view: View = binding.root
        initToolbar(view)
        initListeners()

        // The recycler view is the content layout; none of this fragment's methods switch to the
        // empty layout.
        uiStateController = UiStateController.Builder()
            .withErrorUi(view.findViewById(R.id.errorUiLayout))
            .withLoadingUi(view.findViewById(R.id.loadingUiLayout))
            .withEmptyUi(view.findViewById(R.id.emptyUiLayout))
            .withContentUi(binding.typeEventRecyclerView)
            .build()
    }

    private fun initAdapter() {
        filter = presenter.getFilter()

        adapter = EventTypeFilterAdapter()
        // The adapter starts from the stored selection, so previously chosen types show as
        // selected.
        adapter!!.selectedSortTypeList = filter!!.sortTypes
        binding.typeEventRecyclerView.adapter = adapter

        adapter!!.setOnPickSubjectListener(object : EventTypeFilterAdapter.PickSubjectListener {
            override fun onSortTypePick(sortType: SortType, pos: Int) {
                // Copies the adapter's whole current selection on every pick and ignores pos;
                // nothing is persisted until done is pressed.
                filter!!.setSortTypes(adapter!!.selectedSortTypeList)
            }
        })
    }

    private fun initListeners() {
        // Retry repeats the full load, showing the loading layout again.
        binding.root.findViewById<Button>(R.id.errorUiTryAgainButton).setOnClickListener {
            presenter.loadSortTypeList()
        }
    }
}
