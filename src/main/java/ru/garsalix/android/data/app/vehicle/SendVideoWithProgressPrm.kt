/*
 * Bundles the context, media file, list position, id and upload callback that travel together when
 * a video is sent with progress.
 */
package ru.garsalix.android.data.app.vehicle

import android.content.Context
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.UploadVideoCallback

data class SendVideoWithProgressPrm(
    val context: Context,
    val mediaFile: MyMediaFile,
    val position: Int,
    val id: Long,
    val uploadCallback: UploadVideoCallback
)
