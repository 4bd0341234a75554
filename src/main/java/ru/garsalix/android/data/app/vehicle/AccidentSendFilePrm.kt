/*
 * Groups a Context, a media file and the isUsingPath flag into one parameter object.
 */
package ru.garsalix.android.data.app.vehicle

import android.content.Context
import ru.garsalix.android.domain.model.video.MyMediaFile

data class AccidentSendFilePrm (
    val context: Context,
    val mediaFile: MyMediaFile,
    val isUsingPath: Boolean,
)
