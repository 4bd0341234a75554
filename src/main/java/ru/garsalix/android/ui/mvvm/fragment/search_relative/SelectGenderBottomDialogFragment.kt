/*
 * Shows a bottom sheet with a list of two gender options: male and female. Tapping a row passes
 * the row's label and position to a listener and then closes the sheet. The caller creates the
 * sheet with getInstance, registers a listener with setOnItemClickListener, and then shows it. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvvm.fragment.search_relative

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.garsalix.android.R
import ru.garsalix.android.databinding.DialogBottomSheetListBinding
import ru.garsalix.android.ui.common.adapter.BottomSheetListAdapter

class SelectGenderBottomDialogFragment : BottomSheetDialogFragment() {

    private var _binding: DialogBottomSheetListBinding? = null
    /**
     * The !! throws if the binding is read while _binding is null, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * If no listener is set, tapping a row only dismisses the sheet.
     */
    private var onItemClickListener: OnItemClickListener? = null

    companion object {
        const val TAG = "SelectGenderBottomDialog"

        @JvmStatic
        fun getInstance(): SelectGenderBottomDialogFragment =
            SelectGenderBottomDialogFragment()
    }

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
        binding.titleTextView.setText(R.string.choose_gender)
        // The list order fixes the positions: 0 is male and 1 is female. The click handler uses
        // this same list to turn a position back into its label.
        val list =
            listOf<String>(getString(R.string.male), getString(R.string.female))
        val adapter = BottomSheetListAdapter(list)

        binding.listView.adapter = adapter
        binding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                onItemClickListener?.onItemClick(list[position], position)
                // The sheet dismisses only after the listener has been called, so the listener
                // sees the choice first.
                dismiss()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed views, and any later read of binding throws.
        _binding = null
    }

    interface OnItemClickListener {
        fun onItemClick(item: String, position: Int)
    }
}
