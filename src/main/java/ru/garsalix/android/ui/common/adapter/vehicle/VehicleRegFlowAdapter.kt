/*
 * Lists VehicleRequest items as simple RowVehicleRegFlowBinding rows showing name and number, and
 * reports a tap on a row through OnVehicleClick. The list is held in a field that update replaces
 * wholesale before redrawing every row; a null list is ignored. The listener is fixed at
 * construction and cannot be swapped.
 */
package ru.garsalix.android.ui.common.adapter.vehicle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowVehicleRegFlowBinding
import ru.garsalix.android.domain.model.request.vehicle.VehicleRequest

class VehicleRegFlowAdapter(
    private var vehicleList: List<VehicleRequest>,
    private val onVehicleClick: OnVehicleClick
) : RecyclerView.Adapter<VehicleRegFlowAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowVehicleRegFlowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vehicleList[position], position)
    }

    override fun getItemCount() = vehicleList.size

    /**
     * Any non-null list, even an empty one, replaces the current list and triggers a full redraw.
     */
    fun update(vehicleList: List<VehicleRequest>?) {
        vehicleList?: return
        this.vehicleList = vehicleList
        notifyDataSetChanged()
    }

    /**
     * bind fills only the two texts and one click listener, and sets all three on every call, so
     * nothing from a recycled row survives. A null item leaves the row as it was.
     */
    inner class ViewHolder(private val binding: RowVehicleRegFlowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VehicleRequest?, position: Int) {
            item?: return
            binding.vehicleClickableLayout.setOnClickListener { onVehicleClick.onItemClick(item) }
            binding.vehicleNameTextView.text = item.name
            binding.vehicleNumberTextView.text = item.number
        }
    }

    interface OnVehicleClick {
        fun onItemClick(item: VehicleRequest)
    }
}
