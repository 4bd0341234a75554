/*
 * Shows a chat with four row kinds chosen by each message's type: date header (1), own message
 * (2), System112 message with a bot or operator author (3), and a load-more row that shows
 * progress or an error with a retry button (4). update replaces the whole list and addTopItem adds
 * to it, and both redraw every row with notifyDataSetChanged. onLoadMoreTryAgainClick is read when
 * the retry button is tapped, so it can be set or changed after rows are bound.
 */
package ru.garsalix.android.ui.common.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowChatHeaderDateBinding
import ru.garsalix.android.databinding.RowChatMyMessageBinding
import ru.garsalix.android.databinding.RowChatSystem112MessageBinding
import ru.garsalix.android.databinding.RowChatViewLoadingMoreBinding
import ru.garsalix.android.domain.model.ui.chat.ChatMessage

class ChatAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var chatMessageList: MutableList<ChatMessage> = mutableListOf()
    var onLoadMoreTryAgainClick: Runnable? = null

    /**
     * Types outside 1 to 4 become -1, which onCreateViewHolder also gives the load-more layout but
     * onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        val item = chatMessageList[position]
        return when (item?.getType()) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val binding = RowChatHeaderDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding)
            }
            2 -> {
                val binding = RowChatMyMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MyMessageViewHolder(binding)
            }
            3 -> {
                val binding = RowChatSystem112MessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return System112MessageViewHolder(binding)
            }
            else -> {
                val binding = RowChatViewLoadingMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadingMoreViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed from the same item, so it matches the holder created for
        // this position and the casts below hold.
        val viewType = getItemViewType(position)
        val item = chatMessageList[position]
        when (viewType) {
            1 -> (holder as HeaderViewHolder).bind(item)
            2 -> (holder as MyMessageViewHolder).bind(item)
            3 -> (holder as System112MessageViewHolder).bind(item)
            4 -> (holder as LoadingMoreViewHolder).bind(item)
        }
    }

    override fun getItemCount(): Int {
        return chatMessageList.size
    }

    fun update(chatMessageList: List<ChatMessage>?) {
        if (chatMessageList == null) return
        // The caller's list object is kept itself, not copied, so later addTopItem calls add to
        // that same list.
        this.chatMessageList = (chatMessageList as MutableList<ChatMessage>?)!!
        notifyDataSetChanged()
    }

    fun addTopItem(chatMessage: ChatMessage) {
        // The message goes at the last index, and then every row is redrawn rather than one insert
        // being reported.
        this.chatMessageList.add(chatMessage)
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(private val binding: RowChatHeaderDateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChatMessage?) {
            if (item == null) return
            if (binding != null) {
                binding!!.dateTextView.text = item.getDate()
            }
        }
    }

    inner class MyMessageViewHolder(private val binding: RowChatMyMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChatMessage?) {
            if (item != null && binding != null) {
                binding?.myMessageTextView?.text = item.getMessage()
                binding?.timeMessageTextView?.text = item.getTime()
                // Both views are set on every bind because a recycled holder may still show the
                // previous message's state; while sending, the progress bar takes the time's
                // place.
                if (item.isSending()) {
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.timeMessageTextView?.visibility = View.GONE
                } else {
                    binding?.progressBar?.visibility = View.GONE
                    binding?.timeMessageTextView?.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class System112MessageViewHolder(private val binding: RowChatSystem112MessageBinding) : RecyclerView.ViewHolder(binding.root) {
        private val drawableAuthorBot: Drawable?
        private val drawableAuthorOperator: Drawable?

        fun bind(item: ChatMessage?) {
            if (item != null && binding != null) {
                // Author type 1 gets the bot label and icon; any other value gets the operator
                // label and icon.
                if (item.getAuthorType() == 1) {
                    binding.authorMessageTextView.setText(R.string.chatbot_112)
                    binding.author112ImageView.setImageDrawable(drawableAuthorBot)
                } else {
                    binding.authorMessageTextView.setText(R.string.operator)
                    binding.author112ImageView.setImageDrawable(drawableAuthorOperator)
                }
                binding.operator112MessageTextView.text = item.getMessage()
                binding.timeMessageTextView.text = item.getTime()
            }
        }

        /**
         * Both icons are loaded once per holder here, so bind only assigns them and does no
         * resource lookup.
         */
        init {
            drawableAuthorBot = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chat_author_bot)
            drawableAuthorOperator = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chat_author_operator112)
        }
    }

    inner class LoadingMoreViewHolder(private val binding: RowChatViewLoadingMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChatMessage?) {
            if (item != null && binding != null) {
                // While loading, the retry listener is removed, so a tap on the hidden button does
                // nothing.
                if (item.isLoadingMore) {
                    binding.loadingUiLayout.visibility = View.VISIBLE
                    binding.errorUiLayout.visibility = View.GONE
                    binding.errorUiTryAgainButton.setOnClickListener(null)
                } else {
                    binding.loadingUiLayout.visibility = View.GONE
                    binding.errorUiLayout.visibility = View.VISIBLE
                    // The error text falls back to a generic string when loadMoreThrowable is null
                    // or empty.
                    if (TextUtils.isEmpty(item.loadMoreThrowable)) {
                        binding.errorUiTextView.setText(R.string.whoops_try_later)
                    } else {
                        binding.errorUiTextView.text = item.loadMoreThrowable
                    }
                    // The Runnable is looked up at tap time, so a null field makes the button do
                    // nothing.
                    binding.errorUiTryAgainButton.setOnClickListener { if (onLoadMoreTryAgainClick != null) onLoadMoreTryAgainClick!!.run() }
                }
            }
        }
    }
}
