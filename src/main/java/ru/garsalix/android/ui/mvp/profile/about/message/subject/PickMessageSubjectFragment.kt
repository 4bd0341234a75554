/*
 * Shows the feedback themes for the user to choose from and sends the chosen ones back to the
 * target fragment. Themes that are already selected arrive through the fragment arguments or saved
 * state and become SubjectAdapter2's initial selection. PickMessageSubjectPresenter loads the full
 * theme list, and its progress, content and error callbacks drive a UiStateController that
 * switches between the loading, content and error layouts. The accept button is visible only while
 * something is selected, and pressing it delivers the selection through onActivityResult before
 * navigating back.
 */
package ru.garsalix.android.ui.mvp.profile.about.message.subject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentMessageSubjectBinding
import ru.garsalix.android.domain.model.response.feedback.FeedbackTheme
import ru.garsalix.android.ui.common.adapter.subject.SubjectAdapter2
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.UiStateController

class PickMessageSubjectFragment : BaseFragment(), PickMessageSubjectView {
    // view
    private var _binding: FragmentMessageSubjectBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    private var uiStateController: UiStateController? = null

    private var adapter: SubjectAdapter2? = null
    /**
     * The initially selected themes: read in onCreate, handed to the adapter in onViewCreated, and
     * written back out in onSaveInstanceState.
     */
    private var feedbackThemeList: List<FeedbackTheme>? = null

    @InjectPresenter
    lateinit var presenter: PickMessageSubjectPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMessageSubjectBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args: Bundle? = getArguments()
        if (args != null) {
            val list: MutableList<FeedbackTheme>? = args.getParcelableArrayList(SUBJECT)
            if (list != null) {
                this.feedbackThemeList = list
            }
            // Clearing the arguments means a later recreation of this fragment will not read the
            // initial list from them again, so only the saved-state list below can apply then.
            args.clear()
        }
        // This runs after the arguments are read, so a saved list overrides one taken from the
        // arguments.
        savedInstanceState?.getParcelableArrayList<FeedbackTheme>(SUBJECT)?.let {
            this.feedbackThemeList = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        feedbackThemeList?.let { outState.putParcelableArrayList(SUBJECT, ArrayList(it)) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The selection is reported to the target fragment only by the accept button. Leaving
        // without pressing accept delivers nothing.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is some other activity, while a null activity simply skips
        // hiding the bottom app bar.
        val activity: MainActivity? = getActivity() as MainActivity?
        if (activity != null) {
            activity.hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.select_theme)

        adapter = SubjectAdapter2()
        // A null theme list gives the adapter an empty selection.
        adapter!!.setSelectedSubjectList(
            (feedbackThemeList as? MutableList<FeedbackTheme>) ?: mutableListOf()
        )
        // Sets the button and note visibility from the initial selection, before any themes have
        // loaded.
        updateState()

        // showProgress, hideProgress and showDialogMessage use this with !!, so it must exist
        // before the presenter reports anything. The first load is started only after it is built.
        uiStateController = UiStateController.Builder()
            .withErrorUi(view.findViewById(R.id.errorUiLayout))
            .withLoadingUi(view.findViewById(R.id.loadingUiLayout))
            .withEmptyUi(view.findViewById(R.id.emptyUiLayout))
            .withContentUi(binding.subjectListRecyclerView)
            .build()

        binding.subjectListRecyclerView.setAdapter(adapter)
        // Each pick reported by the adapter re-runs updateState, so the accept button and note
        // follow the current selection.
        adapter!!.setOnPickSubjectListener(object : SubjectAdapter2.PickSubjectListener {
            override fun onSubjectPick() {
                updateState()
            }
        })

        binding.acceptButton.setOnClickListener({
            val intent = Intent()
            intent.putParcelableArrayListExtra(
                SUBJECT,
                ArrayList<FeedbackTheme?>(adapter!!.getSelectedSubjectList())
            )
            // targetFragment must be set by whoever opened this screen, or the !! throws. The
            // selection goes back under the SUBJECT key with RESULT_OK.
            targetFragment!!
                .onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            // Closes this screen only after the result has been delivered to the target.
            requireActivity().onBackPressed()
        })

        // Retrying from the error layout repeats the same presenter call as the initial load.
        binding.viewLoading.errorUiTryAgainButton.setOnClickListener({
            presenter.loadFeedbackThemes()
        })
        presenter.loadFeedbackThemes()
    }

    /**
     * Replaces the adapter's whole list and redraws every row.
     */
    override fun showFeedbackThemes(feedbackThemeList: List<FeedbackTheme>) {
        adapter!!.setSubjectList(feedbackThemeList)
        adapter!!.notifyDataSetChanged()
    }

    override fun showProgress() {
        uiStateController!!.setUiStateLoading()
    }

    override fun hideProgress() {
        uiStateController!!.setUiStateContent()
    }

    /**
     * The message is shown in the error layout through UiStateController, not in a separate
     * dialog.
     */
    override fun showDialogMessage(message: String) {
        uiStateController!!.setUiStateError(message)
    }

    /**
     * With nothing selected, the accept button is hidden and the note text and its line are shown.
     * Any selection reverses all three.
     */
    private fun updateState() {
        if (adapter!!.getSelectedSubjectList()
                .isEmpty()
        ) {
            binding.acceptButton.visibility = View.GONE
            binding.noteTextView.visibility = View.VISIBLE
            binding.noteLineView.visibility = View.VISIBLE
        } else {
            binding.acceptButton.visibility = View.VISIBLE
            binding.noteTextView.visibility = View.GONE
            binding.noteLineView.visibility = View.GONE
        }
    }

    companion object {
        const val SUBJECT = "subject"
    }
}
