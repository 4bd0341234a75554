/*
 * Result of sending one media file: the file, its media type and a nullable URL, made
 * Serializable.
 */
package ru.garsalix.android.data.app.vehicle

import java.io.Serializable
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.domain.model.video.MyMediaFile

data class SendFileResult (
    val url: String?,
    val mediaType: MediaType,
    val file: MyMediaFile,
) : Serializable
