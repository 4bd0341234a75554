/*
 * Shows the user's task list inside MainActivity, using a TasksViewModel shared with the activity.
 * When the view is created, the fragment collects the filter request flow, and each non-null
 * request reloads all tasks. The allTasks LiveData is rendered through a SingleObserver, which
 * shows or hides a progress dialog and submits results to the list adapter. Tapping a task, the
 * add button or the toolbar filter item opens a child fragment through MainActivity.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentTasksBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.tasks.TasksViewModel
import ru.garsalix.android.utils.extention.viewBinding

class TasksFragment : BaseKtxFragment(R.layout.fragment_tasks) {

    private var addMenuItem: MenuItem? = null
    private var appProgress: AppProgress? = null

    /**
     * activityViewModels scopes the view model to the activity, so fragments hosted by the same
     * activity share one instance and its state.
     */
    private val tasksViewModel: TasksViewModel by activityViewModels()
    private lateinit var taskListAdapter: TaskListAdapter
    private val binding: FragmentTasksBinding by viewBinding(FragmentTasksBinding::bind)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reload the task list whenever the filter request changes
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running handler when a newer request arrives. A null
            // request is skipped, so nothing loads until a filter value exists.
            tasksViewModel.taskFilterRequest.collectLatest {
                if (it != null) {
                    tasksViewModel.getAllTasks(it)
                }
            }
        }
        activity?.let {
            appProgress = AppProgress(it)
        }


        // The adapter is created before initObserver so the lateinit field is set before any
        // success callback submits a list to it.
        createTasksRecyclerView()
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbar(view)
        initObserver()
        initListener()

        // These selections and the current task are cleared each time this view is created.
        tasksViewModel.executorSet(null)
        tasksViewModel.checklistSet(null)
        tasksViewModel.managerSet(null)
        tasksViewModel.resetTask()

    }

    private fun initObserver() {

        // Loading shows the shared AppProgress and both outcomes hide it. A failure whose message
        // is null shows an empty snackbar.
        tasksViewModel.allTasks.observe(viewLifecycleOwner, SingleObserver(

                onSuccess = { res ->
                    hideProgress(appProgress)

                    taskListAdapter.submitList(res)
                },

                onFailure = {
                    hideProgress(appProgress)
                    showSnackBar(binding.root, it.message ?: "")
                },
                onLoading = {
                    showProgress(appProgress, getString(R.string.tasks_search))

                }
        ))
    }

    private fun initListener() {
        binding.addTaskButton.setOnClickListener {
            activity?.let { (it as MainActivity).setFragmentChild(NewTaskFragment()) }
        }
    }

    private fun createTasksRecyclerView(){

        // openDetailTaskFragment is handed to the adapter as the item-click callback.
        taskListAdapter = TaskListAdapter(::openDetailTaskFragment)
        binding.taskRecyclerView.apply {
            adapter = taskListAdapter
        }

    }

    internal fun openDetailTaskFragment(task: Task, position: Int){
        val fragment =
                TaskDetailFragment(task.id)
        (activity as MainActivity?)?.setFragmentChild(fragmentChild = fragment)
    }

    private fun initToolbar(view: View) {
        initToolbarWithName(view, R.string.my_tasks)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_tasks_filter)
        addMenuItem = toolbar.menu.findItem(R.id.filter)
        // Returning true marks the filter click as handled. Any other item returns false, so it is
        // left to default handling.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.filter -> {
                    (activity as MainActivity).setFragmentChild(TasksFilterFragment())
                    true
                }
                else -> false
            }
        }
    }

}
