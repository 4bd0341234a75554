package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

data class ParkingViolationMediaData(
    var generalImagePathForImageList: MutableList<String>? = null,
    var vehicleImagePathForImageList: MutableList<String>? = null,
    var generalImageList: MutableList<ItemMediaFile>? = null,
    var vehicleImageList: MutableList<ItemMediaFile>? = null,
    var videoList: MutableList<ItemMediaFile>? = null
) : Serializable {

    fun isExistAnyChanges(): Boolean {
        if (!generalImagePathForImageList.isNullOrEmpty()) {
            return true
        }
        // A single entry in generalImageList does not count as a change. Vehicle lists and videos
        // are never checked here.
        if ((generalImageList?.size ?: 0) > 1) {
            return true
        }

        return false
    }
}
