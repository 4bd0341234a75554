/*
 * Holds one parking violation report as editable strings plus a nested media record, with every
 * field defaulted so a record can be filled in step by step.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable
import java.util.UUID

/**
 * localId gets a fresh random UUID string per instance unless one is passed in, so copy() keeps
 * the same id.
 */
data class ParkingViolationData(
    val localId: String = UUID.randomUUID().toString(),
    var brandId: String = "",
    var brandName: String = "",
    var modelId: String = "",
    var modelName: String = "",
    var registrationPlate: String = "",
    var placeOfViolation: String = "",
    var dateAndTimeViolation: String = "",
    var dateViolation: String = "",
    var timeViolation: String = "",
    var mediaData: ParkingViolationMediaData = ParkingViolationMediaData(),
    var userFullName: String = "",
    var userAddress: String = "",
    var userPhone: String = ""
) : Serializable
