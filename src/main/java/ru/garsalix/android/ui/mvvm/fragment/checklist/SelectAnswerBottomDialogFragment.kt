/*
 * Shows a bottom sheet with a title and a list of answers read from the fragment's arguments, and
 * reports the tapped answer to a listener before closing. The companion invoke packs the title and
 * answers into the arguments, initViews reads them back once the view exists, and onDestroyView
 * releases the binding. Without a listener, a tap only dismisses the sheet.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.garsalix.android.databinding.DialogBottomSheetListBinding
import ru.garsalix.android.ui.common.adapter.BottomSheetListAdapter

class SelectAnswerBottomDialogFragment : BottomSheetDialogFragment() {

    private var _binding: DialogBottomSheetListBinding? = null
    private val binding get() = _binding!!

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBottomSheetListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    private fun initViews() {
        // Without arguments nothing is bound; without an answer list, the list view gets a null
        // adapter.
        arguments?.let { data ->
            val title = data.getString(QUESTION_TITLE, "")
            binding.titleTextView.text = title
            val answers = data.getStringArrayList(ANSWERS_LIST)
            val adapter = answers?.let { BottomSheetListAdapter(it) }
            binding.listView.adapter = adapter
            binding.listView.setOnItemClickListener { _, _, position, _ ->
                onItemClickListener?.onItemClick(
                    item = answers?.get(position),
                    position = position
                )
                // Runs after the listener, so the choice is reported before the sheet closes.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding
        // destroyed views.
        _binding = null
    }

    interface OnItemClickListener {
        fun onItemClick(item: String?, position: Int)
    }

    companion object {

        const val TAG = "SelectAnswerBottomDialog"
        const val ANSWERS_LIST = "answers"
        const val QUESTION_TITLE = "questionTitle"

        /**
         * Lets callers write SelectAnswerBottomDialogFragment(title, answers); the values live in
         * arguments so the framework keeps them when it recreates the fragment.
         */
        operator fun invoke(title: String?, answers: ArrayList<String>) =
            SelectAnswerBottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(QUESTION_TITLE, title)
                    putStringArrayList(ANSWERS_LIST, answers)
                }
            }
    }
}
