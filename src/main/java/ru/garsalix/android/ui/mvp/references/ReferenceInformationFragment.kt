/*
 * Shows the reference-information hub screen. It inflates a view binding, reveals the host
 * activity's bottom app bar, styles the toolbar, and routes taps on two layouts to
 * ArticlesFragment or PlacesFragment through MainActivity.setFragmentChild. The binding exists
 * only between onCreateView and onDestroyView, so view access must stay inside that window. The
 * injected presenter is not called from this class.
 */
package ru.garsalix.android.ui.mvp.references

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentReferenceInformationBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.ArticlesFragment
import ru.garsalix.android.ui.mvp.references.places.PlacesFragment

class ReferenceInformationFragment : BaseFragment(), ReferenceInformationView {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the destroyed
     * view hierarchy.
     */
    private var _binding: FragmentReferenceInformationBinding? = null
    /**
     * Throws a NullPointerException if read while the view does not exist.
     */
    private val binding get() = _binding!!
    @InjectPresenter
    lateinit var presenter: ReferenceInformationPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentReferenceInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.showBottomAppBar()
        initToolBar(view)
        // Both click handlers cast to a non-null MainActivity, so they assume a MainActivity host
        // at tap time.
        binding.guidesLayout.setOnClickListener {
            (activity as MainActivity).setFragmentChild(ArticlesFragment())
        }
        binding.nearestPlacesLayout.setOnClickListener {
            (activity as MainActivity).setFragmentChild(PlacesFragment())
        }
    }

    private fun initToolBar(view: View) {
        // The inflated layout must contain a view with id toolbar, or findViewById returns null
        // and this assignment throws.
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.setTitleTextColor(toolbar.resources.getColor(R.color.white))
        toolbar.setTitle(R.string.reference_information)
    }
}
