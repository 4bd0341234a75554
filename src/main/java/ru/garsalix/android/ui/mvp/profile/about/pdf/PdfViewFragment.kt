/*
 * Screen that hides the main activity's bottom bar, titles its toolbar with the user agreement
 * string and asks its presenter to load the PDF as soon as the view exists. The presenter then
 * drives it back through the view interface, and closing is handed to the activity's back
 * handling.
 */
package ru.garsalix.android.ui.mvp.profile.about.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.InputStream
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentPdfViewBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class PdfViewFragment : BaseFragment(), PdfViewView {

    @InjectPresenter
    lateinit var presenter: PdfViewPresenter

    private var _binding: FragmentPdfViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPdfViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy while
        // it waits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.user_agreement)

        // Starts the download; a failure answers with a dialog whose button calls closeFragment.
        presenter.loadPdf()
    }

    override fun showPdf(inputStream: InputStream) {
    }

    override fun closeFragment() {
        // Closing goes through the activity's back handling, so this screen is popped the same way
        // the system back button would pop it.
        requireActivity().onBackPressed()
    }
}
