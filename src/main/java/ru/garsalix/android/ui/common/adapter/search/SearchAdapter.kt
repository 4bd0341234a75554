/*
 * Displays paged SearchResult items as cards, with the last row also serving as a footer that
 * shows a progress bar or a retry layout according to the current ListBottomState. The DiffUtil
 * callback matches rows by id and compares title, type name and text case-insensitively to decide
 * redraws. getItemViewType picks a footer holder for the last position, both kinds inflate the
 * same layout, and bind fills the card and, for footer holders, the footer controls.
 * setListBottomState stores the state and rebinds only the last row.
 */
package ru.garsalix.android.ui.common.adapter.search

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowSearchBinding
import ru.garsalix.android.domain.model.ListBottomState
import ru.garsalix.android.domain.model.response.SearchResult

class SearchAdapter(private val activity: Activity,
                    private val onEventClickListener: OnEventClickListener?,
                    private val repeatListener: View.OnClickListener?)
    : PagedListAdapter<SearchResult, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<SearchResult>() {
            override fun areItemsTheSame(event1: SearchResult, event2: SearchResult): Boolean {
                // Identity is the id alone, so an item whose title changes stays the same row and
                // is redrawn in place.
                return event1.id == event2.id
            }

            override fun areContentsTheSame(event1: SearchResult, event2: SearchResult): Boolean {
                // Texts match when both are null or equal ignoring case; if event1.text is null
                // and event2.text is not, the nullable equals returns false.
                return event1.title.equals(event2.title, ignoreCase = true) &&
                        event1.typeName.equals(event2.typeName, ignoreCase = true) &&
                        ((event1.text == null && event2.text == null) ||
                                (event1.text.equals(event2.text, ignoreCase = true)))
            }
        }) {

    // Starts as IDLE; null is also accepted and, like IDLE, makes hasExtraRow false.
    private var bottomState: ListBottomState? = ListBottomState.IDLE

    override fun getItemViewType(position: Int): Int {
        val itemCount = itemCount
        // a short list (fewer than 12 rows) always ends with a footer row
        return if ((itemCount < 12 && position == itemCount - 1) ||
            (hasExtraRow() && position == itemCount - 1)) {
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_ITEM -> {
                holder = ViewHolder(binding, false)
            }
            TYPE_FOOTER -> {
                holder = ViewHolder(binding, true)
            }
            else -> {
                // getItemViewType only returns the two companion constants, so any other value
                // means the two methods disagree.
                throw IllegalArgumentException("unknown view type")
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position), position)
    }

    fun setListBottomState(state: ListBottomState?) {
        this.bottomState = state
        // The last position is the row whose footer widgets show bottomState, so notifying it
        // makes that row rebind with the new state.
        notifyItemChanged(itemCount - 1)
    }

    private fun hasExtraRow(): Boolean {
        return bottomState != null && bottomState !== ListBottomState.IDLE
    }

    interface OnEventClickListener {
        fun onEventClick(event: SearchResult, pos: Int)
    }

    inner class ViewHolder(private val binding: RowSearchBinding, private val isFooter: Boolean) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the footer widgets keyed by their resource ids so bind can reach them without new
         * lookups; it stays empty for item holders.
         */
        private val footerViews = HashMap<Int, View>()

        init {
            if (isFooter) {
                val footerViewStub = binding.footerViewStub
                // The footer container is made visible before the lookups below, which search
                // rootLayout for the footer widgets.
                footerViewStub.visibility = View.VISIBLE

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

        fun bind(event: SearchResult?, position: Int) {
            if (event == null) {
                return
            }
            // Any holder bound at the last position shows the footer container with its spinner
            // hidden. Other item holders hide the container, so a recycled holder does not keep a
            // footer from an earlier bind.
            if (position == itemCount - 1) {
                val footerViewStub = binding.footerViewStub
                footerViewStub.visibility = View.VISIBLE
                val footerProgressBar = binding.rootLayout.findViewById<ProgressBar>(R.id.footerProgressBar)
                footerProgressBar.visibility = View.INVISIBLE
            } else if (!isFooter) {
                binding.footerViewStub.visibility = View.GONE
            }
            // The title is rendered as HTML; a null or empty title hides the description view
            // instead.
            var hideDescription = false
            if (!event.title.isNullOrEmpty()) {
                binding.eventDescriptionTextView.visibility = View.VISIBLE
                binding.eventDescriptionTextView.text = Html.fromHtml(event.title)
            } else {
                hideDescription = true
            }
            if (hideDescription) {
                binding.eventDescriptionTextView.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(event.typeName)) {
                val eventTypeDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_blue_event_title)
                binding.eventTypeTextView.visibility = View.VISIBLE
                binding.eventTypeTextView.background = eventTypeDrawable
                binding.eventTypeTextView.text = event.typeName
            } else {
                binding.eventTypeTextView.visibility = View.GONE
            }

            // The listener captures this bind's event and position and replaces the one set by the
            // holder's previous bind.
            binding.rootCardView.setOnClickListener {
                if (onEventClickListener != null) {
                    onEventClickListener.onEventClick(event, position)
                }
            }

            if (isFooter) {
                val footerProgressBar = footerViews[R.id.footerProgressBar] as ProgressBar?
                val footerRepeatButton = footerViews[R.id.footerRepeatButton] as Button?
                val footerRepeatLayout = footerViews[R.id.footerRepeatLayout] as ViewGroup?
                if (footerRepeatLayout == null || footerProgressBar == null || footerRepeatButton == null) {
                    return
                }
                if (repeatListener != null) {
                    footerRepeatButton.setOnClickListener(repeatListener)
                }
                // IDLE hides both controls, LOADING shows only the spinner and ERROR shows only
                // the retry layout; null reaches the empty else branch and changes nothing.
                when (bottomState) {
                    ListBottomState.IDLE -> {
                        footerRepeatLayout.visibility = View.INVISIBLE
                        footerProgressBar.visibility = View.INVISIBLE
                    }
                    ListBottomState.LOADING -> {
                        footerRepeatLayout.visibility = View.INVISIBLE
                        footerProgressBar.visibility = View.VISIBLE
                    }
                    ListBottomState.ERROR -> {
                        footerProgressBar.visibility = View.INVISIBLE
                        footerRepeatLayout.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The two values only need to differ from each other, because they carry getItemViewType's
         * choice to onCreateViewHolder.
         */
        private const val TYPE_ITEM = 7
        private const val TYPE_FOOTER = 8
    }
}
