/*
 * Holds accident records in one Serializable object, starting from an empty mutable list.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

data class PrefAccidentDataList (
    var list: MutableList<AccidentData> = mutableListOf()
) : Serializable
