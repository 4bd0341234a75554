/*
 * Search screen that lists task participants from the activity-scoped TasksViewModel and writes
 * the picked one back to it. The selectorMode argument picks both the list shown from authorsList
 * (executors or authors) and the setter that receives the choice. After a pick the screen goes
 * back.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentSelectorBinding
import ru.garsalix.android.domain.model.tasks.TaskParticipant
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.tasks.TasksViewModel
import ru.garsalix.android.utils.extention.viewBinding

/**
 * Выборщик авторов или исполнителей
 */
class SelectorFragment : BaseKtxFragment(R.layout.fragment_selector) {

    /**
     * Null when the argument is missing; any value other than "executors", null included, means
     * authors mode.
     */
    private var selectorMode: String? = null
    private val binding: FragmentSelectorBinding by viewBinding(FragmentSelectorBinding::bind)
    /**
     * Scoped to the activity, so this instance outlives the fragment and is the same one other
     * fragments in that activity get.
     */
    private val tasksViewModel: TasksViewModel by activityViewModels()

    private lateinit var selectorAdapter: SelectorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectorMode = it.getString(ARG_SELECTOR_MODE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarWithName(view, "Поиск")
        // The adapter must be assigned before collection starts, because the collector uses the
        // lateinit selectorAdapter.
        createTasksRecyclerView()

        // Tied to the view lifecycle, so collection stops at onDestroyView and starts again with
        // the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            tasksViewModel.authorsList.collectLatest {
                if (selectorMode == "executors")
                    // A null value submits null, which empties the list.
                    selectorAdapter.submitList(it?.executors)
                else
                    selectorAdapter.submitList(it?.authors)
            }

        }


    }

    private fun createTasksRecyclerView() {
        selectorAdapter = SelectorAdapter(this::onClickAuthor)
        binding.searchRecycleView.adapter = selectorAdapter
    }

    private fun onClickAuthor(author: TaskParticipant) {
        if (selectorMode == "executors") {
            tasksViewModel.executorSet(author)
        } else {
            tasksViewModel.managerSet(author)
        }
        // Closes this screen as a Back press would, once the choice is stored.
        requireActivity().onBackPressed()
    }

    companion object {
        private const val ARG_SELECTOR_MODE = "param1"

        /**
         * Создать новый экземпляр фрагмента.
         *
         * @param selectorMode "executors" для выбора исполнителя, иначе выбор автора.
         * @return Новый экземпляр фрагмента.
         */
        @JvmStatic
        fun newInstance(selectorMode: String) =
            SelectorFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SELECTOR_MODE, selectorMode)
                }
            }
    }
}
