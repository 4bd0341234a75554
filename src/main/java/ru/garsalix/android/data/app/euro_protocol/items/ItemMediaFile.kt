/*
 * A Java-serializable record of one picked media file: where it is, whether it is an image, its
 * upload and error state, and optional local and server references.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import android.net.Uri
import java.io.Serializable
import ru.garsalix.android.domain.model.video.VideoData

class ItemMediaFile : Serializable {
    var path: String = ""
    var name: String = ""
    var isImage = true
    var isUploaded = false
    var isErrorOccurred = false
    /**
     * Both video ids start at -1 until real ids are assigned.
     */
    var uniqueVideoId = -1L
    var serverVideoId = -1
    var videoData: VideoData? = null
    var uri: Uri? = null
    var serverUrl: String? = null
    var mimeType: String? = null
}
