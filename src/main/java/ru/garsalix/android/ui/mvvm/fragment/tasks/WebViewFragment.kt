/*
 * Shows a PDF supplied by the activity-wide TasksViewModel and reacts to each loading state it
 * publishes. The view observes pdfInputStreamLV: InProgress shows the progress overlay, Success
 * hides it and renders the stream in pdfView, and Failure hides it and shows a snackbar. A tap on
 * the surrounding frame layout acts as a back press.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import java.io.InputStream
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.FragmentWebViewBinding
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.tasks.TasksViewModel
import ru.garsalix.android.utils.extention.viewBinding

class WebViewFragment : BaseKtxFragment(R.layout.fragment_web_view) {

    private var appProgress: AppProgress? = null
    private val binding: FragmentWebViewBinding by viewBinding(bind = FragmentWebViewBinding::bind)
    /**
     * Scoped to the activity's ViewModelStore, so this fragment reads the same TasksViewModel
     * instance, and the same LiveData, as any other screen of the activity that scopes it this
     * way.
     */
    private val tasksViewModel: TasksViewModel by createViewModelLazy(TasksViewModel::class, { requireActivity().viewModelStore }, {
        requireActivity().defaultViewModelProviderFactory
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { appProgress = AppProgress(it) }

        binding.pdfViewFrameLayout.setOnClickListener {
            requireActivity().onBackPressed()
        }

        tasksViewModel.pdfInputStreamLV.observe(viewLifecycleOwner) {
            when (it) {
                is ResultOf.Success -> {
                    hideProgress(appProgress)

                    // The cast requires the success payload to be an InputStream; any other type
                    // throws ClassCastException here.
                    binding.pdfView
                        .fromStream(it.data as InputStream)
                        .enableAntialiasing(true)
                        .enableDoubletap(true)
                        .load()
                }
                is ResultOf.Failure -> {
                    hideProgress(appProgress)
                    // A null failure message yields a snackbar with empty text.
                    this.showSnackBar(
                        this@WebViewFragment.binding.root,
                        it.message ?: ""
                    )
                }
                is ResultOf.InProgress -> {
                    this.showProgress(
                        appProgress,
                        this.getString(R.string.search_executors)
                    )
                }
                else -> {}
            }
        }
    }
}
