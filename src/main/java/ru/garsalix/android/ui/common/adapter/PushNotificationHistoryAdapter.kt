/*
 * Lists push notification history items, each showing a formatted send time, a type label, a title
 * and a message. updateList replaces the whole list and redraws it. A click on the row or on its
 * inner clickable layout reports the item to the optional listener passed to the constructor.
 */
package ru.garsalix.android.ui.common.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ru.garsalix.android.R
import ru.garsalix.android.databinding.RowPushNotificationHistoryBinding
import ru.garsalix.android.domain.model.response.content.PushNotificationHistoryItem
import ru.garsalix.android.utils.Utils

class PushNotificationHistoryAdapter(private val onHistoryItemListener: OnHistoryItemListener?) :
    RecyclerView.Adapter<PushNotificationHistoryAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by updateList and never changed in place.
     */
    private var list: List<PushNotificationHistoryItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowPushNotificationHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    fun updateList(historyItems: List<PushNotificationHistoryItem>) {
        list = historyItems
        notifyDataSetChanged()
    }


    inner class ViewHolder(private val binding: RowPushNotificationHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // Reads from list by layoutPosition, while the inner layout's listener set in bind
                // passes the bound item directly.
                onHistoryItemListener?.onItemClick(list[layoutPosition])
            }
        }

        fun bind(item: PushNotificationHistoryItem?) {
            item ?: return
            val time = Utils.convertISO8601DateToHumanView2(item.timeOfSending)
            // An empty or null pushType gives a blank label. "News" gives the emergency_situation
            // string, and any other non-empty value gives vehicle_evacuation2.
            val type = if(TextUtils.isEmpty(item.pushType)) {
                ""
            }else {
                if (item.pushType == "News") {
                    binding.root.context.getString(R.string.emergency_situation)
                }else {
                    binding.root.context.getString(R.string.vehicle_evacuation2)
                }
            }
            binding.apply {
                timeTextView.text = time
                typeTextView.text = type
                titleTextView.text = item.title
                messageTextView.text = item.message
                // Set again on every bind, so a recycled row always reports the item it currently
                // shows.
                historyClickableLayout.setOnClickListener {
                    onHistoryItemListener?.onItemClick(item)
                }
            }
        }
    }

    interface OnHistoryItemListener {
        fun onItemClick(item: PushNotificationHistoryItem)
    }
}
