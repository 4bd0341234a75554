/*
 * Shows each PointMonitoring's address in a row and sends row taps and delete-button taps to one
 * listener, along with the item and its position. The list comes in through the constructor and is
 * read at bind time and at tap time.
 */
package ru.garsalix.android.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.databinding.RowMonitoringPointBinding
import ru.garsalix.android.domain.model.request.contact.PointMonitoring

/**
 * Rows of a contact's monitoring points, read straight from points, so the owner changes that
 * list and then notifies the adapter.
 */
class MonitoringPointAdapter(
    private val points: List<PointMonitoring>,
    private val onPointMonitoringItemClick: OnPointMonitoringItemClick
) : RecyclerView.Adapter<MonitoringPointAdapter.ViewHolder>() {

    /**
     * Both callbacks get the position as well as the item, so the owner can change its list at
     * that index and notify the adapter of that one row.
     */
    interface OnPointMonitoringItemClick {
        fun onItemClick(item: PointMonitoring?, position: Int)
        fun onItemDelete(item: PointMonitoring?, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowMonitoringPointBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the address is shown; no other field of the point is bound.
        holder.binding.pointNameTextView.text = points[position].address
    }

    override fun getItemCount() = points.size

    inner class ViewHolder(val binding: RowMonitoringPointBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.pointItemLayout.setOnClickListener {
                // The position is read at tap time, not bind time, so it follows moves;
                // NO_POSITION (-1) during removal is skipped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onPointMonitoringItemClick.onItemClick(points[position], position)
            }
            binding.deletePointButton.setOnClickListener {
                // Same guard for delete: a second tap while the row is being removed finds
                // NO_POSITION and does nothing.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onPointMonitoringItemClick.onItemDelete(points[position], position)
            }
        }
    }
}
