/*
 * Shows all checklists in a list and opens one when it is tapped. On view creation it makes the
 * progress dialog, sets the toolbar, subscribes to the view model's results and then starts the
 * load. InProgress shows progress, Success hides it and fills the adapter, and Failure hides it
 * and shows the message. A tap opens ChecklistPatternFragment with the chosen checklist in its
 * arguments.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.FragmentChecklistsBinding
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import ru.garsalix.android.ui.common.adapter.ChecklistAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.checklist.ChecklistViewModel
import ru.garsalix.android.utils.extention.viewBinding

/**
 *  Fragment для отображения списка отчетных документов
 */
class ChecklistsFragment : BaseKtxFragment(R.layout.fragment_checklists) {
    private val viewModel: ChecklistViewModel by viewModels()
    private val binding by viewBinding(FragmentChecklistsBinding::bind)
    /**
     * Stays null when the fragment has no activity, and is passed on as is to the progress
     * helpers.
     */
    private var appProgress: AppProgress? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { appProgress = AppProgress(it) }
        initToolbarWithName(view, R.string.check_lists)
        // The observer is attached before the load starts, so the progress and result states go
        // through the handler below.
        initObservers()
        viewModel.getAllChecklists()
    }

    private fun initObservers() {
        // A single adapter is created per subscription; each success replaces its data and sets it
        // on the list again.
        val checkListAdapter = ChecklistAdapter(::onChecklistClick)
        viewModel.getChecklistsLV.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultOf.Success -> {
                    hideProgress(appProgress)
                    checkListAdapter.data = result.data
                    binding.recyclerCheckLists.adapter = checkListAdapter
                }
                is ResultOf.Failure -> {
                    hideProgress(appProgress)
                    // A failure without a message shows an empty snackbar.
                    showSnackBar(binding.root, result.message ?: "")
                }
                is ResultOf.InProgress -> showProgress(
                    appProgress,
                    getString(R.string.search_checklist_in_progress)
                )
                else -> {}
            }
        }
    }

    // Посмотреть отчетный документ
    private fun onChecklistClick(checklist: ChecklistResponse) {
        val fragment = ChecklistPatternFragment()
        // bundleOf throws for value types a Bundle cannot hold, so ChecklistResponse must be one
        // it supports.
        val bundle = bundleOf("checklist" to checklist)
        fragment.arguments = bundle
        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

}
