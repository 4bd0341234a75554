/*
 * Full-screen checklist search. The toolbar's search field feeds typed queries, after a debounce,
 * into TasksViewModel.checklistSearch. The screen observes the view model's checklistSearch
 * results to show progress, fill the list, or show an error snackbar. Tapping a result stores it
 * with checklistSet in the activity-scoped view model and goes back, so the previous screen can
 * read the choice from the same view model. The search collection job is started in initToolbar
 * and cancelled in onDestroyView.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.FragmentSearchChecklistBinding
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.tasks.TasksViewModel
import ru.garsalix.android.utils.extention.queryTextChangeStateFlow
import ru.garsalix.android.utils.extention.viewBinding

class SearchChecklistFragment : BaseKtxFragment(R.layout.fragment_search_checklist) {

    private val binding: FragmentSearchChecklistBinding by viewBinding { FragmentSearchChecklistBinding.bind(it) }

    lateinit var searchChecklistAdapter : SearchChecklistAdapter

    private var appProgress: AppProgress? = null

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and can
     * read the chosen checklist.
     */
    internal val tasksViewModel: TasksViewModel by activityViewModels()
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Keeps the query collection job so onDestroyView can cancel it.
     */
    private var searchJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment has no activity, appProgress stays null and a null is passed to
        // showProgress and hideProgress.
        if (activity != null) {
            appProgress = AppProgress(requireActivity())
        }
        initToolbar(view)
        // The lateinit adapter must exist before the observer below receives a Success result, or
        // submitList would throw.
        createSearchRecyclerView()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        tasksViewModel.checklistSearch.observe(viewLifecycleOwner) {
            when(it) {
                is ResultOf.InProgress -> showProgress(appProgress, getString(R.string.search_checklist_in_progress))
                is ResultOf.Success -> {
                    hideProgress(appProgress)
                    searchChecklistAdapter.submitList(it.data)
                }
                is ResultOf.Failure -> {
                    hideProgress(appProgress)
                    // A failure with no message shows an empty snackbar text.
                    showSnackBar(binding.root, it.message ?: "")
                }
                else -> {}
            }
        }
    }

    private fun createSearchRecyclerView() {
        searchChecklistAdapter = SearchChecklistAdapter {
            onClickChecklist(it)
        }
        binding.searchRecycleView.adapter = searchChecklistAdapter
    }

    internal fun onClickChecklist(checklist: ChecklistResponse) {
        tasksViewModel.checklistSet(checklist)
        // The checklist is stored before navigating back, so the previous screen already has it
        // when it resumes.
        requireActivity().onBackPressed()
    }

    private fun initToolbar(view: View) {
        binding.toolbar.inflateMenu(R.menu.menu_simple_search)
        val item = binding.toolbar.menu.findItem(R.id.search)
        // The search field is expanded right away, so the screen opens ready for typing.
        item.expandActionView()
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search field leaves the screen instead of showing a collapsed
                // toolbar.
                requireActivity().onBackPressed()
                return true
            }

        })
        val searchView = (item.actionView as SearchView)
        searchView.queryHint = getString(R.string.fing_checklist)

        // debounce(600) sends a query only after 600 ms without new typing, so typing "abc"
        // quickly sends just "abc". distinctUntilChanged then drops a query equal to the previous
        // one sent. flowOn moves the upstream operators to Dispatchers.Default.
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            searchView.queryTextChangeStateFlow
                .debounce(600)
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .collect { query ->
                    tasksViewModel.checklistSearch(query)
                }
        }
    }

    override fun onDestroyView() {
        // Cancelling stops the search field collection when the view goes away, so it does not
        // keep sending queries.
        searchJob?.cancel()
        searchJob = null
        super.onDestroyView()
    }

}
