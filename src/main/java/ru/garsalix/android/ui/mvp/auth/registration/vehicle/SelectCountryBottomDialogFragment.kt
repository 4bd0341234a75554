/*
 * Shows a bottom sheet listing two country labels, Russia and other, taken from string resources,
 * and reports the tapped label and its position to a listener before closing itself. The view
 * binding exists only between onCreateView and onDestroyView, and initViews runs from
 * onViewCreated so the binding is already set. A caller registers the listener through
 * setOnItemClickListener before showing the sheet. If no listener is set, a tap only dismisses it.
 */
package ru.garsalix.android.ui.mvp.auth.registration.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic
import ru.garsalix.android.R
import ru.garsalix.android.databinding.DialogBottomSheetListBinding
import ru.garsalix.android.ui.common.adapter.BottomSheetListAdapter

class SelectCountryBottomDialogFragment : BottomSheetDialogFragment() {

    private var _binding: DialogBottomSheetListBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: String, position: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBottomSheetListBinding.inflate(inflater, container, false)
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    private fun initViews() {
        binding.titleTextView.setText(R.string.select_vehicle_country)
        val items = mutableListOf<String>()
        items.add(getString(R.string.country_russia))
        items.add(getString(R.string.country_other))
        val listAdapter = BottomSheetListAdapter(items)
        binding.listView.adapter = listAdapter
        // Position i indexes the same items list given to the adapter, so index 1 yields the
        // "other" label; the listener runs before dismiss.
        binding.listView.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
            onItemClickListener?.onItemClick(items[i], i)
            dismiss()
        }
    }

    companion object {
        const val TAG = "SelectCountryBottomDialog"

        @JvmStatic
        fun getInstance(): SelectCountryBottomDialogFragment {
            return SelectCountryBottomDialogFragment()
        }
    }
}
