/*
 * Shows the entry screen for event filters: onCreateView binds the layout and immediately calls
 * initViews, which hides the activity's bottom bar, styles the toolbar and attaches click
 * listeners. Each filter row opens its own child screen through MainActivity.setFragmentChild. The
 * presenter is injected, but this fragment calls nothing on it.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEventFilterBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter.EventTypeFilterFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality.PickMunicipalityFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class EventFilterFragment : BaseFragment(), EventFilterView {

  /**
   * Moxy assigns this field through the presenter binder in this package before the fragment uses
   * it.
   */
  @InjectPresenter
  lateinit var presenter: EventFilterPresenter

  private var _binding: FragmentEventFilterBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentEventFilterBinding.inflate(inflater, container, false)
    // Must come after the binding is assigned, because initViews and its helpers read binding.
    initViews()
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  private fun initViews() {
    activity?.let {
      (it as MainActivity).hideBottomAppBar()
    }

    initToolBar()
    setListeners()
  }

  private fun initToolBar() {
    if (activity != null && isAdded) {
      // The toolbar is looked up by id from the inflated root rather than through a binding
      // property.
      val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
      toolbar.setTitle(R.string.filter_events)
      toolbar.setTitleTextColor(Color.WHITE)
      toolbar.visibility = View.VISIBLE

      val icon = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)
      toolbar.navigationIcon = icon
      toolbar.setNavigationOnClickListener {
        requireActivity().onBackPressed()
      }
    }
  }

  /**
   * sets on click listeners to filter sections
   */
  private fun setListeners() {
    // The cast happens at click time, so the host activity must be MainActivity whenever a row is
    // tapped.
    binding.typeEventLayout.setOnClickListener {
      (activity as MainActivity).setFragmentChild(EventTypeFilterFragment())
    }

    binding.locationEventLayout.setOnClickListener {
      val pickMunicipalityFragment = PickMunicipalityFragment()
      val bundle = Bundle()
      // The new fragment receives this key and value as its arguments before it is shown.
      bundle.putString(
        "municipality_fragment",
        "municipality_event_filter_fragment"
      )
      pickMunicipalityFragment.arguments = bundle
      (activity as MainActivity).setFragmentChild(pickMunicipalityFragment)
    }
  }
}
