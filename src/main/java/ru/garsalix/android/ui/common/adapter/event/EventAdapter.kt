/*
 * Shows a paged list of events in a RecyclerView, one row per event, all rows inflated from the
 * same layout. The last position can be marked as a footer: that row still shows its event but
 * also holds a retry button and a progress bar, whose visibility follows bottomState.
 * getItemViewType chooses footer or item, onCreateViewHolder passes that choice to ViewHolder, and
 * bind fills the avatar, image, badge, text, counters and click handlers. updateEvent and
 * setListBottomState change state from outside and then ask for the affected row to be rebound.
 * When isTest is true, footer views are never looked up or shown.
 */
package ru.garsalix.android.ui.common.adapter.event

import android.app.Activity
import android.graphics.Bitmap
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.view.SimpleDraweeView

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowEventListItemBinding
import ru.garsalix.android.domain.model.ListBottomState
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.utils.Utils

/**
 * activity is nullable, but every bind dereferences it with !!, so it must be non-null before any
 * row is bound. repeatListener is only attached to footer retry buttons, and onEventClickListener
 * may be null, in which case taps do nothing.
 */
class EventAdapter(
    private val activity: Activity?,
    private val onEventClickListener: OnEventClickListener?,
    private val repeatListener: View.OnClickListener?,
    private val isTest: Boolean
) : PagedListAdapter<Event, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Event>() {
    override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
        // Rows match when the events have the same id (Event.equals).
        return oldItem == newItem
    }

    /**
     * Titles, descriptions and texts are compared ignoring case, so "Fire" and "fire" count as
     * unchanged. Two null texts count as equal, and isLiked must also match. likesCount and
     * commentsCount are not compared, so a change in counts alone is not reported as a content
     * change.
     */
    override fun areContentsTheSame(
        oldItem: Event, newItem: Event
    ): Boolean {
        return (oldItem.title.equals(newItem.title, ignoreCase = true) && oldItem.description
            .equals(newItem.description, ignoreCase = true) && (oldItem.text == null && newItem.text == null || oldItem.text
            .equals(newItem.text, ignoreCase = true)) && oldItem.isLiked == newItem.isLiked)
    }
}) {
    // Read by hasExtraRow and by footer binding. It starts as IDLE and changes only through
    // setListBottomState.
    private var bottomState: ListBottomState? = ListBottomState.IDLE

    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        // No row is added for the footer; the last event's own row takes the footer type. Example:
        // with 5 items, position 4 is a footer because the count is under 12. With 30 items,
        // position 29 is a footer only while bottomState is not IDLE; under IDLE it is a plain
        // item.
        return if (count < 12 && position == count - 1 || hasExtraRow() && position == count - 1) EventAdapter.TYPE_FOOTER
        else EventAdapter.TYPE_ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Both view types use the same inflated layout and differ only in the isFooter flag given
        // to the holder.
        val binding: RowEventListItemBinding = RowEventListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return when (viewType) {
            EventAdapter.TYPE_ITEM -> ViewHolder(
                binding,
                isFooter = false
            )
            EventAdapter.TYPE_FOOTER -> ViewHolder(
                binding,
                isFooter = true
            )
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    // The cast holds because onCreateViewHolder only creates this ViewHolder. getItem can return
    // null for a page that is not loaded yet, and bind then returns at once.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        (holder as ViewHolder).bind(getItem(position), position)
    }

    inner class ViewHolder(
        private val binding: RowEventListItemBinding, private val isFooter: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Filled only for footer holders when isTest is false, and keyed by view id. For any other
         * holder, the lookups in bind return null and the footer block is skipped.
         */
        private val footerViews = HashMap<Int, View>()

        init {
            // The footer container is shown first, and its child views are then found by id and
            // cached so bind does not search for them again.
            if (isFooter && !isTest) {
                binding.footerViewStub.visibility = View.VISIBLE
                val footerRepeatLayout = binding.rootLayout.findViewById<ViewGroup>(R.id.footerRepeatLayout)
                val footerErrorMsgTextView = binding.rootLayout.findViewById<TextView>(R.id.footerErrorMsgTextView)
                val footerRepeatButton = binding.rootLayout.findViewById<Button>(R.id.footerRepeatButton)
                val footerProgressBar = binding.rootLayout.findViewById<ProgressBar>(R.id.footerProgressBar)
                footerViews[R.id.footerRepeatLayout] = footerRepeatLayout
                footerViews[R.id.footerErrorMsgTextView] = footerErrorMsgTextView
                footerViews[R.id.footerRepeatButton] = footerRepeatButton
                footerViews[R.id.footerProgressBar] = footerProgressBar
            }
        }

        /**
         * On a null event the row keeps whatever a previous bind left in it, since holders are
         * reused.
         */
        fun bind(event: Event?, position: Int) {
            if (event == null) return

            // The last position shows the footer container with the progress bar hidden, even in
            // an item holder. Other item holders hide the container, because a reused holder may
            // have shown it before. A footer holder at another position keeps the container
            // visible.
            if (position == itemCount - 1 && !isTest) {
                binding.footerViewStub.visibility = View.VISIBLE
                binding.rootLayout.findViewById<View>(R.id.footerProgressBar).visibility = View.INVISIBLE
            } else if (!isFooter) {
                binding.footerViewStub.visibility = View.GONE
            }
            bindAvatar(event, binding.authorImageView, binding.avatarImageView, binding.avatarLayout)
            bindImage(event, binding.dark50Layout, binding.eventImageView, binding.playButtonImageView)
            // Only the first call needs !!; after it, activity is smart-cast to non-null for the
            // later calls in this bind.
            if (event.isLiked) {
                binding.importantButton.setColorFilter(
                    ContextCompat.getColor(activity!!, R.color.red)
                )
                binding.importantTextView.setTextColor(
                    ContextCompat.getColor(activity, R.color.red)
                )
            } else {
                binding.importantButton.setColorFilter(
                    ContextCompat.getColor(activity!!, R.color.gray_button)
                )
                binding.importantTextView.setTextColor(
                    ContextCompat.getColor(activity, R.color.black)
                )
            }
            if (event.source?.name?.isNotEmpty() == true) {
                binding.authorTextView.visibility = View.VISIBLE
                binding.authorTextView.text = event.source!!.name
            } else {
                binding.authorTextView.visibility = View.INVISIBLE
            }
            // Urgent events get a red badge showing the type name, or the urgent string when there
            // is no type name. Other events with a type name get a blue badge. With neither, the
            // badge is INVISIBLE, so it still takes its space.
            if (event.isUrgent) {
                binding.eventTypeTextView.visibility = View.VISIBLE
                binding.eventTypeTextView.background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_red_event_title)
                if (event.type != null && !TextUtils.isEmpty(event.type!!.name)) {
                    binding.eventTypeTextView.text = event.type!!.name
                } else {
                    binding.eventTypeTextView.setText(R.string.urgently_no_caps)
                }
            } else if (event.type != null && !TextUtils.isEmpty(event.type!!.name)) {
                binding.eventTypeTextView.visibility = View.VISIBLE
                binding.eventTypeTextView.background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_blue_event_title)
                binding.eventTypeTextView.text = event.type!!.name
            } else {
                binding.eventTypeTextView.visibility = View.INVISIBLE
            }

            // User-generated events show their type name, parsed as HTML, as the description.
            // Other events show their title. An empty source hides the view with GONE.
            if (event.isUserGenerated) {
                if (event.type != null && !TextUtils.isEmpty(event.type!!.name)) {
                    binding.eventDescriptionTextView.visibility = View.VISIBLE
                    @Suppress("DEPRECATION")
                    binding.eventDescriptionTextView.text =
                        Html.fromHtml(event.type!!.name)
                } else {
                    binding.eventDescriptionTextView.visibility = View.GONE
                }
            } else {
                if (!TextUtils.isEmpty(event.title)) {
                    binding.eventDescriptionTextView.visibility = View.VISIBLE
                    @Suppress("DEPRECATION")
                    binding.eventDescriptionTextView.text =
                        Html.fromHtml(event.title)
                } else {
                    binding.eventDescriptionTextView.visibility = View.GONE
                }
            }
            // A missing date removes the time view from the layout instead of leaving a blank gap.
            if (event.createdDate != null) {
                binding.eventTimeTextView.visibility = View.VISIBLE
                binding.eventTimeTextView.text = Utils.convertDateToHumanViewWithLocale(event.createdDate!!)
            } else {
                binding.eventTimeTextView.visibility = View.GONE
            }
            // Counts are formatted with the default locale, so the digits follow the device
            // locale.
            binding.commentTextView.text = String.format(Locale.getDefault(), "%d", event.commentsCount)
            binding.importantTextView.text = String.format(Locale.getDefault(), "%d", event.likesCount)
            // The lambdas capture the event and position at bind time. Each rebind replaces them,
            // so a reused row never keeps an old event's handler.
            binding.rootLayout.setOnClickListener {
                onEventClickListener?.onEventClick(event, position)
            }
            binding.eventImageView.setOnClickListener {
                if (onEventClickListener != null) {
                    // Events whose type id equals TYPE_LOST_PEOPLE_ID open the photo; all others,
                    // including events without a type, open the event.
                    if (event.type?.id == TYPE_LOST_PEOPLE_ID) {
                        onEventClickListener.onPhotoClick(event, position)
                    } else {
                        onEventClickListener.onEventClick(event, position)
                    }
                }
            }
            // IDLE hides both the retry layout and the progress bar, LOADING shows only the
            // progress bar, and ERROR shows only the retry layout. A null state reaches else and
            // leaves the views as they were. The retry listener is set only when it is non-null,
            // so otherwise the button keeps any listener it already had.
            if (isFooter && !isTest) {
                val progressBar = footerViews[R.id.footerProgressBar] as ProgressBar?
                val button = footerViews[R.id.footerRepeatButton] as Button?
                val buttonLayout = footerViews[R.id.footerRepeatLayout] as ViewGroup?
                if (buttonLayout != null && progressBar != null && button != null) {
                    if (repeatListener != null)
                        button.setOnClickListener(repeatListener)
                    when (bottomState) {
                        ListBottomState.IDLE -> {
                            buttonLayout.visibility = View.INVISIBLE
                            progressBar.visibility = View.INVISIBLE
                        }
                        ListBottomState.LOADING -> {
                            buttonLayout.visibility = View.INVISIBLE
                            progressBar.visibility = View.VISIBLE
                        }
                        ListBottomState.ERROR -> {
                            progressBar.visibility = View.INVISIBLE
                            buttonLayout.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    // Finds events by id and copies the like flag and both counters into the existing object in
    // the current list, in place. If several entries share the id, all are changed but only the
    // last index is redrawn. A null current list, or no match, changes nothing.
    fun updateEvent(updatedEvent: Event) {
        val list = currentList ?: return
        var updatedPosition = -1
        for ((i, event) in list.withIndex()) {
            if (event != null && event.id == updatedEvent.id) {
                event.isLiked = updatedEvent.isLiked
                event.likesCount = updatedEvent.likesCount
                event.commentsCount = updatedEvent.commentsCount
                updatedPosition = i
            }
        }
        if (updatedPosition != -1) notifyItemChanged(updatedPosition)
    }

    // Asks for the last position to be rebound so the footer reflects the new state. Switching
    // between IDLE and another state with 12 or more items also changes that position's view type.
    fun setListBottomState(state: ListBottomState?) {
        bottomState = state
        notifyItemChanged(itemCount - 1)
    }

    // User-generated sources load into the circle avatar, and other sources load into
    // authorImageView as a drawable with rounded corners. Each branch hides the view it does not
    // use.
    private fun bindAvatar(
        event: Event,
        authorImageView: ImageView,
        avatarImageView: CircleImageView,
        avatarLayout: FrameLayout
        ) {
        if (event.source?.avatar?.isNotEmpty() == true) {
            if (event.isUserGenerated) {
                // Show circle avatar for content from users
                // Send this image into CircleImageView
                authorImageView.visibility = View.GONE
                avatarLayout.visibility = View.VISIBLE
                // The request is attached to the view, so rebinding the row replaces it. The
                // listener also sets the bitmap; runOnUiThread keeps that update on the main thread.
                Glide.with(activity!!)
                    .asBitmap()
                    .load(event.source?.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .listener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide show the error placeholder itself.
                            return false
                        }

                        override fun onResourceReady(
                            bm: Bitmap?,
                            model: Any,
                            target: Target<Bitmap?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (activity != null) {
                                activity.runOnUiThread { avatarImageView.setImageBitmap(bm) }
                            }
                            // Returning false also lets Glide set the bitmap into avatarImageView,
                            // so the image is set both here and by Glide.
                            return false
                        }
                    })
                    .into(avatarImageView)
            } else {
                // Send this image into authorImageView
                // Show rounded avatar for sources
                // other than user-generated
                authorImageView.visibility = View.VISIBLE
                avatarLayout.visibility =View.GONE
                Glide.with(activity!!)
                    .asBitmap()
                    .load(event.source?.avatar)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .listener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            bm: Bitmap?,
                            model: Any,
                            target: Target<Bitmap?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (activity != null) {
                                activity.runOnUiThread(Runnable {
                                    val roundedImg = RoundedBitmapDrawableFactory.create(
                                        activity.resources,
                                        bm
                                    )
                                    // The 12 dp radius is converted to pixels because cornerRadius
                                    // takes pixels.
                                    roundedImg.cornerRadius =
                                            Utils.dpToPx(12).toFloat()
                                    authorImageView.scaleType =
                                            ImageView.ScaleType.FIT_CENTER
                                    authorImageView.setImageDrawable(roundedImg)
                                })
                            }
                            // Returning true stops Glide from setting the bitmap into
                            // authorImageView, so the rounded drawable built above is the only
                            // image the view gets.
                            return true
                        }
                    })
                    .into(authorImageView)
            }
        } else {
            // If no avatar is provided, then set the default user icon for all types
            Glide.with(activity!!).clear(authorImageView)
            // Clearing cancels any pending load on a reused row, so a late result cannot replace
            // the default icon. Visibility is not touched here, so each view stays as the previous
            // bind left it.
            Glide.with(activity).clear(avatarImageView)
            authorImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            authorImageView.setImageDrawable(
                activity!!.resources.getDrawable(R.drawable.ic_user)
            )
            avatarImageView.setImageDrawable(
                activity.resources.getDrawable(R.drawable.ic_user)
            )
        }
    }

    // A non-empty event.image wins and is shown without the overlay. Otherwise the first video
    // preview is shown with the dark overlay and the play button. With neither, the image, overlay
    // and button are all hidden.
    private fun bindImage(
        event: Event,
        dark50Layout: FrameLayout,
        eventImageView: SimpleDraweeView,
        playButtonImageView: ImageView
    ) {
        if (TextUtils.isEmpty(event.image)) {
            if (event.videoPreviewSmallImages.isNullOrEmpty()
                || event.videoPreviewSmallImages[0].string == null
            ) {
                eventImageView.visibility = View.GONE
                dark50Layout.visibility = View.GONE
                playButtonImageView.visibility = View.GONE
            } else {
                eventImageView.visibility = View.VISIBLE
                dark50Layout.visibility = View.VISIBLE
                playButtonImageView.visibility = View.VISIBLE
                eventImageView.setImageURI(event.videoPreviewSmallImages[0].string)
            }
        } else {
            eventImageView.visibility = View.VISIBLE
            dark50Layout.visibility = View.GONE
            playButtonImageView.visibility = View.GONE
            eventImageView.setImageURI(event.image)
        }
    }

    // True for any non-null state other than IDLE, such as LOADING or ERROR, and false for IDLE or
    // null.
    private fun hasExtraRow()
    = bottomState != null && bottomState != ListBottomState.IDLE

    // onPhotoClick is only called when the image of an event whose type id is TYPE_LOST_PEOPLE_ID
    // is tapped. Every other tap calls onEventClick.
    interface OnEventClickListener {
        fun onEventClick(event: Event, pos: Int)
        fun onPhotoClick(event: Event, pos: Int)
    }

    companion object {
        /**
         * The values only need to differ from each other; onCreateViewHolder throws on any other
         * view type.
         */
        private const val TYPE_ITEM = 7
        private const val TYPE_FOOTER = 8
        private const val TYPE_LOST_PEOPLE_ID = 41L
    }
}
