/*
 * Loads a checklist PDF by the id passed in the arguments, saves its bytes into the "checklist"
 * cache folder and lets the user share that file. onViewCreated empties the folder, asks the view
 * model for the PDF and subscribes to the result. onSuccess copies the stream to "<pdfId>.pdf" on
 * a background coroutine, and the share button builds its URI from that same name.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentChecklistShareBinding
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.checklist.ChecklistViewModel
import ru.garsalix.android.utils.FileUtils
import ru.garsalix.android.utils.extention.viewBinding

class ChecklistShareFragment : BaseKtxFragment(R.layout.fragment_checklist_share) {
    private val viewModel: ChecklistViewModel by viewModels()
    private val binding by viewBinding(FragmentChecklistShareBinding::bind)
    /**
     * Read by both the save step and the share button, so the file that is written and the file
     * that is shared share one name.
     */
    private lateinit var pdfId: String
    /**
     * The scope runs on the IO dispatcher and is not tied to the view lifecycle, so a write can
     * finish after the view is gone.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The folder is emptied before loading, so it holds only the file this screen writes.
        FileUtils.clearInternalCashDirectory("checklist")
        arguments?.let { args ->
            val checklistTitle = args.getString("checklistTitle", "")
            initToolbarWithName(view, checklistTitle)
            binding.checkListTitleTextView.text = checklistTitle
            // A missing key gives an empty id, which skips the load and shows the error instead;
            // an id "abc" becomes the file "abc.pdf".
            pdfId = args.getString("pdfId", "")
            if (pdfId.isNotEmpty()) viewModel.loadPdf(pdfId)
            else showSnackBar(binding.root, getString(R.string.failed_load))
        }
        initObservers()
        binding.buttonShare.setOnClickListener {
            val uri = FileUtils.getUriFromFileName("$pdfId.pdf", "checklist")
            viewModel.shareChecklistPdf(uri, requireActivity())
        }
    }

    fun initObservers() {
        viewModel.pdfInputStreamLV.observe(
            viewLifecycleOwner,
            SingleObserver(::onSuccess, ::onFailure)
        )
    }

    private fun onSuccess(inputStream: InputStream) {
        scope.launch {
            try {
                // use closes the stream even when reading throws.
                val bytes = inputStream.use { it.readBytes() }
                FileUtils.saveFileToInternalCashDirectory(bytes, "$pdfId.pdf", "checklist")
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    // The view may already be destroyed when the IO work ends, so binding is only
                    // touched while a view exists.
                    if (view != null) showSnackBar(binding.root, getString(R.string.failed_load))
                }
            }
        }
    }

    private fun onFailure(failure: ResultOf.Failure) {
        showSnackBar(binding.root, failure.message ?: "")
    }

}
