/*
 * Shows notices as rows with date, time and an optional draft icon, and forwards taps on a row or
 * its action areas to a listener set from outside. setNoticeList replaces the list whole, and the
 * click handlers look up the tapped notice in that shared list at the moment of the click.
 */
package ru.garsalix.android.ui.common.adapter.euro_protocol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.garsalix.android.data.app.euro_protocol.items.Notice
import ru.garsalix.android.databinding.ItemNoticeBinding

class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

    private var noticeList: List<Notice> = ArrayList()

    private var onNoticeListener: OnNoticeListener? = null

    inner class NoticeViewHolder(private val binding: ItemNoticeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Handlers are attached once per ViewHolder and resolve the notice by layoutPosition when
         * tapped, so a recycled holder reports whichever notice it currently shows. The whole row
         * and the viewing area both lead to the viewing callback.
         */
        init {
            with(binding) {
                rootItemLayout.setOnClickListener {
                    onNoticeListener?.onNoticeViewingClick(noticeList[layoutPosition])
                }
                viewingLayout.setOnClickListener {
                    onNoticeListener?.onNoticeViewingClick(noticeList[layoutPosition])
                }
                sendToEmailLayout.setOnClickListener {
                    onNoticeListener?.onNoticeSendToEmailClick(noticeList[layoutPosition])
                }
                downloadLayout.setOnClickListener {
                    onNoticeListener?.onNoticeDownloadClick(noticeList[layoutPosition])
                }
            }
        }

        fun bind(notice: Notice?) {
            notice?.let {
                binding.textDate.text = it.date
                binding.textTime.text = it.time
                // Visibility is set in both branches so a recycled row never keeps the draft icon
                // from an earlier notice.
                binding.draftImageView.visibility =
                    if (it.isDraftIconVisible)
                        View.VISIBLE
                    else
                        View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val binding =
            ItemNoticeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return NoticeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        holder.bind(noticeList[position])
    }

    override fun getItemCount(): Int {
        return noticeList.size
    }

    fun setNoticeList(noticeList: List<Notice>) {
        this.noticeList = noticeList
        notifyDataSetChanged()
    }

    /**
     * Passing null makes every tap do nothing, since each handler calls the listener through a
     * safe call.
     */
    fun setOnNoticeListener(onNoticeListener: OnNoticeListener?) {
        this.onNoticeListener = onNoticeListener
    }

    interface OnNoticeListener {
        fun onNoticeViewingClick(notice: Notice)
        fun onNoticeSendToEmailClick(notice: Notice)
        fun onNoticeDownloadClick(notice: Notice)
    }
}
