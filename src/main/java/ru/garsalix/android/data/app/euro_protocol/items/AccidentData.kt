/*
 * Holds one two-party accident report: place, geolocation and time text, two member records, an
 * optional diagram image list, five diagram checklist flags and two signature strings. Each new
 * instance gets a random UUID localId and a creation timestamp unless the caller passes them.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable
import java.util.UUID

/**
 * Java serialization also writes both member records and the diagram list, so those types must be
 * Serializable too or writing an instance fails with NotSerializableException.
 */
data class AccidentData(
    val localId: String = UUID.randomUUID().toString(),
    var createTime: Long = System.currentTimeMillis(),

    var accidentId: String = "",

    var placeOfAccident: String = "",
    var geoOfAccident: String = "",
    var dateAndTimeOfAccident: String = "",

    var oneMemberData: AccidentMemberData = AccidentMemberData(),
    var twoMemberData: AccidentMemberData = AccidentMemberData(),

    var accidentDiagramImageList: List<ItemMediaFile>? = null,

    var checkboxRoadPlanWithStreetNames: Boolean = false,
    var checkboxDirectionOfMovementOfVehicles: Boolean = false,
    var checkboxLocationOfVehiclesAtTimeOfCollision: Boolean = false,
    var checkboxEndPositionOfVehicles: Boolean = false,
    var checkboxRoadSignsDirectionSignsTrafficLightsMarkings: Boolean = false,

    var signature1: String = "",
    var signature2: String = ""

) : Serializable
