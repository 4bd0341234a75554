/*
 * Shows VehicleProfileData items as RowVehicleV2Binding rows. Each row has a title built from
 * brand and model, the registration plate, an optional status block, a selection highlight and
 * five separate actions. The adapter owns the list and the OnVehicleItemClick listener.
 * onBindViewHolder passes each item to the inner ViewHolder, whose bind wires every action to the
 * listener and fills the views. update replaces the whole list and redraws all rows.
 * setOnVehicleClick can swap the listener, and rows already bound pick up the new one because each
 * click reads the field when it fires.
 */
package ru.garsalix.android.ui.common.adapter.vehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.databinding.RowVehicleV2Binding
import ru.garsalix.android.utils.Utils

class VehicleAdapterV2(
    private var vehicleList: List<VehicleProfileData>,
    private val isShowStatus: Boolean,
    private var onVehicleClick: OnVehicleItemClick
) : RecyclerView.Adapter<VehicleAdapterV2.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowVehicleV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vehicleList[position])
    }

    override fun getItemCount() = vehicleList.size

    fun setOnVehicleClick(onVehicleClick: OnVehicleItemClick) {
        this.onVehicleClick = onVehicleClick
    }

    /**
     * A null argument leaves the current list in place. A non-null one replaces it, and every row
     * is rebound through notifyDataSetChanged.
     */
    fun update(vehicleList: List<VehicleProfileData>?) {
        vehicleList?: return
        this.vehicleList = vehicleList
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: RowVehicleV2Binding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The selected and unselected colors are looked up once when the holder is built, not on
         * every bind.
         */
        private val noItemSelectedColor = ContextCompat.getColor(binding.root.context, android.R.color.transparent)
        private val isItemSelectedColor = ContextCompat.getColor(binding.root.context, R.color.pink_background_contact)

        fun bind(item: VehicleProfileData?) {
            item?: return
            binding.let { binder ->
                val context = binder.root.context
                // All five listeners are set on each bind, so a recycled row always reports its
                // current item rather than the one it held before.
                binder.vehicleClickableLayout.setOnClickListener { onVehicleClick.onClick(item) }
                binder.vehicleSearchLayout.setOnClickListener { onVehicleClick.onSearchClick(item) }
                binder.vehicleShowDetailLayout.setOnClickListener { onVehicleClick.onShowDetailClick(item) }
                binder.vehicleEditLayout.setOnClickListener { onVehicleClick.onEditClick(item) }
                binder.vehicleDeleteLayout.setOnClickListener { onVehicleClick.onDeleteClick(item) }

                // For brand Lada and model Vesta, the title becomes Lada Vesta, joined by one
                // space.
                val vehicleName = "${item.brand} ${item.model}"
                binder.vehicleNameTextView.text = vehicleName
                binder.vehicleNumberTextView.text = item.stateRegistrationPlate

                // Besides the text and background, the third value records whether the item is on
                // a parking fine, which also decides search visibility below. Any status other
                // than onParkingFine counts as not on a fine and gets the green at-the-place look.
                val (textStatus, statusDrawable, isOnParkingFine) =
                    if (item.status == "onParkingFine") Triple(context.getString(R.string.vehicle_on_parking_fine_desc), ContextCompat.getDrawable(context, R.drawable.bg_vehicle_yellow_status), true)
                    else Triple(context.getString(R.string.vehicle_at_the_place_desc), ContextCompat.getDrawable(context, R.drawable.bg_vehicle_green_status), false)

                // Search is offered only for vehicles on a parking fine
                binder.vehicleSearchLayout.visibility = if (isOnParkingFine) View.VISIBLE else View.GONE

                // Only the status block and the offset divider are toggled here. When shown, the
                // update time comes from updateStatusTimeString, formatted by Utils.
                if (isShowStatus) {
                    binder.vehicleStatusLayout.visibility = View.VISIBLE
                    binder.dividerWithOffsetView.visibility = View.VISIBLE
                    binder.vehicleStatusTextView.text = textStatus
                    binder.vehicleStatusTextView.background = statusDrawable
                    val time = Utils.convertISO8601DateToHumanView(item.updateStatusTimeString)
                    binder.vehicleStatusUpdateTimeTextView.text = time

                } else {
                    binder.vehicleStatusLayout.visibility = View.GONE
                    binder.dividerWithOffsetView.visibility = View.GONE
                }

                // Both branches set a color, so a recycled row drops any earlier highlight.
                if (item.isItemSelected) {
                    binding.vehicleNoClickableLayout.setBackgroundColor(isItemSelectedColor)
                } else {
                    binding.vehicleNoClickableLayout.setBackgroundColor(noItemSelectedColor)
                }
            }
        }
    }

    interface OnVehicleItemClick {
        fun onClick(item: VehicleProfileData)
        fun onSearchClick(item: VehicleProfileData)
        fun onShowDetailClick(item: VehicleProfileData)
        fun onEditClick(item: VehicleProfileData)
        fun onDeleteClick(item: VehicleProfileData)
    }
}
