/*
 * Lists place types and opens a map of places. onViewCreated shows the bottom app bar, logs an
 * analytics event, sets up the toolbar and click listeners, then builds the adapter and a
 * UiStateController. It asks the presenter to load place types last. The presenter reports back
 * through the PlacesView callbacks, and each callback switches the controller's state and the
 * show-on-map button's visibility. Tapping a type, or the show-on-map button with
 * "type_place_all", opens PlacesTypeMapFragment with that value under "type_places".
 */
package ru.garsalix.android.ui.mvp.references.places

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentPlacesBinding
import ru.garsalix.android.domain.model.realm.PlaceType
import ru.garsalix.android.ui.common.adapter.place.PlaceTypeAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.places.type.PlacesTypeMapFragment
import ru.garsalix.android.utils.UiStateController
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class PlacesFragment : BaseFragment(), PlacesView {

    @InjectPresenter
    lateinit var presenter: PlacesPresenter

    private var _binding: FragmentPlacesBinding? = null
    private val binding get() = _binding!!

    /**
     * Null until onViewCreated; showPlaceTypes uses ?. so a list arriving before then is dropped.
     */
    private var adapter: PlaceTypeAdapter? = null

    /**
     * Switches between the error, loading, empty and content layouts. It is null until
     * onViewCreated builds it, so the callbacks call it with ?. and make no state change before
     * then.
     */
    private var uiStateController: UiStateController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlacesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.showBottomAppBar()

        AppAnalyticsHelper.get().logEvent(
            "Просмотр списка учреждений",
            "Список_учреждений",
            null,
            null
        )
        initToolbarWithName(binding.root, R.string.nearest_institutions)
        // The retry button is found inside binding.root, so the error layout must be part of this
        // fragment's view.
        setListeners()

        adapter = PlaceTypeAdapter().also {
            it.setOnPlaceTypeListener(object : PlaceTypeAdapter.OnPlaceTypeListener {
                override fun onPlaceTypeClick(placeType: PlaceType?) {
                    // A null place type is ignored, and so is a tap that leads to no navigation.
                    placeType?.let {
                        showPlacesOnMap(it.name)
                    }
                }
            })
        }

        binding.placesRecyclerView.also {
            it.adapter = adapter
        }

        // The content state shows the recycler view, and the other three states use layouts looked
        // up in the fragment's own view.
        uiStateController =
            UiStateController.Builder().withErrorUi(view.findViewById(R.id.errorUiLayout))
                .withLoadingUi(view.findViewById(R.id.loadingUiLayout))
                .withEmptyUi(view.findViewById(R.id.emptyUiLayout))
                .withContentUi(binding.placesRecyclerView).build()

        // Loading starts only after the adapter and state controller exist, so the view callbacks
        // have something to update.
        presenter.loadPlaceTypes()
    }

    override fun showPlaceTypes(placeTypes: List<PlaceType>) {
        adapter?.setPlaceTypes(placeTypes)
        // The map button appears only once a list arrives. Switching to the content layout is left
        // to hideProgress.
        binding.showOnMapButton.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        // The button is hidden in the empty, loading and error states, and hideProgress does not
        // show it again.
        binding.showOnMapButton.visibility = View.INVISIBLE
        uiStateController?.setUiStateEmpty()
    }

    override fun showProgress() {
        binding.showOnMapButton.visibility = View.INVISIBLE
        uiStateController?.setUiStateLoading()
    }

    override fun hideProgress() {
        uiStateController?.setUiStateContent()
    }

    override fun showDialogMessage(message: String) {
        binding.showOnMapButton.visibility = View.INVISIBLE
        uiStateController?.setUiStateError(message)
    }

    private fun setListeners() {
        binding.root.findViewById<Button>(R.id.errorUiTryAgainButton).setOnClickListener {
            // Retry reruns the same load, which starts again from the loading state.
            presenter.loadPlaceTypes()
        }

        binding.showOnMapButton.setOnClickListener {
            showPlacesOnMap("type_place_all")
        }
    }

    private fun showPlacesOnMap(placeType: String) {
        // An empty type name opens nothing; for example, a PlaceType named "" is ignored.
        if (!TextUtils.isEmpty(placeType)) {
            (activity as MainActivity?)?.setFragmentChild(
                PlacesTypeMapFragment().also {
                    it.arguments = Bundle().also {
                        // The map screen receives the place type, or "type_place_all", under the
                        // "type_places" key.
                        it.putString("type_places", placeType)
                    }
                }
            )
        }
    }

}
