/*
 * Screen for creating a task: it collects title, description, start date, an unchecked deadline,
 * an executor and a checklist, then passes a TaskDto to the activity-scoped TasksViewModel and
 * navigates back. Executor and checklist are picked on separate search screens; the view model's
 * flows deliver the choice, and observers copy the display text into the fields and the id into
 * taskDto. The deadline comes from a date dialog followed by a time dialog, which write formatted
 * text into the deadline field. On submit the handler reads that text back.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentNewTaskBinding
import ru.garsalix.android.domain.model.tasks.TaskDto
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.tasks.TasksViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.clearError
import ru.garsalix.android.utils.extention.viewBinding

class NewTaskFragment : BaseKtxFragment(R.layout.fragment_new_task) {

    private val binding by viewBinding(FragmentNewTaskBinding::bind)
    /**
     * Scoped to the activity, so the same instance survives while the search screens replace this
     * one and can carry their selection back.
     */
    private val tasksViewModel by activityViewModels<TasksViewModel>()
    private var taskStartDateInputLayout = DateInputComponent()
    private var addMenuItem: MenuItem? = null
    private var currentDeadline: Calendar? = null
    private var taskDeadline = DateInputComponent()
    /**
     * Filled in two stages: executorId and pollId arrive from the observers at any time, while the
     * text fields are copied only on a successful submit.
     */
    val taskDto = TaskDto()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, getString(R.string.add_task))
        initListeners()
        initDateInputComponents()
        initObservers()


    }

    private fun initObservers() {

        // Tied to the view lifecycle so collection stops before the binding is gone; each flow
        // gets its own coroutine because collect suspends until its flow ends, so a second collect
        // in the same block would wait.
        viewLifecycleOwner.lifecycleScope.launch {
            tasksViewModel.executorSf.collect {
                // A null value clears both the field text and the stored id.
                binding.taskExecutorEditText.setText(it?.name)
                taskDto.executorId = it?.id

            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            tasksViewModel.checklistSf.collect {
                binding.checkListEditText.setText(it?.title)
                taskDto.pollId = it?.id

            }
        }
    }


    private fun initDateInputComponents() {
        taskStartDateInputLayout.init(
            activity,
            view,
            binding.taskStartDateInputLayout,
        )
        // Registered on the fragment lifecycle so the component receives the fragment's lifecycle
        // events.
        lifecycle.addObserver(taskStartDateInputLayout)
    }

    private fun initListeners() {

        // Tapping the text and tapping the end icon both open the same date-then-time picker.
        binding.deadLineInputLayout.editText?.setOnClickListener { clickSelectDateTime() }
        binding.deadLineInputLayout.setEndIconOnClickListener {
            clickSelectDateTime()
        }

        binding.taskExecutorInputLayout.editText?.setOnClickListener {
            (activity as MainActivity?)?.setFragmentChild(
                SearchExecutorFragment()
            )
        }

        binding.taskExecutorInputLayout.setEndIconOnClickListener {
            (activity as MainActivity?)?.setFragmentChild(
                SearchExecutorFragment()
            )
        }

        binding.checkListInputLayout.editText?.setOnClickListener {
            (activity as MainActivity?)?.setFragmentChild(
                SearchChecklistFragment()
            )
        }

        binding.checkListInputLayout.setEndIconOnClickListener {
            (activity as MainActivity?)?.setFragmentChild(
                SearchChecklistFragment()
            )
        }


        // Checks run in order (executor, title, description, start date), and each tap reports
        // only the first blank field; the deadline is never checked, so endedAt may be an empty
        // string.
        binding.addTaskButton.setOnClickListener {
            if (binding.taskExecutorEditText.text?.isBlank() == true) {
                binding.taskExecutorInputLayout.error = "Введите исполнителя"
            } else if (binding.taskTitleEditText.text?.isBlank() == true) {
                binding.taskTitleInputLayout.error = "Введите название задачи"
            } else if (binding.taskDescriptionEditText.text?.isBlank() == true) {
                binding.taskDescription.error = "Введите описание задачи"
            } else if (binding.taskStartDateEditText.text?.isBlank() == true) {
                binding.taskStartDateInputLayout.error = "Введите дату начала"
            } else {

                taskDto.description = binding.taskDescriptionEditText.text.toString()
                taskDto.title = binding.taskTitleEditText.text.toString()
                taskDto.startedAt = binding.taskStartDateEditText.text.toString()
                // Holds whatever the time dialog wrote, in the pattern dd.MM.yyyy followed by two
                // spaces and HH:mm, or an empty string if no deadline was picked.
                taskDto.endedAt = binding.deadLineEditText.text.toString()
                Log.d("TaskDTO", taskDto.endedAt.toString())
                tasksViewModel.sendTask(taskDto)

                // Leaves the screen right after handing the DTO to the view model, without waiting
                // for any result.
                requireActivity().onBackPressed()

            }
        }
    }

    private fun clickSelectDateTime() {

        // Re-reads the field so the dialogs reopen on the previously picked value; when parsing
        // yields null, the current date and time are used instead.
        val fieldWithDate = DateUtils.getDateTimeFromString(
            binding.deadLineInputLayout.editText?.text.toString())

        when (fieldWithDate) {
            null -> Calendar.getInstance().run {
                showSelectDateDialog(
                    dateCallYear = this.get(Calendar.YEAR),
                    dateCallMonth = this.get(Calendar.MONTH),
                    dateCallDay = this.get(Calendar.DAY_OF_MONTH),
                    hour = this.get(Calendar.HOUR_OF_DAY),
                    minute = this.get(Calendar.MINUTE),
                )
            }

            else -> showSelectDateDialog(
                dateCallYear = fieldWithDate.date.year,
                dateCallMonth = fieldWithDate.date.month,
                dateCallDay = fieldWithDate.date.day,
                hour = fieldWithDate.time.hour,
                minute = fieldWithDate.time.minute,
            )
        }
    }

    private fun showSelectDateDialog(dateCallYear: Int, dateCallMonth: Int, dateCallDay: Int, hour: Int, minute: Int) {
        // A tap arriving while the fragment is hidden or detached opens no dialog.
        if (isVisible && activity != null) {

            val dateDialog = DatePickerDialog(
                requireActivity(),
                { _, year, month, dayOfMonth ->
                    run {
                        // The hour and minute from the caller are only carried through to seed the
                        // time dialog; the picked date replaces the one passed in.
                        showSelectTimeDialog(
                            year = year,
                            month = month,
                            dayOfMonth = dayOfMonth,
                            hour = hour,
                            minute = minute
                        )
                    }
                },
                dateCallYear,
                dateCallMonth,
                dateCallDay
            )
            dateDialog.setTitle("Крайний срок задачи")
            dateDialog.show()

        }
    }

    private fun showSelectTimeDialog(year: Int, month: Int, dayOfMonth: Int, hour: Int, minute: Int) {
        TimePickerDialog(
            requireActivity(),
            { _, hour, min ->
                run {
                    // The month stays zero-based, as DatePickerDialog reports it and
                    // GregorianCalendar expects, so month index 2 is formatted as 03.
                    currentDeadline = GregorianCalendar(year, month, dayOfMonth, hour, min)
                    // Removes any error shown earlier on the deadline field once a valid value
                    // exists.
                    binding.deadLineInputLayout.clearError()
                    binding.deadLineInputLayout.editText?.setText(
                        "${DateFormat.format("dd.MM.yyyy  HH:mm", currentDeadline!!.time)}",
                    )
                }
            },
            hour,
            minute,
            true
        ).apply {
            setTitle("Крайний срок задачи")
            show()
        }
    }
}
