/*
 * Adapter for a video call history list. Each row shows a call's start date and duration,
 * formatted by DateUtils, plus a play button that passes that history entry to onPlayVideoClick.
 * List changes are diffed by DiffCallbackVideoCallEvent.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.garsalix.android.data.app.video_call.history.VideoCallHistory
import ru.garsalix.android.databinding.ItemVideoCallEventBinding
import ru.garsalix.android.utils.DateUtils

class VideoCallEventAdapter(
    private val onPlayVideoClick: (VideoCallHistory) -> Unit
) : ListAdapter<VideoCallHistory, VideoCallEventAdapter.VideoCallEventViewHolder>(
    DiffCallbackVideoCallEvent()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCallEventViewHolder {
        val binding = ItemVideoCallEventBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoCallEventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoCallEventViewHolder, position: Int) {
        // A null item skips binding.
        getItem(position)?.let { videoCallEvent ->
            holder.bind(videoCallEvent)
        }
    }

    /**
     * Declared inner so that rows can reach the adapter's onPlayVideoClick.
     */
    inner class VideoCallEventViewHolder(
        private val binding: ItemVideoCallEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(videoCallHistory: VideoCallHistory) {
            binding.apply {
                videoCallEventTextDate.text = DateUtils.getDateFromCreateTime(
                    videoCallHistory.startedAt
                )
                videoCallEventTextDuration.text = DateUtils.getHourMinutesSeconds(
                    videoCallHistory.duration
                )

                // The listener is set again on every bind, so a recycled row reports the entry it
                // now shows rather than an earlier one.
                videoCallHistoryPlayVideo.setOnClickListener {
                    onPlayVideoClick(videoCallHistory)
                }
            }
        }
    }
}
