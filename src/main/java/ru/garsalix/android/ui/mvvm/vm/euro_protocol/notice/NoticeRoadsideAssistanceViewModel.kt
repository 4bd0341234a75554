/*
 * Builds the media-file list for a roadside assistance request from roadsideAssistanceData and
 * publishes it via mediaFilesInfoLV once the caller has set the data. Only overall and vehicle
 * image URLs are included.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.garsalix.android.data.app.euro_protocol.items.MediaFileInfo
import ru.garsalix.android.domain.model.response.vehicle.v2.RoadsideAssistanceResponse
import ru.garsalix.android.utils.FileUtils

class NoticeRoadsideAssistanceViewModel : ViewModel() {

    var mediaFilesInfoLV: MutableLiveData<List<MediaFileInfo>> = MutableLiveData()

    var roadsideAssistanceData: RoadsideAssistanceResponse? = null
    var towTruckId: String = ""

    fun updateMediaFilesInfo() {
        val mediaFiles = ArrayList<MediaFileInfo>()
        roadsideAssistanceData?.let {
            // These image lists are nullable here. isNullOrEmpty skips both null and empty lists,
            // which is what makes the following non-null assertion hold.
            if (!it.overallImages.isNullOrEmpty()) {
                it.overallImages!!.forEach { url ->
                    val fileName = FileUtils.getFileNameFromUrl(url)
                    val fileId = FileUtils.getFileIdFromUrl(url)
                    mediaFiles.add(MediaFileInfo(
                        name = fileName,
                        id = fileId,
                        size = FileUtils.getFileSize()))
                }
            }
            if (!it.vehicleImages.isNullOrEmpty()) {
                it.vehicleImages!!.forEach { url ->
                    val fileName = FileUtils.getFileNameFromUrl(url)
                    val fileId = FileUtils.getFileIdFromUrl(url)
                    mediaFiles.add(MediaFileInfo(
                        name = fileName,
                        id = fileId,
                        size = FileUtils.getFileSize()))
                }
            }
        }
        // This is set on the calling thread, so the main thread is required. A null
        // roadsideAssistanceData yields an empty list.
        mediaFilesInfoLV.value = mediaFiles
    }

}
