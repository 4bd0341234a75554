/*
 * Describes a media file by id, name and size, all held as strings.
 */
package ru.garsalix.android.data.app.euro_protocol.items

data class MediaFileInfo(var id: String, var name: String, var size: String)
