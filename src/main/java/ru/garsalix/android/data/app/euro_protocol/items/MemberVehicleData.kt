/*
 * Holds one member's vehicle and owner details as mutable strings that start empty, so a blank
 * record can be filled field by field.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

/**
 * Implements java.io.Serializable, so a whole record can go through standard Java object
 * serialization.
 */
data class MemberVehicleData(
    var brandId: String = "",
    var brandName: String = "",
    var modelId: String = "",
    var modelName: String = "",

    var vin: String = "",
    var registrationPlate: String = "",
    var registrationCertificate: String = "",
    var ownerFullName: String = "",
    var ownerRegistrationAddress: String = "",
    var detailsDocumentForVehicle: String = ""
) : Serializable
