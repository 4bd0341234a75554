/*
 * Shows a bottom sheet with a title and a list of status strings, and reports the tapped entry to
 * a listener before it closes. The companion invoke stores the title and list in the arguments
 * Bundle, and initViews reads them back once the view exists. The view binding only exists between
 * onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvvm.fragment.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.garsalix.android.databinding.DialogBottomSheetListBinding
import ru.garsalix.android.ui.common.adapter.BottomSheetListAdapter

class SelectStatusBottomDialogFragment : BottomSheetDialogFragment() {
    private var _binding: DialogBottomSheetListBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView or after onDestroyView has
     * cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * The caller sets this after creating the sheet; when it is null, a tap only dismisses the
     * sheet.
     */
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: String?, position: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBottomSheetListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {

        // With no arguments nothing is filled in, so the title keeps its layout text and the list
        // gets no adapter.
        arguments?.let {
            // getString with a default returns "" both when the key is missing and when invoke
            // stored a null title.
            val statusTitle = it.getString(STATUS_TITLE, "")
            binding.titleTextView.text = statusTitle

            val statusList: ArrayList<String>? = it.getStringArrayList(STATUS_LIST)
            // When the list key is absent the adapter is null and the ListView shows no rows.
            val adapter = statusList?.let { list -> BottomSheetListAdapter(list) }
            binding.listView.apply {
                this.adapter = adapter
                // The position indexes statusList directly, so the adapter must show rows in list
                // order; tapping the third row passes statusList[2] and 2.
                setOnItemClickListener { _, _, position, _ ->
                    this@SelectStatusBottomDialogFragment.onItemClickListener
                        ?.onItemClick(statusList?.get(position), position)
                    // The listener is called before dismiss, while the sheet is still attached.
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by a fragment that
        // may outlive it.
        _binding = null
    }

    companion object {
        const val TAG = "SelectStatusBottomDialog"
        const val STATUS_TITLE = "statusTitle"
        const val STATUS_LIST = "STATUS_LIST"

        /**
         * As an operator on the companion, this lets callers write
         * SelectStatusBottomDialogFragment(title, statuses) as if calling a constructor.
         */
        operator fun invoke(
            title: String?,
            statuses: ArrayList<String>
        ): SelectStatusBottomDialogFragment =
            SelectStatusBottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(STATUS_TITLE, title)
                    putStringArrayList(STATUS_LIST, statuses)
                }
            }
    }
}
