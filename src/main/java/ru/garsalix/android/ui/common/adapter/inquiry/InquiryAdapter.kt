/*
 * Turns a mixed list of UserInquiry items into RecyclerView rows: Inquiry items get a call row and
 * Event items get an event row, chosen in getItemViewType and inflated in onCreateViewHolder. Each
 * bind reads the device's last known location once and passes it to the holder. The holder shows a
 * distance in km only when both that point and the item's coordinates are available.
 * setUserInquiries replaces the whole list, while updateInquiry changes the status of matching
 * Inquiry items in place and redraws only those rows. Taps on event rows go to the listener set
 * through setOnInquiryListListener, which may be absent.
 */
package ru.garsalix.android.ui.common.adapter.inquiry

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yandex.mapkit.geometry.Point
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.databinding.RowInquiryCallBinding
import ru.garsalix.android.databinding.RowInquiryEventBinding
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Inquiry
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.realm.UserInquiry
import ru.garsalix.android.utils.Utils
import java.util.Locale

class InquiryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * May be null; taps on event rows then do nothing.
     */
    private var onEventListListener: OnEventListListener? = null


    /**
     * Read once from ProfileRepository when the adapter is created; bindAvatar uses its photo URI
     * for user-generated events.
     */
    private val user: User? = ProfileRepository().user

    /**
     * Holds the caller's list reference rather than a copy. It starts empty, so getItemCount
     * returns 0 before the first setUserInquiries.
     */
    private var userInquiries: List<UserInquiry> = ArrayList()

    /**
     * Only TYPE_INQUIRY_EVENT gets the event layout; any other value, including -1, falls through
     * to the call layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_INQUIRY_EVENT) {
            EventViewHolder(RowInquiryEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            InquiryCallViewHolder(RowInquiryCallBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * The type comes from the item's concrete class. An item that is neither Inquiry nor Event
     * yields -1, which onCreateViewHolder turns into a call row while onBindViewHolder leaves it
     * unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            userInquiries[position] is Inquiry -> TYPE_INQUIRY_CALL
            userInquiries[position] is Event -> TYPE_INQUIRY_EVENT
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed here, so the casts below match the holder that onCreateViewHolder
        // built for the same type.
        val viewType = getItemViewType(position)
        // Fetched on every bind, so distances follow the latest fix each time a row is bound. It
        // may be null, and each holder handles that case.
        val point = Utils.getPointAtLastKnownLocation()
        when (viewType) {
            TYPE_INQUIRY_EVENT -> {
                val event = userInquiries[position] as Event

                (holder as EventViewHolder).bind(event, point, position)
            }

            TYPE_INQUIRY_CALL -> {
                val inquiry = userInquiries[position] as Inquiry
                (holder as InquiryCallViewHolder).bind(inquiry, point)
            }
        }
    }

    override fun getItemCount(): Int {
        return userInquiries.size
    }

    /**
     * Scans every item. Each Inquiry whose id matches gets the new status and its row redrawn, so
     * duplicates are all updated and no match changes nothing. Only status is copied; the other
     * fields of updatedInquiry are ignored.
     */
    fun updateInquiry(updatedInquiry: Inquiry) {
        for (i in userInquiries.indices) {
            if (userInquiries[i] is Inquiry) {
                val inquiry = userInquiries[i] as Inquiry
                if (updatedInquiry.id == inquiry.id) {
                    // Mutates the stored object itself, which is the caller's object because the
                    // list is not copied.
                    inquiry.status = updatedInquiry.status
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing between the old and new
     * lists.
     */
    fun setUserInquiries(userInquiries: List<UserInquiry>) {
        this.userInquiries = userInquiries

        notifyDataSetChanged()
    }

    fun setOnInquiryListListener(onEventListListener: OnEventListListener?) {
        this.onEventListListener = onEventListListener
    }



    /**
     * Inner so that its click and avatar code can reach the adapter's listener and cached user.
     */
    inner class EventViewHolder(internal val binding: RowInquiryEventBinding) :
        RecyclerView.ViewHolder(binding.root) {



        /**
         * Loaded once per holder and reused for every item it binds. userDrawable serves as
         * placeholder, error image and fallback avatar.
         */
        private val userDrawable: Drawable? = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_user_big)
        private val bgBlueDrawable: Drawable? = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_blue_event_title)
        private val bgRedDrawable: Drawable? = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_red_event_title)
        private val bgGreenDrawable: Drawable? = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_green_event_title)


        /**
         * Each branch sets the visibility of the views it touches, because holders are recycled
         * and would otherwise keep the previous item's state. The position is captured at bind
         * time and passed to the listener as is.
         */
        fun bind(event: Event?, point: Point?, position: Int) {
            if (event == null) return

            this.binding.eventItemLayout.setOnClickListener {
                // The listener is read at click time, so a listener set after binding still
                // receives taps.
                if (onEventListListener != null) {
                    onEventListListener!!.onEventClick(event, position)
                }
            }


            // The author name is shown only when a source exists and its name is non-empty;
            // otherwise the view is hidden.
            if (event.source != null) {
                if (event.source!!.name != null && event.source!!.name.isNotEmpty()) {
                    binding.userNameTextView.visibility = View.VISIBLE
                    binding.userNameTextView.text = event.source!!.name
                } else {
                    binding.userNameTextView.visibility = View.GONE
                }
            } else {
                binding.userNameTextView.visibility = View.GONE
            }

            val location = event.location


            // User-generated events take the title from the type name and the body from text;
            // other events use their title and description fields.
            if (event.isUserGenerated) {
                if (event.type != null && (event.type!!.name.isNotEmpty())) {
                    binding.titleTextView.visibility = View.VISIBLE
                    binding.titleTextView.text = event.type!!.name
                } else {
                    binding.titleTextView.visibility = View.GONE
                }

                if (event.text != null && event.text!!.isNotEmpty()) {
                    binding.descriptionTextView.visibility = View.VISIBLE
                    binding.descriptionTextView.text = event.text
                } else {
                    binding.descriptionTextView.visibility = View.GONE
                }

                // A missing or empty address still shows the place line, with " - " in place of
                // the address, instead of hiding it.
                if (location != null && location.address != null && location.address!!.isNotEmpty()) {
                    binding.placeNameTextView.visibility = View.VISIBLE
                    // Drop the country part from the address
                    binding.placeNameTextView.text = location.address!!.replace(App.context.getString(R.string.russia_with_above_space), "")
                } else {
                    binding.placeNameTextView.visibility = View.VISIBLE
                    binding.placeNameTextView.text = " - "
                }

            } else {
                if (!TextUtils.isEmpty(event.title)) {
                    binding.titleTextView.visibility = View.VISIBLE
                    binding.titleTextView.text = event.title
                } else {
                    binding.titleTextView.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(event.description)) {
                    binding.descriptionTextView.visibility = View.VISIBLE
                    binding.descriptionTextView.text = event.description
                } else {
                    binding.descriptionTextView.visibility = View.GONE
                }

                // Unlike the user-generated branch, this address is shown unchanged.
                if (location != null && location.address != null && !TextUtils.isEmpty(location.address)) {
                    binding.placeNameTextView.visibility = View.VISIBLE
                    binding.placeNameTextView.text = location.address
                } else {
                    binding.placeNameTextView.visibility = View.VISIBLE
                    binding.placeNameTextView.text = " - "
                }
            }

            // The status label and its background are set for every event, including unknown
            // statuses.
            bindStatus(event)

            if (event.createdDate != null) {
                binding.createDateTextView.visibility = View.VISIBLE
                binding.createDateTextView.text = Utils.convertDateForEvent(event.createdDate)
            } else {
                binding.createDateTextView.visibility = View.GONE
            }
            // Always shown, including when the count is 0.
            binding.commentCountTextView.text = event.commentsCount.toString()
            bindAvatar(event)
            // TextUtils.isEmpty treats null and "" alike, so either one hides the photo view.
            if (!TextUtils.isEmpty(event.image)) {
                binding.photoImageView.visibility = View.VISIBLE

                Glide.with(App.context)
                    .load(event.image)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.image_placeholder)
                    .into(binding.photoImageView)

            } else {
                binding.photoImageView.visibility = View.GONE
            }


            // Without both a location fix and an event location, the distance text is cleared.
            if (point != null && location != null) {
                // The device point goes first and the event coordinates second;
                // convertDistanceInKmToText then formats the result.
                val distance = Utils.getDistanceInKm(
                    point.latitude,
                    point.longitude,
                    location.lat,
                    location.lng
                )
                binding.distanceTextView.text = Utils.convertDistanceInKmToText(distance)
            } else {
                binding.distanceTextView.text = ""
            }
        }

        /**
         * Matching uses the lowercased status, so "Accepted" and "ACCEPTED" both hit the first
         * case. "accepted" shows the published label in green, "sented" shows the accepted label
         * in blue, "rejected" shows red, and "new" or any other value shows in process in blue.
         */
        private fun bindStatus(event: Event) {
            when (event.status.toLowerCase(Locale.getDefault())) {
                "accepted" -> {
                    binding.eventTypeTextView.setText(R.string.published)
                    binding.eventTypeTextView.background = bgGreenDrawable
                }
                "sented" -> {
                    binding.eventTypeTextView.setText(R.string.accepted)
                    binding.eventTypeTextView.background = bgBlueDrawable
                }
                "rejected" -> {
                    binding.eventTypeTextView.setText(R.string.rejected)
                    binding.eventTypeTextView.background = bgRedDrawable
                }
                "new" -> {
                    binding.eventTypeTextView.setText(R.string.in_process)
                    binding.eventTypeTextView.background = bgBlueDrawable
                }
                else -> {
                    binding.eventTypeTextView.setText(R.string.in_process)
                    binding.eventTypeTextView.background = bgBlueDrawable
                }
            }
        }

        private fun bindAvatar(event: Event) {
            // Only user-generated events show the signed-in user's photo; other events get the
            // default avatar.
            if (event.isUserGenerated) {

                if (user != null && user.userPhotoStringUri != null) {
                    // Memory and disk caches are both skipped, so the photo is fetched again on
                    // every bind.
                    Glide.with(App.context)
                        .asBitmap()
                        .load(user.userPhotoStringUri)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(userDrawable)
                        .error(userDrawable)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onResourceReady(
                                bm: Bitmap?,
                                model: Any, target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {

                                // The request is tied to the avatar view, so the listener is
                                // called on the main thread for this row's current request.
                                binding.userAvatarImageView.setImageBitmap(bm)
                                // Returning false lets Glide still deliver the bitmap to the
                                // target given in into.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any, target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide apply the error drawable.
                                return false
                            }
                        })
                        .into(binding.userAvatarImageView)
                } else {
                    binding.userAvatarImageView.setImageDrawable(userDrawable)
                }
            } else {
                // Clearing first cancels any photo request left by an earlier bind of this
                // recycled holder, so that request cannot later overwrite the default avatar.
                Glide.with(App.context).clear(binding.userAvatarImageView)
                binding.userAvatarImageView.setImageDrawable(userDrawable)
            }
        }

    }

    /**
     * Binds an Inquiry row: the raw coordinates as place text, the code and status, the creation
     * date, and a distance parsed from the coordinates string.
     */
    inner class InquiryCallViewHolder(private val binding: RowInquiryCallBinding) :
        RecyclerView.ViewHolder(binding.root) {


        private val bgBlueDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_blue_event_title)
        private val bgRedDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_red_event_title)
        private val bgGreenDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_green_event_title)


        fun bind(inquiry: Inquiry?, point: Point?) {
            if (inquiry == null) return

            binding.placeNameTextView.text = inquiry.coordinates


            // An inquiry without a code shows "-" and the unknown label in blue, whatever its
            // status.
            if (TextUtils.isEmpty(inquiry.code)) {
                binding.codeTextView.text = "-"
                binding.eventTypeTextView.setText(R.string.unknown)
                binding.eventTypeTextView.background = bgBlueDrawable
            } else {
                bindStatus(inquiry)
                binding.codeTextView.text = inquiry.code
            }
            if (inquiry.createdDate != null) {
                binding.createDateTextView.visibility = View.VISIBLE
                binding.createDateTextView.text = Utils.convertDateForEvent(inquiry.createdDate)
            } else {
                binding.createDateTextView.visibility = View.GONE
            }
            // Cleared first, so a recycled row never keeps an old distance when the parsing below
            // is skipped or fails.
            binding.distanceTextView.text = ""
            if(!TextUtils.isEmpty(inquiry.coordinates)) {
                // Expects "lat, lng" with a comma and one space. For example, "55.75, 37.61"
                // splits into "55.75" and "37.61", while "55.75,37.61" gives a single part and no
                // distance.
                val coordinatesString = inquiry.coordinates.split(", ".toRegex()).toTypedArray()
                if (coordinatesString.size > 1 && !TextUtils.isEmpty(coordinatesString[0]) && !TextUtils.isEmpty(coordinatesString[1])) {
                    // A null location fix or an unparsable number ends up in the empty catch,
                    // which leaves the distance text empty.
                    try {
                        val latitude = coordinatesString[0].toDouble()
                        val longitude = coordinatesString[1].toDouble()
                        val distance = Utils.getDistanceInKm(
                            point!!.latitude,
                            point.longitude,
                            latitude,
                            longitude
                        )
                        binding.distanceTextView.text = Utils.convertDistanceInKmToText(distance)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * "new" and unknown statuses show in process in blue, "rejected" shows red, and "accepted"
         * shows the accepted label in green; unlike events, there is no "sented" case.
         */
        private fun bindStatus(inquiry: Inquiry) {
            when (inquiry.status.toLowerCase(Locale.getDefault())) {
                "new" -> {
                    binding.eventTypeTextView.setText(R.string.in_process)
                    binding.eventTypeTextView.background = bgBlueDrawable
                }
                "rejected" -> {
                    binding.eventTypeTextView.setText(R.string.rejected)
                    binding.eventTypeTextView.background = bgRedDrawable
                }
                "accepted" -> {
                    binding.eventTypeTextView.setText(R.string.accepted)
                    binding.eventTypeTextView.background = bgGreenDrawable
                }
                else -> {
                    binding.eventTypeTextView.setText(R.string.in_process)
                    binding.eventTypeTextView.background = bgBlueDrawable
                }
            }
        }


    }

    interface OnEventListListener {
        /**
         * Called only from event rows, with the position that was captured when the row was bound.
         */
        fun onEventClick(event: Event, pos: Int)
    }

    companion object {
        /**
         * These values only need to differ from each other and from -1, which getItemViewType
         * returns for other items.
         */
        private const val TYPE_INQUIRY_EVENT = 1
        private const val TYPE_INQUIRY_CALL = 2
    }
}
