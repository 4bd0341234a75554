/*
 * Holds roadside assistance records in one Serializable object, starting from an empty list.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

data class PrefRoadsideAssistanceDataList (
    var list: MutableList<RoadsideAssistanceData> = mutableListOf()
) : Serializable
