package ru.garsalix.android.data.app.euro_protocol.items

import android.net.Uri

/**
 * A diagram image drawn for an accident: file name, its uri and path, and its mime type.
 */
data class RoadsideAccidentDiagramData(
    val name: String,
    val uri: Uri,
    val path: String,
    val mimeType: String
)
