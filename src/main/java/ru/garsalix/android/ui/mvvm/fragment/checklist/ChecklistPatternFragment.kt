/*
 * Builds a fillable checklist form from a ChecklistResponse and sends the answers. The checklist
 * either comes in the arguments or is loaded by id through ChecklistViewModel, and each question
 * becomes one custom view in inputContainerLayout. On the generate button it validates the date
 * field and every question view, then gathers name, date, each view's answers and an optional task
 * id into one map for sendAnswersToServer. The returned PDF id either ends the screen, when a task
 * id was given, or opens ChecklistShareFragment. Every child of inputContainerLayout is cast to
 * BaseChecklistView, so only those views may be added there.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.fragment.app.viewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentChecklistPatternBinding
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import ru.garsalix.android.domain.model.response.user.QuestionChecklist
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views.BaseChecklistView
import ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views.ChecklistCheckboxView
import ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views.ChecklistRadioView
import ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views.ChecklistSelectorView
import ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views.ChecklistTextLongView
import ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views.ChecklistTextShortView
import ru.garsalix.android.ui.mvvm.vm.checklist.ChecklistViewModel
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.clearError
import ru.garsalix.android.utils.requestFocusWithError
import ru.garsalix.android.utils.extention.setEndIconClick
import ru.garsalix.android.utils.extention.viewBinding

class ChecklistPatternFragment : BaseKtxFragment(R.layout.fragment_checklist_pattern) {

    /**
     * Keys for the fixed entries of the map built by collectAnswers; TASK_ID is added only when a
     * task id was passed in.
     */
    companion object {
        const val NAME = "name"
        const val DATE = "date"
        const val TASK_ID = "task_id"
    }

    /**
     * Set from the "checklist" argument or from the loaded response; onGenerateFileClick reads
     * checklist.id and title, so it needs one of these to have happened first.
     */
    lateinit var checklist: ChecklistResponse

    /**
     * Non-null only when the "extra_checklist_task_id" argument is present; it changes the button
     * label, adds TASK_ID to the answers and makes success go back instead of opening the share
     * screen.
     */
    private var taskId: String? = null

    private val viewModel: ChecklistViewModel by viewModels()
    private val binding: FragmentChecklistPatternBinding by viewBinding(FragmentChecklistPatternBinding::bind)

    /**
     * Stays null if the fragment has no activity when the view is created.
     */
    private var appProgress: AppProgress? = null

    /**
     * Maps the server's question type strings to the view builders chosen in createQuestionViews;
     * matching is by exact string value.
     */
    private enum class QuestionType(val value: String) {
        TEXT("text"),
        TEXTAREA("textarea"),
        SELECT("select"),
        CHECKBOX("checkbox"),
        RADIO("radio")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.also {
            appProgress = AppProgress(it)
        }

        // The arguments may carry a full checklist, an id to load one, a task id, or several of
        // these, and each key is handled on its own.
        if (arguments != null) {
            if (requireArguments().containsKey("checklist")) {
                checklist = requireArguments().getSerializable("checklist") as ChecklistResponse
                initCheckList()
            }

            if (requireArguments().containsKey("extra_checklist_task_id")) {
                taskId = requireArguments().getString("extra_checklist_task_id")
                binding.generateFileButton.text = "Завершить"
            }

            if (requireArguments().containsKey("extra_checklist_id")) {
                val id = requireArguments().getString("extra_checklist_id")!!

                // The load starts before the observer is attached; the trailing lambda shows the
                // loading progress, and both success and failure hide it again.
                viewModel.getCheckListById(id)
                viewModel.checklistLV.observe(viewLifecycleOwner, SingleObserver(
                    onSuccess = {
                        hideProgress(appProgress)
                        checklist = it
                        initCheckList()
                    },
                    onFailure = {
                        hideProgress(appProgress)
                        showToastMessage(it.message ?: "")
                    }) { showProgress(appProgress, getString(R.string.loading)) })
            }
        }

        // The end icon opens a date and time dialog that writes into the same edit text that
        // checkDate later requires to be non-empty.
        binding.formInputDateAndTime.setEndIconClick {
            Dialogs.showSelectDateTimeDialog(binding.formInputDateAndTimeEditText, requireActivity())
        }

        binding.generateFileButton.setOnClickListener {
            onGenerateFileClick()
        }
    }

    /**
     * Sets the toolbar and pattern name from the title, asks the view model for the user's name to
     * fill the full-name field, then builds the question views.
     */
    private fun initCheckList() {
        initToolbarWithName(binding.appBarLayout, checklist.title)
        binding.formPatternNameEditText.setText(checklist.title)

        viewModel.getUser()
        viewModel.getUserLV.observe(viewLifecycleOwner, SingleObserver(
            onSuccess = {
                binding.formUserFullNameEditText.setText(it)
            }))

        createQuestionViews(checklist.questions)
    }

    /**
     * A null list adds no views. An unknown type throws IllegalArgumentException partway through,
     * leaving the views built before it in place. For example, types ["text", "radio"] add a
     * ChecklistTextShortView and then a ChecklistRadioView, in that order.
     */
    private fun createQuestionViews(questionList: List<QuestionChecklist>?) {
        questionList?.forEach { question ->
            when (question.type) {
                QuestionType.TEXT.value -> createTextShortView(question)
                QuestionType.TEXTAREA.value -> createTextLongView(question)
                QuestionType.SELECT.value -> createSelectorView(question)
                QuestionType.CHECKBOX.value -> createCheckboxView(question)
                QuestionType.RADIO.value -> createRadioView(question)
                else -> throw IllegalArgumentException("Wrong view type")
            }
        }
    }

    /**
     * Text questions get only title, id, required flag and placeholder, while the choice-based
     * builders below receive the whole question.
     */
    private fun createTextShortView(question: QuestionChecklist) {
        binding.inputContainerLayout.addView(
            ChecklistTextShortView(
                question.title,
                question.id,
                question.isRequired,
                question.placeholder ?: "",
                R.layout.item_checklist_text_short,
                requireContext()
            )
        )
    }

    private fun createTextLongView(question: QuestionChecklist) {
        binding.inputContainerLayout.addView(
            ChecklistTextLongView(
                question.title,
                question.id,
                question.isRequired,
                question.placeholder ?: "",
                R.layout.item_checklist_text_long,
                requireContext()
            )
        )
    }

    /**
     * The selector also gets childFragmentManager, so any fragments it shows are children of this
     * fragment.
     */
    private fun createSelectorView(question: QuestionChecklist) {
        binding.inputContainerLayout.addView(
            ChecklistSelectorView(
                question.title,
                question.id,
                question.isRequired,
                question,
                childFragmentManager,
                R.layout.item_checklist_select,
                requireContext()
            )
        )
    }

    private fun createCheckboxView(question: QuestionChecklist) {
        binding.inputContainerLayout.addView(
            ChecklistCheckboxView(
                question.title,
                question.id,
                question.isRequired,
                question,
                R.layout.item_checklist_check_box,
                requireContext()
            )
        )
    }

    private fun createRadioView(question: QuestionChecklist) {
        binding.inputContainerLayout.addView(
            ChecklistRadioView(
                question.title,
                question.id,
                question.isRequired,
                question,
                R.layout.item_checklist_radio_bttn,
                requireContext()
            )
        )
    }

    private fun onGenerateFileClick() {
        // Nothing is sent unless the date and every question pass validation.
        if (checkRequiredAnswers()) {
            viewModel.sendAnswersToServer(checklist.id, collectAnswers())

            // Clearing earlier observers first keeps repeated clicks from stacking observers that
            // would each react to a single result.
            viewModel.getPdfId.removeObservers(viewLifecycleOwner)
            viewModel.getPdfId.observe(viewLifecycleOwner, SingleObserver(
                onSuccess = {
                    hideProgress(appProgress)

                    if (taskId != null) {
                        // In the task flow, success returns to the previous screen instead of
                        // showing the share screen.
                        activity?.onBackPressed()
                    } else {
                        (activity as MainActivity?)?.setFragmentChild(
                            ChecklistShareFragment().also { f ->
                                f.arguments = bundleOf("checklistTitle" to checklist.title, "pdfId" to it)
                            }
                        )
                    }
                },
                onFailure = {
                    hideProgress(appProgress)
                    showSnackBar(binding.root, it.message ?: "")
                }
            ) { showProgress(appProgress, getString(R.string.generate_file_progress)) })
        }
    }

    // Marks every invalid question view, then reports whether the date and all answers are valid
    private fun checkRequiredAnswers(): Boolean {
        // This call only marks the date field; its result is discarded and checkDate runs again in
        // the return statement, attaching one more TextWatcher on each run.
        checkDate()
        val container = binding.inputContainerLayout
        // The first pass calls showError on every invalid view, so all errors appear at once
        // rather than only the first.
        container.forEach { view ->
            with(view as BaseChecklistView) {
                if (!this.isValid()) showError()
            }
        }

        // The second pass stops at the first invalid view and only decides the result.
        val invalidView = binding.inputContainerLayout.children.toList().find { view ->
            with(view as BaseChecklistView) {
                !this.isValid()
            }
        }

        return checkDate() && invalidView == null
    }

    private fun checkDate(): Boolean {
        // Once the field holds any text, the watcher removes the required-field error.
        binding.formInputDateAndTime.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.formInputDateAndTimeEditText.text.toString().isNotEmpty()) {
                    binding.formInputDateAndTimeEditText.clearError()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        return with(binding.formInputDateAndTimeEditText) {
            if (!text.isNullOrEmpty()) {
                true
            } else {
                this.requestFocusWithError(getString(R.string.required_field))
                this.isFocusable = false
                false
            }
        }
    }

    /**
     * NAME and DATE come from the two fixed fields, then each question view's collectAnswer map is
     * merged in container order, so a later key replaces an earlier one with the same name. For
     * example, name "A", date "D" and one view returning {"q1": "x"} give {name: "A", date: "D",
     * q1: "x"}, plus task_id when taskId is set.
     */
    private fun collectAnswers(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()

        map[NAME] = binding.formUserFullNameEditText.text.toString()
        map[DATE] = binding.formInputDateAndTimeEditText.text.toString()

        binding.inputContainerLayout.forEach { view ->
            map.putAll((view as BaseChecklistView).collectAnswer())
        }

        taskId?.let {
            map[TASK_ID] = it
        }

        return map
    }
}
