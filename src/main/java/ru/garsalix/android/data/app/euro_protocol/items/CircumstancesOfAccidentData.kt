/*
 * Pairs a list of accident circumstances with free-text other information, both empty by default.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

data class CircumstancesOfAccidentData(
    var circumstancesOfAccident: List<ItemAccidentCircumstance> = listOf(),
    var otherInformation: String = ""
): Serializable
