/*
 * Shows a list of Vehicle records as RowVehicleBinding rows. Each row has a name and number, an
 * optional status block and a selection highlight. The list and the click listener are adapter
 * fields. onBindViewHolder hands each position's Vehicle to the inner ViewHolder, which reads both
 * fields. update swaps in a whole new list and redraws every row. setOnVehicleClick can replace
 * the listener at any time, because a row click looks up the field only when it fires.
 */
package ru.garsalix.android.ui.common.adapter.vehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowVehicleBinding
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.utils.Utils

/**
 * isShowStatus is fixed for the adapter's lifetime. It decides, for every row, whether the status
 * block, the last-location block and the offset divider are shown.
 */
class VehicleAdapter(
    private var vehicleList: List<Vehicle>,
    private val isShowStatus: Boolean,
    private var onVehicleClick: OnVehicleClick
) : RecyclerView.Adapter<VehicleAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vehicleList[position])
    }

    override fun getItemCount() = vehicleList.size

    fun setOnVehicleClick(onVehicleClick: OnVehicleClick) {
        this.onVehicleClick = onVehicleClick
    }

    /**
     * A null list is ignored and the old rows stay. Otherwise the new list replaces the old one
     * and notifyDataSetChanged rebinds every visible row, with no per-item diffing.
     */
    fun update(vehicleList: List<Vehicle>?) {
        vehicleList?: return
        this.vehicleList = vehicleList
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: RowVehicleBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both colors are resolved once per holder, when it is created, and reused on each rebind.
         */
        private val noItemSelectedColor = ContextCompat.getColor(binding.root.context, android.R.color.transparent)
        private val isItemSelectedColor = ContextCompat.getColor(binding.root.context, R.color.pink_background_contact)

        fun bind(item: Vehicle?) {
            item?: return
            binding.let { binder ->
                val context = binder.root.context
                binder.vehicleClickableLayout.setOnClickListener { onVehicleClick.onItemClick(item) }
                binder.vehicleNameTextView.text = item.name
                binder.vehicleNumberTextView.text = item.number

                // Only the exact status string onParkingFine gets the parking-fine text and yellow
                // background. Any other value falls to the at-the-place text and green background.
                val (textStatus, statusDrawable) =
                    if (item.status == "onParkingFine") context.getString(R.string.vehicle_on_parking_fine_desc) to ContextCompat.getDrawable(context, R.drawable.bg_vehicle_yellow_status)
                    else context.getString(R.string.vehicle_at_the_place_desc) to ContextCompat.getDrawable(context, R.drawable.bg_vehicle_green_status)

                // Each branch sets all four views one way or the other, so a recycled holder never
                // keeps visibility left over from the row it showed before.
                if (isShowStatus) {
                    binder.vehicleStatusLayout.visibility = View.VISIBLE
                    binder.lastLocationLayout.visibility = View.VISIBLE
                    binder.dividerWithOffsetView.visibility = View.VISIBLE
                    binder.dividerWithoutOffsetView.visibility = View.GONE
                    binder.vehicleStatusTextView.text = textStatus
                    binder.vehicleStatusTextView.background = statusDrawable
                    val time = Utils.convertISO8601DateToHumanView(item.updateStatusTime)
                    binder.vehicleStatusUpdateTimeTextView.text = time
                } else {
                    binder.vehicleStatusLayout.visibility = View.GONE
                    binder.lastLocationLayout.visibility = View.GONE
                    binder.dividerWithOffsetView.visibility = View.GONE
                    binder.dividerWithoutOffsetView.visibility = View.VISIBLE
                }

                // Both branches set a color, so a recycled row drops any highlight from its
                // previous item.
                if (item.isItemSelected) {
                    binding.vehicleNoClickableLayout.setBackgroundColor(isItemSelectedColor)
                } else {
                    binding.vehicleNoClickableLayout.setBackgroundColor(noItemSelectedColor)
                }
            }
        }
    }

    interface OnVehicleClick {
        fun onItemClick(item: Vehicle)
    }
}
