/*
 * A sealed hierarchy that labels each string value from an accident form with the field it fills.
 * Every class carries its text in the data property inherited from DataStreamText. Each leaf also
 * carries an AccidentMemberType. Three open middle classes split the leaves into vehicle, licence
 * and accident groups, so a when can branch on the group before the exact field.
 */
package ru.garsalix.android.data.app.euro_protocol.type

import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType

sealed class AccidentFiledType<T> {

    /**
     * Open so the group classes can extend it, and it binds T to String, so dates, lists and
     * coordinates below are all held as plain text.
     */
    open class DataStreamText(val data: String) : AccidentFiledType<String>()

    /**
     * Group classes take only the text and no member type, so an instance built directly from one
     * of them has no party attached.
     */
    open class VehicleInfo(data: String) : DataStreamText(data)
    open class LicenseInfo(data: String) : DataStreamText(data)
    open class AccidentInfo(data: String) : DataStreamText(data)

    /**
     * Each leaf is final and declares its own type property, so code holding only a VehicleInfo,
     * LicenseInfo or AccidentInfo reference must narrow it to the leaf class before it can read
     * type.
     */
    class InsuranceCompany(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class InsuranceNumber(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class InsuranceExpiresAt(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class VehicleMakeModel(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class VehicleVin(data: String, val type: AccidentMemberType): VehicleInfo(data)

    class VehicleNumber(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class VehicleRegistration(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class VehicleOwnerName(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class VehicleOwnerAddress(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class VehicleOwnership(data: String, val type: AccidentMemberType) :
        VehicleInfo(data)

    class LicensePhone(
        data: String, val type: AccidentMemberType
    ) : LicenseInfo(data)

    class LicenseName(
        data: String, val type: AccidentMemberType
    ) : LicenseInfo(data)

    class LicenseDateOfBirth(
        data: String, val type: AccidentMemberType
    ) : LicenseInfo(data)

    class LicenseAddress(
        data: String, val type: AccidentMemberType
    ) : LicenseInfo(data)

    class LicenseNumber(
        data: String, val type: AccidentMemberType
    ) : LicenseInfo(data)

    class LicenseCategoryList(
        data: String, val type: AccidentMemberType
    ) : LicenseInfo(data)

    class LicenseIssuedAt(
        data: String, val type: AccidentMemberType
    ) : LicenseInfo(data)

    class AccidentPlace(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    /**
     * Geo values arrive as a String like every other field, and no numeric form of them is kept in
     * this hierarchy.
     */
    class AccidentGeo(data: String, val type: AccidentMemberType) : AccidentInfo(data)

    class AccidentCommittedAt(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentSigns(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentCommon(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentInitialImpact(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentSchema(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentPictures(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentTraces(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentVehicles(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentSchemaFeatures(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentDamage(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)

    class AccidentNotes(data: String, val type: AccidentMemberType) :
        AccidentInfo(data)
}
