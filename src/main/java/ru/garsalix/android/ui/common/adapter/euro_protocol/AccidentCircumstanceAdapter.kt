/*
 * Lists accident circumstances as numbered checkboxes and passes user toggles to a listener. A
 * mode either shows all entries or shows only the checked ones, greyed out and disabled. dataList
 * keeps the list the caller supplied and presentationList holds what the rows render; setMode
 * rebuilds presentationList from copy() of each dataList item. The adapter never writes isChecked
 * itself when a box is toggled. It only reports the change, so an item's stored state changes only
 * through a new list.
 */
package ru.garsalix.android.ui.common.adapter.euro_protocol

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.ItemAccidentCircumstance
import ru.garsalix.android.databinding.ItemAccidentCircumstanceBinding

class AccidentCircumstanceAdapter :
    RecyclerView.Adapter<AccidentCircumstanceAdapter.AccidentCircumstanceViewHolder>() {

    enum class Mode {
        NORMAL,
        INVISIBLE
    }

    private var onAccidentCircumstanceListener: AccidentCircumstanceListenerNew? = null

    /**
     * Rows and the checkbox listener both index this list, so it must match what was last
     * notified.
     */
    private var presentationList: List<ItemAccidentCircumstance> = emptyList()
    private var dataList: List<ItemAccidentCircumstance> = emptyList()

    private var mode: Mode = Mode.NORMAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccidentCircumstanceViewHolder {
        val binding = ItemAccidentCircumstanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccidentCircumstanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccidentCircumstanceViewHolder, position: Int) {
        holder.bind(presentationList[position], position)
    }

    override fun getItemCount(): Int = presentationList.size

    /**
     * Passing a mode runs setMode, which rebuilds presentationList and notifies. Passing no mode
     * shows the list exactly as given and notifies directly. Either way there is one full refresh.
     */
    fun setAccidentCircumstanceList(accidentCircumstanceList: List<ItemAccidentCircumstance>, mode: Mode? = null) {
        this.presentationList = accidentCircumstanceList
        this.dataList = accidentCircumstanceList

        mode?.let {
            setMode(it)
        } ?: notifyDataSetChanged()
    }

    fun setOnAccidentCircumstanceListener(onAccidentCircumstanceListener: AccidentCircumstanceListenerNew?) {
        this.onAccidentCircumstanceListener = onAccidentCircumstanceListener
    }

    /**
     * NORMAL shows every item. INVISIBLE keeps only checked items and disables them. For example,
     * 5 items with 2 checked give 2 rows, numbered 1 and 2, both grey and not clickable.
     */
    fun setMode(mode: Mode) {
        this.mode = mode

        when(mode) {
            Mode.NORMAL -> {
                presentationList = dataList.map { it.copy() }
            }

            Mode.INVISIBLE -> {
                presentationList = dataList.map { it.copy() }.filter {
                    val result = it.isChecked
                    if(result) it.isEnabled = false
                    result
                }
            }
        }

        notifyDataSetChanged()
    }

    inner class AccidentCircumstanceViewHolder(private val binding: ItemAccidentCircumstanceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder. It uses layoutPosition at the moment of the change to find the
            // item that row shows.
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                val accidentCircumstance = presentationList[layoutPosition]

                // bind sets isChecked in code, which also fires this listener. Comparing with the
                // item's stored state keeps those programmatic sets from being reported as user
                // changes.
                if (accidentCircumstance.isChecked != isChecked) {
                    onAccidentCircumstanceListener?.onChangeChecked(accidentCircumstance, isChecked)
                }
            }
        }

        fun bind(accidentCircumstance: ItemAccidentCircumstance?, position: Int) {
            accidentCircumstance?.let {
                // The number comes from the adapter position, so in INVISIBLE mode it counts only
                // the filtered rows.
                binding.textIndex.text = (position + 1).toString()

                binding.checkbox.apply {
                    text = it.title
                    isEnabled = it.isEnabled

                    setTextColor(ContextCompat.getColor(App.context,
                        if(it.isEnabled) R.color.black else R.color.gray_2))

                    // Set after the enabled state and colour. The change listener compares against
                    // the same item, so this set is not reported.
                    isChecked = it.isChecked
                }
            }
        }
    }

    interface AccidentCircumstanceListenerNew {
        fun onChangeChecked(accidentCircumstance: ItemAccidentCircumstance, isChecked: Boolean)
    }
}
