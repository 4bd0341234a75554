/*
 * Shows a list of event subjects with the earlier pick highlighted, and returns the subject the
 * user taps to the fragment that opened this screen. The current subject comes from saved state
 * and then from the arguments, so an argument value overrides a restored one. The arguments are
 * then cleared so that recreation relies on saved state alone. onViewCreated builds the adapter
 * and the UI state controller before it asks the presenter to load, because the view callbacks
 * dereference both with !!. A pick is delivered through the target fragment's onActivityResult
 * with RESULT_OK, and then the screen is closed with a back press.
 */
package ru.garsalix.android.ui.mvp.emergency.event.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import java.io.Serializable
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentNewEventMessageSubjectsBinding
import ru.garsalix.android.domain.model.response.event.EventSubject
import ru.garsalix.android.ui.common.adapter.subject.SubjectAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.UiStateController

/**
 * Fragment for pick subject kind for emergency message
 */

class PickMessageSubjectFragment : BaseFragment(), PickMessageSubjectView {

    private var _binding: FragmentNewEventMessageSubjectsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Subject passed to the adapter as the selected one and written to saved state; null means
     * nothing is marked.
     */
    private var eventSubject: EventSubject? = null
    private var adapter: SubjectAdapter? = null
    private var uiStateController: UiStateController? = null

    @InjectPresenter
    lateinit var presenter: PickMessageSubjectPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getSerializable(SUBJECT)?.let {
            this.eventSubject = it as EventSubject
        }
        // Read after saved state, so a subject in the arguments replaces the restored one.
        arguments?.let { bundle ->
            bundle.getSerializable(SUBJECT)?.let {
                this.eventSubject = it as EventSubject
            }
            // Clearing stops the original argument from overriding a newer saved subject when the
            // fragment is recreated.
            bundle.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewEventMessageSubjectsBinding.inflate(inflater, container, false)

        // return view
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null is stored when nothing is selected, and onCreate then leaves eventSubject unset.
        outState.putSerializable(SUBJECT, eventSubject as Serializable?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initListeners()

        // Must run after initViews, because the presenter's callbacks use the adapter and the
        // state controller.
        presenter.loadEventSubjects()
    }

    override fun showEventSubject(eventSubjectList: List<EventSubject>) {
        // Replaces the whole list, so a full refresh follows rather than item-level updates.
        adapter!!.setSubjectList(eventSubjectList)
        adapter!!.notifyDataSetChanged()
    }

    override fun showProgress() {
        uiStateController!!.setUiStateLoading()
    }

    override fun hideProgress() {
        uiStateController!!.setUiStateContent()
    }

    /**
     * The message goes to the error layout, whose retry button (wired in initListeners) reloads
     * the list.
     */
    override fun showDialogMessage(message: String) {
        uiStateController!!.setUiStateError(message)
    }

    //
    // View
    //

    /**
     * Init widgets
     *
     * @param view Root View
     */
    private fun initViews(view: View) {
        (activity as MainActivity?)?.hideBottomAppBar()
        // The selection is set before the adapter is attached, so the first render already marks
        // it.
        adapter = SubjectAdapter().apply {
            setSelectedSubject(eventSubject)
        }
        initToolbarWithName(view, R.string.select_theme)

        // The controller switches between the loading, error, empty and content layouts found in
        // this view.
        uiStateController = UiStateController.Builder()
            .withErrorUi(view.findViewById(R.id.errorUiLayout))
            .withLoadingUi(view.findViewById(R.id.loadingUiLayout))
            .withEmptyUi(view.findViewById(R.id.emptyUiLayout))
            .withContentUi(binding.subjectListRecyclerView)
            .build()

        // init adapter
        binding.subjectListRecyclerView.adapter = adapter
    }

    /**
     * Init click listeners
     */
    private fun initListeners() {
        // return the picked subject to the target fragment and close this screen
        adapter!!.setOnPickSubjectListener(object : SubjectAdapter.PickSubjectListener {
            override fun onSubjectPick(subject: EventSubject) {
                val intent = Intent().apply {
                    putExtra(SUBJECT, subject as Serializable?)
                }
                // Throws if no target fragment was set; targetRequestCode lets the caller match
                // this result to its request.
                this@PickMessageSubjectFragment.targetFragment!!
                    .onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                // Closes the screen only after the result has been handed over.
                activity!!.onBackPressed()
            }
        })
        binding.root.findViewById<Button>(R.id.errorUiTryAgainButton).setOnClickListener {
            presenter.loadEventSubjects()
        }
    }

    companion object {
        /**
         * One key is shared by the arguments, saved state and the result intent extra.
         */
        const val SUBJECT = "subject"
    }
}
