/*
 * Copies media-file fields between the app's MyMediaFile model, the ItemMediaFile item type and
 * the library MediaFile type. Each converter builds a new target object or list and assigns fields
 * one by one. Null inputs yield a default-constructed object, and null or empty lists yield a new
 * empty ArrayList, so no method here returns null. @JvmStatic lets Java code call these methods on
 * MediaFileMapper directly, without going through INSTANCE.
 */
package ru.garsalix.android.domain.vehicle

import com.quabetor.model.MediaFile
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.domain.model.video.MyMediaFile

object MediaFileMapper {

    @JvmStatic
    fun convertToItemMediaFileList(list: List<MyMediaFile>?): List<ItemMediaFile> {
        return if (list == null || list.isEmpty()) {
            ArrayList()
        } else {
            val itemMediaFiles = ArrayList<ItemMediaFile>()
            for (mediaFile in list) {
                itemMediaFiles.add(convertToItemMediaFile(mediaFile))
            }
            itemMediaFiles
        }
    }

    @JvmStatic
    fun convertToMyMediaFileList(list: List<ItemMediaFile>?): List<MyMediaFile> {
        return if (list == null || list.isEmpty()) {
            ArrayList()
        } else {
            val mediaFiles = ArrayList<MyMediaFile>()
            for (itemMediaFile in list) {
                mediaFiles.add(convertToMyMediaFile(itemMediaFile))
            }
            mediaFiles
        }
    }

    @JvmStatic
    fun convertToMyMediaFile(itemMediaFile: ItemMediaFile?): MyMediaFile {
        if (itemMediaFile == null) return MyMediaFile()

        val mediaFile = MyMediaFile()
        mediaFile.path = itemMediaFile.path
        mediaFile.name = itemMediaFile.name
        mediaFile.uri = itemMediaFile.uri
        mediaFile.uniqueVideoId = itemMediaFile.uniqueVideoId
        mediaFile.serverVideoId = itemMediaFile.serverVideoId
        mediaFile.isImage = itemMediaFile.isImage
        mediaFile.isUploaded = itemMediaFile.isUploaded
        mediaFile.isErrorOccurred = itemMediaFile.isErrorOccurred
        mediaFile.mimeType = itemMediaFile.mimeType
        mediaFile.serverUrl = itemMediaFile.serverUrl
        return mediaFile
    }

    @JvmStatic
    fun convertToMyMediaFile(itemMediaFile: MediaFile?): MyMediaFile {
        if (itemMediaFile == null) return MyMediaFile()

        val mediaFile = MyMediaFile()
        mediaFile.name = itemMediaFile.name
        mediaFile.uri = itemMediaFile.uri
        mediaFile.path = itemMediaFile.path
        mediaFile.mimeType = itemMediaFile.mimeType
        return mediaFile
    }

    @JvmStatic
    fun convertToItemMediaFile(value: MyMediaFile?): ItemMediaFile {
        if (value == null) return ItemMediaFile()

        val mediaFile = ItemMediaFile()
        mediaFile.path = value.path
        mediaFile.name = value.name
        mediaFile.uri = value.uri
        mediaFile.uniqueVideoId = value.uniqueVideoId
        mediaFile.serverVideoId = value.serverVideoId
        mediaFile.isImage = value.isImage
        mediaFile.isUploaded = value.isUploaded
        mediaFile.isErrorOccurred = value.isErrorOccurred
        mediaFile.mimeType = value.mimeType
        mediaFile.serverUrl = value.serverUrl
        return mediaFile
    }
}
