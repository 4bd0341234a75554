/*
 * Shows associated contacts in a RecyclerView in one of two modes fixed at construction. In select
 * mode each row shows the name and formatted phone, and is highlighted when its isSelectedItem
 * flag is set. selectItem rewrites those flags across the shared list and redraws every row.
 * Otherwise each row shows the distance from the device's last known location when both positions
 * are available, plus a last-update label, an icon and a background colour chosen from the
 * coordinates and the hours since the last update. Taps in both modes go to the
 * OnAssociatedContactClick callback with the bound position and contact.
 */
package ru.garsalix.android.ui.common.adapter.associated_contacts

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import java.util.Locale

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowAssociatedContactBinding
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.utils.Utils

/**
 * selectItem writes isSelectedItem into the same item objects the caller passed in, so the
 * caller's list reflects the new selection. Binding and counting dereference the list with !!, so
 * it must be non-null once the RecyclerView asks for items.
 */
class AssociatedContactsAdapter(
        private val associatedContactList: List<AssociatedContact>?,
        private val isSelectMode: Boolean,
        private val onAssociatedContactClick: OnAssociatedContactClick
) : RecyclerView.Adapter<AssociatedContactsAdapter.ViewHolder>() {
    /**
     * Sets the locale for distance text. Only the exact value "eng" gives English, and any other
     * language value falls back to Russian.
     */
    private val locale =
            if (App.language == "eng") {
                Locale.ENGLISH
            } else {
                Locale("ru", "RU")
            }
    /**
     * Each drawable is loaded once per adapter from the application context, and that one instance
     * is shared by every row that shows it.
     */
    private val selectedContactDrawable: Drawable? = ContextCompat.getDrawable(App.context, R.drawable.bg_contact_selected)
    private val goodLastLocationIconDrawable: Drawable? =
            VectorDrawableCompat.create(App.context.resources, R.drawable.ic_good_last_location, null)
    private val badLastLocationIconDrawable: Drawable? =
            VectorDrawableCompat.create(App.context.resources, R.drawable.ic_bad_last_location, null)

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        val binding = RowAssociatedContactBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
    ) {
        // The mode is fixed for the adapter, so every row of one list takes the same bind path.
        if (isSelectMode) {
            holder.bindInSelectMode(position, associatedContactList!![position])
        } else {
            holder.bind(position, associatedContactList!![position])
        }
    }

    override fun getItemCount(): Int {
        return associatedContactList!!.size
    }

    fun selectItem(position: Int) {
        if (isSelectMode) {
            // position + 1 > size is the same as position >= size. With 3 items, positions 0..2
            // pass and 3 returns without changes. A null or empty list also returns.
            if (associatedContactList.isNullOrEmpty() || position + 1 > associatedContactList.size) {
                return
            }
            // Every item is rewritten, so exactly one ends up selected and the previous selection
            // needs no separate tracking.
            for (i in 0 until associatedContactList.size) {
                associatedContactList[i].isSelectedItem = i == position
            }
            // The whole list is refreshed because the previously selected row, wherever it is,
            // must be redrawn too.
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(private val binding: RowAssociatedContactBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindInSelectMode(
                position: Int,
                associatedContact: AssociatedContact?
        ) {
            if (associatedContact == null) {
                return
            }
            binding.contactNameTextView.setText(associatedContact.name)
            if (isSelectMode) {
                binding.contactPhoneTextView.setText(associatedContact.formattedPhone)
                if (associatedContact.isSelectedItem) {
                    binding.selectLayout.background = selectedContactDrawable
                    binding.contactCardView.setCardElevation(Utils.dpToPx(2).toFloat())
                    binding.contactCardView.setRadius(Utils.dpToPx(8).toFloat())
                    binding.lastLocationIconImageView.setImageDrawable(badLastLocationIconDrawable)
                } else {
                    binding.selectLayout.background = null
                    binding.contactCardView.setCardElevation(0f)
                    binding.contactCardView.setRadius(0f)
                    binding.lastLocationIconImageView.setImageDrawable(goodLastLocationIconDrawable)
                }
            }
            // The listener captures the position given at bind time, not the holder's current
            // adapter position.
            binding.clickableLayout.setOnClickListener {
                onAssociatedContactClick.onClickAssociatedContact(
                        position,
                        associatedContact
                )
            }
        }

        fun bind(position: Int, associatedContact: AssociatedContact?) {
            if (associatedContact == null) {
                return
            }
            binding.contactNameTextView.setText(associatedContact.name)
            // Distance is shown only when a device location exists and the contact has both
            // coordinates. Otherwise the formatted phone fills the same text view.
            val point = Utils.getPointAtLastKnownLocation()
            // A coordinate of exactly 0f counts as missing, so a contact at latitude 0 or
            // longitude 0 is treated as having no location.
            if (point == null || associatedContact.lat == 0f || associatedContact.lng == 0f) {
                binding.contactPhoneTextView.setText(associatedContact.formattedPhone)
            } else {
                val distance = Utils.getDistanceInMeters(
                        point.latitude, point.longitude,
                        associatedContact.lat.toDouble(), associatedContact.lng.toDouble()
                )
                binding.contactPhoneTextView.setText(
                        Utils.getDistanceInMetersText(
                                distance.toFloat(),
                                locale
                        )
                )
            }
            // The same missing-coordinate rule selects the no-data label, the bad icon and the
            // pink background.
            if (associatedContact.lat == 0f || associatedContact.lng == 0f) {
                binding.lastLocationTextView.setText(R.string.no_data)
                binding.lastLocationIconImageView.setImageDrawable(badLastLocationIconDrawable)
                binding.baseLayout.setBackgroundColor(App.context.resources.getColor(R.color.pink_background_contact))
            } else {
                // Applies the freshness threshold. An update less than one hour old gets the good
                // icon on white, and one hour or more gets the bad icon on pink.
                if (associatedContact.lastUpdateHours < 1) {
                    binding.lastLocationIconImageView.setImageDrawable(goodLastLocationIconDrawable)
                    binding.baseLayout.setBackgroundColor(App.context.resources.getColor(R.color.white))
                } else {
                    binding.lastLocationIconImageView.setImageDrawable(badLastLocationIconDrawable)
                    binding.baseLayout.setBackgroundColor(
                            App.context.resources.getColor(R.color.pink_background_contact)
                    )
                }
                binding.lastLocationIconImageView.visibility = View.VISIBLE
                binding.lastLocationTextView.setText(associatedContact.lastUpdateString)
                binding.lastLocationTextView.visibility = View.VISIBLE
            }
            binding.clickableLayout.setOnClickListener {
                // A missing location only adds a toast. The callback still fires, so the receiver
                // must handle contacts without coordinates.
                if (associatedContact.lat == 0f || associatedContact.lng == 0f) {
                    Toast.makeText(App.context, R.string.no_location_data, Toast.LENGTH_SHORT).show()
                }
                onAssociatedContactClick.onClickAssociatedContact(
                        position,
                        associatedContact
                )
            }
        }
    }

    /**
     * Receives the row position and contact for taps in both select mode and normal mode.
     */
    interface OnAssociatedContactClick {
        fun onClickAssociatedContact(position: Int, associatedContact: AssociatedContact)
    }
}
