/*
 * Lets the user pick a task executor by searching. Query text from the toolbar's SearchView is
 * debounced and sent to the activity-scoped TasksViewModel. The view model's executorSearch
 * LiveData then drives the progress dialog, the result list or an error snackbar. Tapping a result
 * stores it through executorSet and leaves the screen, so the choice remains only in the shared
 * view model. Collapsing the search field also leaves the screen.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.FragmentSearchExecutorBinding
import ru.garsalix.android.domain.model.tasks.TaskParticipant
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.tasks.TasksViewModel
import ru.garsalix.android.utils.extention.queryTextChangeStateFlow
import ru.garsalix.android.utils.extention.viewBinding

class SearchExecutorFragment : BaseKtxFragment(R.layout.fragment_search_executor) {
    /**
     * Scoped to the activity, so the search results and the chosen executor outlive this fragment.
     */
    internal val tasksViewModel by activityViewModels<TasksViewModel>()

    private var appProgress: AppProgress? = null
    private val binding by viewBinding(FragmentSearchExecutorBinding::bind)
    private lateinit var taskSearchExecutorAdapter: SearchExecutorAdapter
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The progress dialog needs an activity, so if none is attached appProgress stays null.
        activity?.let {
            appProgress = AppProgress(it)
        }
        initToolbar(view)
        // The adapter must exist before the observer below can deliver a result list to it.
        createTasksRecyclerView()
        // The observer is tied to the view lifecycle. Success replaces the whole list, Failure
        // shows its message or an empty string, and any other state is ignored.
        tasksViewModel.executorSearch.observe(viewLifecycleOwner) {
            when (it) {
                is ResultOf.Success -> {
                    hideProgress(appProgress)
                    taskSearchExecutorAdapter.submitList(it.data)
                }
                is ResultOf.Failure -> {
                    hideProgress(appProgress)
                    showSnackBar(binding.root, it.message.orEmpty())
                }
                is ResultOf.InProgress -> {
                    showProgress(
                        progress = appProgress,
                        message = getString(R.string.search_executors)
                    )
                }
                else -> {}
            }
        }
    }

    private fun createTasksRecyclerView() {
        taskSearchExecutorAdapter = SearchExecutorAdapter(::onClickExecutor)
        binding.searchRecycleView.adapter = taskSearchExecutorAdapter
    }

    internal fun onClickExecutor(executor: TaskParticipant) {
        tasksViewModel.executorSet(executor)
        // Going back right after storing the choice closes this search screen.
        requireActivity().onBackPressed()
    }

    private fun initToolbar(view: View) {
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_simple_search)
            val menuItem = menu.findItem(R.id.search)
            // Expanding the item here opens the search field at once, without a tap.
            val searchView = (menuItem.apply { expandActionView() }.actionView) as SearchView
            searchView.setQueryHint(getString(R.string.search_executor))
            menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem) = true
                // Collapsing the search field leaves the screen rather than showing an empty
                // toolbar.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    requireActivity().onBackPressed()
                    return true
                }
            })
            // Search is triggered only after typing pauses and the query actually changes
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The collection is cancelled with the view lifecycle. With the 600 ms debounce,
                // typing "ab" and then "abc" within 600 ms sends only "abc". If the user then
                // changes the text and restores "abc" before pausing, nothing new is sent.
                searchView.queryTextChangeStateFlow
                    .debounce(600)
                    .distinctUntilChanged()
                    .flowOn(Dispatchers.Default)
                    .collect {
                        tasksViewModel.executorSearch(it)
                    }
            }
        }
    }
}
