/*
 * Shows a list of clinics, with each row giving a name and address, and passes the tapped row's
 * item to the onLpuClick listener. The list comes from the constructor and can later be replaced
 * through update, which redraws every row.
 */
package ru.garsalix.android.ui.common.adapter.doctor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowDoctorCallLpuBinding
import ru.garsalix.android.domain.model.response.doctor.LpuResponse

class DoctorCallLpuAdapter(
    lpuList: List<LpuResponse>?,
    var onLpuClick: OnLpuClick?
) : RecyclerView.Adapter<DoctorCallLpuAdapter.ViewHolder>() {

    /**
     * A null constructor list becomes an empty list, so getItemCount returns 0 instead of failing.
     */
    private var lpuList = lpuList ?: ArrayList()

    interface OnLpuClick {
        fun onItemClick(item: LpuResponse)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewBinding = RowDoctorCallLpuBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemViewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(lpuList[position])
    }

    override fun getItemCount() = lpuList.size

    fun update(lpuList: List<LpuResponse>?) {
        // A null argument keeps the current rows. Otherwise the reference is swapped without a
        // copy, and all rows are redrawn.
        if (lpuList == null) return
        this.lpuList = lpuList
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: RowDoctorCallLpuBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LpuResponse?) {
            if (item == null || binding == null) return

            binding.lpuNameTextView.text = item.fullName
            binding.lpuAddressTextView.text = item.fullAddress
            binding.lpuClickLayout.setOnClickListener {
                // onLpuClick is read when the tap happens, so assigning a new listener later also
                // affects rows that are already bound.
                onLpuClick?.onItemClick(item)
            }
        }
    }
}
