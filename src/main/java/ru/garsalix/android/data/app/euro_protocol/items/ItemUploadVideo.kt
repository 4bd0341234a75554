/*
 * Tracks one video upload through its Retrofit call, which can be cancelled, along with local and
 * server ids, status, list position and progress percentage.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import retrofit2.Call
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.video.VideoData

data class ItemUploadVideo(
    var serverId: Int?,
    var uniqueVideoId: Long,
    var status: Boolean,
    var position: Int?,
    var call: Call<ServerResponse<VideoData>>?,
    var percentage: Int?
)
