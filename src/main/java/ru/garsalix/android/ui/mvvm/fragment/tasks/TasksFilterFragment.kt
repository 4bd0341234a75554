/*
 * Collects task filter criteria on a screen and hands them to the activity-scoped TasksViewModel
 * as a TaskRequest. Manager and executor are picked in a SelectorFragment opened through
 * MainActivity, and the result comes back through the view model's managerSf and executorSf flows.
 * Those flows fill both the text fields and the fields of taskRequest. The clearFilter flag stays
 * true until the clear button is pressed; while it is true, ASSIGNED is the default status and the
 * current user is preselected as executor. The filter button adds dates and status from the
 * fields, publishes the request and navigates back.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentTasksFilterBinding
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.tasks.TasksViewModel
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.extention.viewBinding

class TasksFilterFragment : BaseKtxFragment(R.layout.fragment_tasks_filter) {

    private val binding by viewBinding { FragmentTasksFilterBinding.bind(it) }

    /**
     * Set to false by the clear button, so later view creations and filter emissions no longer
     * reapply the defaults.
     */
    var clearFilter = true

    private val tasksViewModel by activityViewModels<TasksViewModel>()

    private var taskStartDateInputLayout = DateInputComponent()
    private var taskCloseDateInputLayout = DateInputComponent()
    private var taskDeadline = DateInputComponent()

    /**
     * Accumulates the chosen author and executor ids as the flows emit; dates and status are only
     * read from the fields when filtering.
     */
    var taskRequest = TaskRequest()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarWithName(view, getString(R.string.filter_tasks))
        initDateInputComponents()
        initListeners()
        initObservers()

        // This runs on every view creation while clearFilter is true, so returning to the screen
        // resets the status to ASSIGNED.
        if (clearFilter) {
            binding.taskStatusEditText.setText(TaskStatusType.ASSIGNED.title)
        }
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            tasksViewModel.filter.collectLatest {
                // Preselect the current user as executor until the filter has been cleared
                it?.authors?.forEach { participant ->
                    if (participant.isMe) {
                        if (clearFilter) {
                            binding.taskExecutorEditText.setText(participant.name)
                            taskRequest.executor = participant.id
                        }
                    }
                }
                // The list is forwarded whether or not a participant marked isMe was found.
                if (it != null) tasksViewModel.setAuthorsList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            tasksViewModel.managerSf.collectLatest {
                // A null emission clears both the field and the author id; this is what
                // managerSet(null) on filtering triggers.
                binding.taskManagerEditText.setText(it?.name)
                taskRequest.author = it?.id
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            tasksViewModel.executorSf.collectLatest {
                // Null or blank-named emissions are ignored, so executorSet(null) from the clear
                // button leaves the field and id untouched.
                if (it != null && !it.name.isNullOrBlank()) {
                    binding.taskExecutorEditText.setText(it.name)
                    taskRequest.executor = it.id
                }

            }
        }
    }

    private fun initDateInputComponents() {
        taskStartDateInputLayout.init(activity, view, binding.startDateInputLayout)
        // Registered as a lifecycle observer so the component follows the fragment's lifecycle.
        lifecycle.addObserver(taskStartDateInputLayout)
        taskDeadline.init(activity, view, binding.deadLineInputLayout)
        lifecycle.addObserver(taskDeadline)
    }


    private fun initListeners() {

        binding.taskStatusInputLayout.editText?.setOnClickListener {
            Dialogs.showSelectStatusBottomDialog(
                "Статус",
                childFragmentManager,
                binding.taskStatusInputLayout.editText
            )
        }

        binding.taskExecutorInputLayout.setEndIconOnClickListener {
            // The string passed to SelectorFragment picks which list it shows; both the end icon
            // and the field itself open the same selector.
            if (activity != null) (activity as MainActivity).setFragmentChild(
                SelectorFragment.newInstance(
                    "executors"
                )
            )
        }

        binding.taskExecutorInputLayout.editText?.setOnClickListener {
            if (activity != null) (activity as MainActivity).setFragmentChild(
                SelectorFragment.newInstance(
                    "executors"
                )
            )
        }

        binding.taskManagerInputLayout.setEndIconOnClickListener {
            if (activity != null) (activity as MainActivity).setFragmentChild(
                SelectorFragment.newInstance(
                    "manager"
                )
            )
        }
        binding.taskManagerInputLayout.editText?.setOnClickListener {
            if (activity != null) (activity as MainActivity).setFragmentChild(
                SelectorFragment.newInstance(
                    "manager"
                )
            )
        }

        binding.filterButton.setOnClickListener {
            // Dates are stored as the raw field text, so an unset date becomes an empty string.
            taskRequest.endedAt = binding.deadLineEditText.text.toString()
            taskRequest.status =
                TaskStatusType.checkStatus(binding.taskStatusEditText.text.toString())
            taskRequest.startedAt = binding.startDateEditText.text.toString()
            // A copy is published so that edits made here afterwards don't change the request held
            // by the view model.
            tasksViewModel.setTaskRequest(taskRequest.copy())
            // Resets the shared manager selection after it has been copied into the request.
            tasksViewModel.managerSet(null)
            requireActivity().onBackPressed()
        }

        binding.clearButton.setOnClickListener {
            binding.deadLineEditText.setText("")
            binding.taskStatusEditText.setText("")
            binding.startDateEditText.setText("")
            binding.taskExecutorEditText.setText("")
            binding.taskManagerEditText.setText("")
            tasksViewModel.executorSet(null)
            // Replaces the request entirely, dropping any author and executor ids picked earlier.
            taskRequest = TaskRequest().copy()
            clearFilter = false
        }
    }
}
