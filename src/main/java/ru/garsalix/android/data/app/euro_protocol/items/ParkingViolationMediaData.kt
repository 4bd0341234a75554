/*
 * Groups the image path lists and media file lists for a parking violation, and every list is
 * nullable and starts as null.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

data class ParkingViolationMediaData(
    var generalImagePathForImageList: List<String>? = null,
    var vehicleImagePathForImageList: List<String>? = null,
    var generalImageList: List<ItemMediaFile>? = null,
    var vehicleImageList: List<ItemMediaFile>? = null,
    var videoList: List<ItemMediaFile>? = null
) : Serializable {

    fun isExistAnyChanges(): Boolean {
        if (!generalImagePathForImageList.isNullOrEmpty()) {
            return true
        }
        // A generalImageList with a single item still counts as unchanged, and only two or more
        // items report a change.
        if ((generalImageList?.size ?: 0) > 1) {
            return true
        }

        return false
    }
}
