/*
 * Screen that lets the user pick a municipality from a list loaded by PickMunicipalityPresenter,
 * with a toolbar search that filters the list as the user types. It works in two modes chosen by
 * the municipality_fragment argument. For the event filter it preselects and saves the pick in
 * Prefs and flags events for reload; otherwise it returns the pick to the target fragment through
 * onActivityResult. The presenter drives the loading, content and error layouts through
 * UiStateController, and the list is handed to the adapter once loading succeeds. The mode and the
 * preselected item survive recreation through the saved instance state.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import java.io.Serializable
import moxy.presenter.InjectPresenter
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentPickMunicipalityBinding
import ru.garsalix.android.domain.cache.state.AppState
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.ui.common.adapter.PickMunicipalityAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.utils.UiStateController

class PickMunicipalityFragment : BaseFragment(), PickMunicipalityView {

    /**
     * Assigned by the presenters binder in this package, which creates a new
     * PickMunicipalityPresenter for this field.
     */
    @InjectPresenter
    lateinit var presenter: PickMunicipalityPresenter

    /**
     * Created anew in each onViewCreated; it holds the list, the selection and the search filter.
     */
    private var pickMunicipalityAdapter: PickMunicipalityAdapter? = null
    /**
     * Item preselected in result mode, read from the arguments or from the saved state.
     */
    private var municipalityName: LocationName? = null
    /**
     * Mode flag: only "municipality_event_filter_fragment" selects the event filter behaviour, and
     * any other value, null included, uses the target-fragment result path.
     */
    private var municipalityFragment: String? = null
    private var _binding: FragmentPickMunicipalityBinding? = null//null until onCreateView is called
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentPickMunicipalityBinding get() = _binding!!
    private var uiStateController: UiStateController? = null

    companion object {
        /**
         * Extra key holding the picked LocationName in the result intent.
         */
        const val MUNICIPALITY = "municipality"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            val municipalityFragmentValue = getString("municipality_fragment")
            val municipalityNameValue = getSerializable("saved_municipality") as LocationName?
            if (municipalityFragmentValue != null) {
                municipalityFragment = municipalityFragmentValue
            }
            if (municipalityNameValue != null) {
                municipalityName = municipalityNameValue
            }
            // Arguments are emptied once copied into the fields, so after recreation they yield
            // nothing and the saved state below is the only source.
            clear()
        }
        // Overwrites both fields, with null as well when nothing was stored.
        savedInstanceState?.let {
            municipalityFragment = it.getString("municipality_fragment")
            municipalityName = it.getSerializable("saved_municipality") as LocationName?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("municipality_fragment", municipalityFragment)
        // The cast needs LocationName to be Serializable, otherwise this throws
        // ClassCastException.
        outState.putSerializable("saved_municipality", municipalityName as Serializable?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPickMunicipalityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //init toolbar
        initToolBar(view)

        //init adapter
        pickMunicipalityAdapter = PickMunicipalityAdapter()

        // In event filter mode the selection comes from Prefs, falling back to a fixed location
        // with id 1 when no name is stored; the stored id alone is not checked.
        if (municipalityFragment == "municipality_event_filter_fragment") {
            if (Prefs.municipalityName != null)
                pickMunicipalityAdapter?.setSelectedMunicipality(
                    LocationName(
                        Prefs.municipalityId,
                        Prefs.municipalityName
                    )
                )
            else
                pickMunicipalityAdapter?.setSelectedMunicipality(
                    LocationName(
                        1,
                        "Московская область"
                    )
                )
        } else {
            pickMunicipalityAdapter?.setSelectedMunicipality(municipalityName)
        }

        // Switches visibility among the error, loading, empty and content layouts; the presenter
        // callbacks below pick the state.
        uiStateController = UiStateController.Builder()
            .withErrorUi(view.findViewById<View>(R.id.errorUiLayout))
            .withLoadingUi(view.findViewById<View>(R.id.loadingUiLayout))
            .withEmptyUi(view.findViewById<View>(R.id.emptyUiLayout))
            .withContentUi(binding.filterMunicipalityRecyclerView)
            .build()

        //recycler view
        binding.filterMunicipalityRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.filterMunicipalityRecyclerView.adapter = pickMunicipalityAdapter
        pickMunicipalityAdapter?.setOnPickMunicipalityListener(object : PickMunicipalityAdapter.OnPickMunicipalityListener {
            override fun onMunicipalityPick(municipality: LocationName) {
                // Redraws every row so the highlight follows the new pick.
                pickMunicipalityAdapter?.notifyDataSetChanged()
                if (municipalityFragment == "municipality_event_filter_fragment") {
                    Prefs.municipalityId = municipality.id
                    Prefs.municipalityName = municipality.name
                    // Tells other screens that the event list must be reloaded for the new
                    // municipality.
                    AppState.get().isNeedUpdateEvents = true

                    // The back action runs twice, closing this screen and the one beneath it.
                    activity?.onBackPressed()
                    activity?.onBackPressed()
                } else {
                    val intent = Intent()
                    intent.putExtra(MUNICIPALITY, municipality as Serializable?)
                    // The result is delivered by calling the target fragment directly; with no
                    // target set nothing is delivered, but the screen still closes.
                    targetFragment?.onActivityResult(targetRequestCode, RESULT_OK, intent)
                    activity?.onBackPressed()
                }
            }
        })
        //search
        binding.municipalitySearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Filters on every keystroke, including deletions down to an empty query.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                performSearch(s)
            }

            override fun afterTextChanged(s: Editable) {}
        })


        //listeners
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener { presenter.loadMunicipalities() }

        //load
        presenter.loadMunicipalities()
    }

    override fun showMunicipalities(municipalities: List<LocationName>) {
        pickMunicipalityAdapter?.setMunicipality(municipalities)
    }

    override fun showProgress() {
        uiStateController?.setUiStateLoading()
    }

    /**
     * The content state is shown whenever loading ends, and the error callbacks then replace it
     * with the error state.
     */
    override fun hideProgress() {
        uiStateController?.setUiStateContent()
    }

    /**
     * The message appears in the error layout, not in a dialog.
     */
    override fun showDialogMessage(message: String) {
        uiStateController?.setUiStateError(message)
    }

    private fun initToolBar(view: View) {
        initToolbarWithName(view, R.string.filter_events_location)
        //search
        binding.toolbar.inflateMenu(R.menu.menu_event_type_location)
        val searchItem = binding.toolbar.menu.findItem(R.id.action_search)
        searchItem.icon = VectorDrawableCompat.create(this.resources, R.drawable.ic_search_white_vector, null)

        // Returning false reports the item as not handled, whichever item was tapped.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> {
                    searchItem.isVisible = false
                    binding.searchMunicipalityLayout.visibility = View.VISIBLE
                    binding.municipalitySearchEditText.requestFocus()
                    showKeyboard()
                }
                else -> {
                }
            }
            false
        }


        // Clearing the text fires onTextChanged, so performSearch runs with an empty query, resets
        // the filter and hides this button.
        binding.clearMunicipalitySearchImageView.setOnClickListener {
            binding.municipalitySearchEditText.clearFocus()
            hideKeyboard()
            binding.municipalitySearchEditText.setText("")
            searchItem.isVisible = true
            binding.searchMunicipalityLayout.visibility = View.GONE
        }

        // The keyboard's search key re-runs the current query and consumes the action; other
        // actions pass through.
        binding.municipalitySearchEditText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val text = binding.municipalitySearchEditText.text
                    performSearch(text)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The clear button is shown only while the query is non-empty; if the adapter or its filter is
     * null, only the visibility changes.
     */
    private fun performSearch(text: CharSequence) {
        pickMunicipalityAdapter?.filter?.filter(text)
        if (text.isNotEmpty()) {
            binding.clearMunicipalitySearchImageView.visibility = View.VISIBLE
        } else {
            binding.clearMunicipalitySearchImageView.visibility = View.GONE
        }
    }
}
