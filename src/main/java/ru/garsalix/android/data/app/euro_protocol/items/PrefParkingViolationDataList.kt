/*
 * Holds parking violation records in one Serializable object, starting from an empty list.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

data class PrefParkingViolationDataList (
    var list: MutableList<ParkingViolationData> = mutableListOf()
) : Serializable
