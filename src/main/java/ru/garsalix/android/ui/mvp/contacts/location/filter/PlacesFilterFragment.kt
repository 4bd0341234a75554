/*
 * Shows a screen for choosing which place types to filter by, plus a separate events toggle. The
 * presenter loads the place types from the network and sends them back through the view callbacks
 * into the adapter. A UiStateController switches between the loading, error, empty and content
 * layouts. The saved filter preselects types in the adapter, and the Done menu item saves the
 * adapter's current selection through the presenter and leaves the screen. The events toggle is
 * written to Prefs on each tap, so it takes effect even if Done is never pressed.
 */
package ru.garsalix.android.ui.mvp.contacts.location.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import moxy.presenter.InjectPresenter

import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentFilterPlacesBinding
import ru.garsalix.android.domain.model.realm.PlaceType
import ru.garsalix.android.domain.model.realm.PlacesFilter
import ru.garsalix.android.ui.common.adapter.place.PlacesFilterAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.UiStateController

class PlacesFilterFragment : BaseFragment(), PlacesFilterView {

    @InjectPresenter
    lateinit var presenter: PlacesFilterPresenter

    private var _binding: FragmentFilterPlacesBinding? = null
    /**
     * Throws IllegalStateException if used outside the span between onCreateView and
     * onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    private var adapter: PlacesFilterAdapter? = null
    private var uiStateController: UiStateController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here rather than in onViewCreated, so the same instance and its selection are
        // kept when the view is recreated.
        adapter = PlacesFilterAdapter()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFilterPlacesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()

        // Views and listeners are set up first, then the state controller is built, and only then
        // is the load started. This order lets showProgress reach a controller that already
        // exists.
        initToolbar(binding.root)
        initViews()
        initListeners()

        uiStateController = UiStateController.Builder()
                .withErrorUi(view.findViewById(R.id.errorUiLayout))
                .withLoadingUi(view.findViewById(R.id.loadingUiLayout))
                .withEmptyUi(view.findViewById(R.id.emptyUiLayout))
                .withContentUi(binding.placesRecyclerView)
                .build()

        // Runs on every view creation, so returning to this screen reloads the list.
        presenter.loadPlaceTypes()
    }

    override fun showPlaceTypes(placeTypes: List<PlaceType>) {
        adapter?.setPlaceTypes(placeTypes)
    }

    override fun showEmpty() {
        uiStateController?.setUiStateEmpty()
    }

    override fun showProgress() {
        uiStateController?.setUiStateLoading()
    }

    /**
     * Switches to the content layout. The presenter calls this before showEmpty, so for an empty
     * list the empty state is what finally shows.
     */
    override fun hideProgress() {
        uiStateController?.setUiStateContent()
    }

    /**
     * The message goes into the error layout, not a dialog.
     */
    override fun showDialogMessage(message: String) {
        uiStateController?.setUiStateError(message)
    }

    private fun initToolbar(view: View) {
        initToolbarWithName(view, R.string.nearest_institutions)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_places_filter)
        // Only Done is handled. Returning false for other items leaves them to other handlers.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.done -> {
                    savePlaceTypes()
                    true
                }

                else -> false
            }
        }
    }

    private fun initViews() {
        // Restores the indicator from the stored preference, so it matches the value the toggle
        // last saved.
        if (Prefs.isContactsEventsPicked) {
            binding.eventsPickedImageView.visibility = View.VISIBLE
        } else {
            binding.eventsPickedImageView.visibility = View.GONE
        }

        val placeTypeFilter = presenter.placeTypeFilter
        // The selection is replaced only when a saved filter has entries. With no saved types, the
        // adapter keeps whatever selection it already had.
        if (!placeTypeFilter.isEmpty()) checkNotNull(adapter).selectedPlaceTypes = placeTypeFilter as MutableList<PlaceType>

        binding.placesRecyclerView.adapter = adapter
    }

    private fun initListeners() {
        binding.eventsLayout.setOnClickListener {
            if (Prefs.isContactsEventsPicked) {
                Prefs.isContactsEventsPicked = false
                binding.eventsPickedImageView.visibility = View.GONE
            } else {
                Prefs.isContactsEventsPicked = true
                binding.eventsPickedImageView.visibility = View.VISIBLE
            }
        }

        // The retry button sits inside the error layout, so it can only be pressed after a failed
        // load.
        binding.root.findViewById<Button>(R.id.errorUiTryAgainButton).setOnClickListener {
            presenter.loadPlaceTypes()
        }
    }

    private fun savePlaceTypes() {
        // Only placeTypes is filled in on the new filter before it is handed to the presenter.
        // Navigating back happens right after the save call.
        val filter = PlacesFilter()
        filter.placeTypes = checkNotNull(adapter).selectedPlaceTypes
        presenter.savePlaceTypeFilter(filter)
        requireActivity().onBackPressed()
    }
}
