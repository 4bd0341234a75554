/*
 * Turns the URLs held in postParkingViolationData into MediaFileInfo entries for display and
 * publishes them through mediaFilesInfoLV. The screen sets postParkingViolationData, and
 * parkingViolationId, before it calls updateMediaFilesInfo. If no data is set, an empty list is
 * published.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.garsalix.android.data.app.euro_protocol.items.MediaFileInfo
import ru.garsalix.android.data.app.euro_protocol.items.PostParkingViolationData
import ru.garsalix.android.utils.FileUtils

class NoticeParkingViolationViewModel : ViewModel() {

    var mediaFilesInfoLV: MutableLiveData<List<MediaFileInfo>> = MutableLiveData()

    var postParkingViolationData: PostParkingViolationData? = null
    var parkingViolationId: String = ""

    /**
     * Entries come out in a fixed order: overall images, then vehicle images, then videos, each
     * group in its list order. For example, two overall images and one video give three entries
     * with the video last. The name and the id are both parsed from the same URL.
     */
    fun updateMediaFilesInfo() {
        val mediaFiles = ArrayList<MediaFileInfo>()
        postParkingViolationData?.let {
            if (it.overallImages.isNotEmpty()) {
                it.overallImages.forEach { url ->
                    val fileName = FileUtils.getFileNameFromUrl(url)
                    val fileId = FileUtils.getFileIdFromUrl(url)
                    mediaFiles.add(MediaFileInfo(
                        name = fileName,
                        id = fileId,
                        size = FileUtils.getFileSize()))
                }
            }
            if (it.vehicleImages.isNotEmpty()) {
                it.vehicleImages.forEach { url ->
                    val fileName = FileUtils.getFileNameFromUrl(url)
                    val fileId = FileUtils.getFileIdFromUrl(url)
                    mediaFiles.add(MediaFileInfo(
                        name = fileName,
                        id = fileId,
                        size = FileUtils.getFileSize()))
                }
            }
            if (it.videos.isNotEmpty()) {
                it.videos.forEach { url ->
                    val fileName = FileUtils.getFileNameFromUrl(url)
                    val fileId = FileUtils.getFileIdFromUrl(url)
                    mediaFiles.add(MediaFileInfo(
                        name = fileName,
                        id = fileId,
                        size = FileUtils.getFileSize()))
                }
            }
        }
        // This uses setValue, so it must be called on the main thread. Each call replaces the
        // observed list with a newly built one.
        mediaFilesInfoLV.value = mediaFiles
    }

}
