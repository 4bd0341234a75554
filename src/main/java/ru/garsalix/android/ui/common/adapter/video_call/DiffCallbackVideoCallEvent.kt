/*
 * Tells DiffUtil that two VideoCallHistory entries are the same row when their localItemId
 * matches, and need no rebind when they are equal.
 */
package ru.garsalix.android.ui.common.adapter.video_call

import androidx.recyclerview.widget.DiffUtil
import ru.garsalix.android.data.app.video_call.history.VideoCallHistory

/**
 * A call is identified by its session id.
 */
class DiffCallbackVideoCallEvent : DiffUtil.ItemCallback<VideoCallHistory>() {

    override fun areItemsTheSame(oldItem: VideoCallHistory, newItem: VideoCallHistory) = oldItem.localItemId == newItem.localItemId

    override fun areContentsTheSame(oldItem: VideoCallHistory, newItem: VideoCallHistory) = oldItem == newItem
}
