/*
 * Presents PlaceType rows as a multi-select list. Tapping a row toggles its type in
 * selectedPlaceTypes and rebinds that row, so its picked indicator shows or hides. The selection
 * is a public mutable list kept apart from the displayed types, so replacing the types with
 * setPlaceTypes leaves earlier picks in place.
 */
package ru.garsalix.android.ui.common.adapter.place

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garsalix.android.databinding.RowPickSomethingBinding
import ru.garsalix.android.domain.model.realm.PlaceType

class PlacesFilterAdapter: RecyclerView.Adapter<PlacesFilterAdapter.ViewHolder>() {

    private var placeTypes: List<PlaceType> = mutableListOf()
    /**
     * Selection is tested with contains and remove, so it depends on PlaceType equality; tapping
     * the same row twice adds the type and then removes it.
     */
    var selectedPlaceTypes: MutableList<PlaceType> = mutableListOf()

    inner class ViewHolder(private val binding: RowPickSomethingBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val position = layoutPosition
                val placeType = placeTypes[position]
                if (selectedPlaceTypes.contains(placeType)) {
                    selectedPlaceTypes.remove(placeType)
                } else {
                    selectedPlaceTypes.add(placeType)
                }
                // Only the tapped row is rebound, which reruns bind and updates its indicator.
                notifyItemChanged(position)
            }
        }

        fun bind(placeType: PlaceType?) {
            if (placeType == null) {
                return
            }
            binding.nameTextView.setText(placeType.plural)
            // Both branches set visibility because holders are recycled and may still show an
            // earlier row's indicator.
            if (selectedPlaceTypes.contains(placeType)) {
                binding.pickedIndicatorImageView.visibility = View.VISIBLE
            } else {
                binding.pickedIndicatorImageView.visibility= View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowPickSomethingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(placeTypes[position])
    }

    override fun getItemCount(): Int {
        return placeTypes.size
    }

    fun setPlaceTypes(placeType: List<PlaceType>) {
        placeTypes = placeType
        notifyDataSetChanged()
    }
}
