/*
 * Models one roadside-assistance request for a vehicle: its identity, owner, location, situation
 * flags and attached media lists. Every property has a default and most are var, so an empty
 * instance can be created and then filled in field by field.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.util.UUID

data class RoadsideAssistanceData(
    val localId: String = UUID.randomUUID().toString(),
    var serverId: String = "",
    var vehicleId: String = "",
    var brandId: String = "",
    var brandName: String = "",
    var modelId: String = "",
    var modelName: String = "",
    var vin: String = "",
    var registrationPlate: String = "",
    var registrationCertificate: String = "",
    var ownerFullName: String = "",
    var ownerRegistrationAddress: String = "",
    var vehicleOwnershipDocument: String = "",
    var phone: String = "",
    var addressOfVehicle: String = "",
    var locationOfVehicle: String = "",
    var emergencySituation: Boolean = false,
    var vehicleBreakdown: Boolean = false,
    var otherInformation: String = "",
    var otherDetails: String = "",
    var generalImageList: List<ItemMediaFile>? = null,
    var vehicleImageList: List<ItemMediaFile>? = null
)
