/*
 * Shows a list of PlaceType rows labelled with their plural text and reports a tapped row to one
 * optional listener. setPlaceTypes replaces the whole backing list and redraws every row. Each
 * holder's click handler reads that same list by the holder's layout position, so the list must
 * stay as set while its rows are on screen.
 */
package ru.garsalix.android.ui.common.adapter.place

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garsalix.android.databinding.RowItemPlaceTypeBinding
import ru.garsalix.android.domain.model.realm.PlaceType

class PlaceTypeAdapter : RecyclerView.Adapter<PlaceTypeAdapter.ViewHolder>() {

    interface OnPlaceTypeListener {
        fun onPlaceTypeClick(placeType: PlaceType?)
    }

    /**
     * Backing list read by both binding and clicks; it starts empty, so getItemCount returns 0
     * before setPlaceTypes is called.
     */
    private var placeTypes: List<PlaceType> = mutableListOf()
    private var onPlaceTypeListener: OnPlaceTypeListener? = null

    inner class ViewHolder(private val binding: RowItemPlaceTypeBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                if (onPlaceTypeListener != null) {
                    onPlaceTypeListener?.onPlaceTypeClick(placeTypes[layoutPosition])
                }
            }
        }

        fun bind(placeType: PlaceType?) {
            if (placeType == null) {
                return
            }
            binding.placeTypeItemTextView.setText(placeType.plural)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowItemPlaceTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(placeTypes[position])
    }

    override fun getItemCount(): Int {
        return placeTypes.size
    }

    fun setPlaceTypes(placeTypes: List<PlaceType>?) {
        // A null list is stored as an empty one, so getItemCount and indexing never meet null.
        if (placeTypes == null) {
            this.placeTypes = mutableListOf()
        } else {
            this.placeTypes = placeTypes
        }
        notifyDataSetChanged()
    }

    fun setOnPlaceTypeListener(onPlaceTypeListener: OnPlaceTypeListener?) {
        this.onPlaceTypeListener = onPlaceTypeListener
    }
}
