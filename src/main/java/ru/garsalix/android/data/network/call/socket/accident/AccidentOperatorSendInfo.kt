/*
 * Routes typed accident-form field values to the operator over the accident socket. Each value
 * becomes a string key of the form "<field>:<n>", and the key and data go to
 * AccidentSocketManager.getInstance().sendFormValues. Three entry points split the work by value
 * family: accident details, driver license details and vehicle or insurance details. The suffix 1
 * or 2 comes from the value's AccidentMemberType, while a few accident-wide values are sent once
 * under each suffix. Date fields are first converted by DateUtils to ISO 8601 text and are skipped
 * when that yields nothing. A single shared instance is exposed through the companion object.
 */
package ru.garsalix.android.data.network.call.socket.accident

import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentCommittedAt
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentCommon
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentDamage
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentInfo
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentInitialImpact
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentNotes
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentPictures
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentPlace
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentSchema
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentSchemaFeatures
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentSigns
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentTraces
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.AccidentVehicles
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.InsuranceCompany
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.InsuranceExpiresAt
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.InsuranceNumber
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.LicenseAddress
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.LicenseCategoryList
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.LicenseDateOfBirth
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.LicenseInfo
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.LicenseIssuedAt
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.LicenseName
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.LicenseNumber
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.LicensePhone
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.VehicleInfo
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.VehicleMakeModel
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.VehicleNumber
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.VehicleOwnerAddress
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.VehicleOwnerName
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.VehicleOwnership
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.VehicleRegistration
import ru.garsalix.android.data.app.euro_protocol.type.AccidentFiledType.VehicleVin
import ru.garsalix.android.utils.DateUtils
import timber.log.Timber

/**
 * Holds no state of its own; the private constructor means callers reach it only through the
 * companion's instance, and every send looks up the socket manager again with
 * AccidentSocketManager.getInstance() rather than keeping a reference.
 */
class AccidentOperatorSendInfo private constructor() {

    /**
     * Sends one accident-level value, picking a branch by the runtime subtype of accidentInfo;
     * subtypes not listed fall to the final else and send nothing. Shared branches (place,
     * committed time, schema, pictures, traces, vehicles) make two calls, one per suffix, while
     * the rest make one call chosen by member type, e.g. an AccidentNotes with type TWO yields
     * sendFormValues("accident_notes:2", its data).
     */
    fun sendAccidentInfoToOperator(accidentInfo: AccidentInfo) {
        // Logs the unconverted data before any branch runs, so for date fields the log shows the
        // input value, not the ISO 8601 text actually sent.
        Timber.d("sendAccidentInfoToOperator() payload = ${accidentInfo.data}")
        when (accidentInfo) {
            is AccidentPlace -> {
                // The place goes out under both the :1 and :2 keys with identical data, so it is
                // not tied to one member; the :1 call always precedes the :2 call.
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_place:1", accidentInfo.data
                )
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_place:2", accidentInfo.data
                )
            }
            is AccidentCommittedAt -> {
                // Converts the value to ISO 8601 date-time text; the converted text, not the raw
                // data, is what both keys receive.
                val datePayload = DateUtils.getDateTimeISO8601FromEditText(accidentInfo.data)
                // Only null stops the send here; unlike the date-only fields in the other two
                // methods, an empty string result passes through and is sent under both keys.
                if (datePayload == null) return
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_commited_at:1", datePayload
                )
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_commited_at:2", datePayload
                )
            }
            is AccidentSigns -> {
                // Statuses are per member: ONE maps to :1, TWO to :2, and any other member type
                // sends nothing. These calls pass true as the third argument of sendFormValues, as
                // do schema, pictures, traces, vehicles, schema features and license categories;
                // all other keys use the two-argument form.
                when (accidentInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_statuses:1", accidentInfo.data, true
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_statuses:2", accidentInfo.data, true
                    )
                    else -> Unit
                }
            }
            is AccidentCommon -> {
                // Same member-type mapping as statuses, but with the two-argument sendFormValues
                // call.
                when (accidentInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_common:1", accidentInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_common:2", accidentInfo.data
                    )
                    else -> Unit
                }
            }
            is AccidentInitialImpact -> {
                // Initial impact is recorded per member, so only the key for the value's own
                // member is sent.
                when (accidentInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_initial_impact:1", accidentInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_initial_impact:2", accidentInfo.data
                    )
                    else -> Unit
                }
            }
            is AccidentSchema -> {
                // Schema is accident-wide: the same data goes out under both suffixes, each call
                // with true as the third argument.
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_schema:1", accidentInfo.data, true
                )
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_schema:2", accidentInfo.data, true
                )
            }
            is AccidentPictures -> {
                // Pictures follow the schema pattern: both suffixes, identical data, third
                // argument true.
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_pictures:1", accidentInfo.data, true
                )
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_pictures:2", accidentInfo.data, true
                )
            }
            is AccidentTraces -> {
                // Traces are likewise duplicated to both suffixes with the third argument true.
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_traces:1", accidentInfo.data, true
                )
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_traces:2", accidentInfo.data, true
                )
            }
            is AccidentVehicles -> {
                // Vehicles are sent the same way, so both members' keys receive the full value.
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_vehicles:1", accidentInfo.data, true
                )
                AccidentSocketManager.getInstance().sendFormValues(
                    "accident_vehicles:2", accidentInfo.data, true
                )
            }
            is AccidentSchemaFeatures -> {
                // Unlike the shared schema, schema features are per member: only the key matching
                // ONE or TWO is sent, still with true as the third argument.
                when (accidentInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_schema_features:1",
                        accidentInfo.data,
                        true
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_schema_features:2",
                        accidentInfo.data,
                        true
                    )
                    else -> Unit
                }
            }
            is AccidentDamage -> {
                // Damage is per member and uses the two-argument call.
                when (accidentInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_damage:1", accidentInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_damage:2", accidentInfo.data
                    )
                    else -> Unit
                }
            }
            is AccidentNotes -> {
                // Notes are the last per-member accident field; any other AccidentInfo subtype
                // reaches the outer else and is ignored.
                when (accidentInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_notes:1", accidentInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "accident_notes:2", accidentInfo.data
                    )
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * Sends one license value. Every branch is per member, so at most one key is sent for a
     * matched subtype with type ONE or TWO and none otherwise. For example a LicensePhone with
     * type ONE goes out as sendFormValues("license_phone:1", its data).
     */
    fun sendLicenseInfoToOperator(licenseInfo: LicenseInfo) {
        Timber.d("sendLicenseInfoToOperator() payload = ${licenseInfo.data}")
        when (licenseInfo) {
            is LicensePhone -> {
                when (licenseInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_phone:1", licenseInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_phone:2", licenseInfo.data
                    )
                    else -> Unit
                }
            }
            is LicenseName -> {
                // The name is passed through unchanged, with no conversion or empty check here.
                when (licenseInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_name:1", licenseInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_name:2", licenseInfo.data
                    )
                    else -> Unit
                }
            }
            is LicenseDateOfBirth -> {
                // Date-only ISO 8601 conversion; a null or empty result returns from the whole
                // method before the member type is looked at, so neither key is sent.
                val datePayload = DateUtils.getDateISO8601FromEditText(licenseInfo.data)
                if (datePayload.isNullOrEmpty()) return
                when (licenseInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_birthdate:1", datePayload
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_birthdate:2", datePayload
                    )
                    else -> Unit
                }
            }
            is LicenseAddress -> {
                when (licenseInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_address:1", licenseInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_address:2", licenseInfo.data
                    )
                    else -> Unit
                }
            }
            is LicenseNumber -> {
                when (licenseInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_number:1", licenseInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_number:2", licenseInfo.data
                    )
                    else -> Unit
                }
            }
            is LicenseCategoryList -> {
                // License categories are the only license field sent with true as the third
                // argument.
                when (licenseInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_category:1", licenseInfo.data, true
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_category:2", licenseInfo.data, true
                    )
                    else -> Unit
                }
            }
            is LicenseIssuedAt -> {
                // Issue date is handled like the birth date: converted first, then skipped
                // entirely on a null or empty result.
                val datePayload = DateUtils.getDateISO8601FromEditText(licenseInfo.data)
                if (datePayload.isNullOrEmpty()) return
                when (licenseInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_issued_at:1", datePayload
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "license_issued_at:2", datePayload
                    )
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * Sends one vehicle or insurance value with the same per-member key scheme; no field here is
     * duplicated to both suffixes, and subtypes not listed are ignored.
     */
    fun sendVehicleInfoToOperator(vehicleInfo: VehicleInfo) {
        Timber.d("sendVehicleInfoToOperator() payload = ${vehicleInfo.data}")
        when (vehicleInfo) {
            is InsuranceCompany -> {
                // Insurance company and number keys carry the data unchanged.
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "insurance_company:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "insurance_company:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            is InsuranceNumber -> {
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "insurance_number:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "insurance_number:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            is InsuranceExpiresAt -> {
                // The expiry date is the only value in this method converted before sending; a
                // null or empty conversion result sends nothing for either member.
                val datePayload = DateUtils.getDateISO8601FromEditText(vehicleInfo.data)
                if (datePayload.isNullOrEmpty()) return
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "insurance_expires_at:1", datePayload
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "insurance_expires_at:2", datePayload
                    )
                    else -> Unit
                }
            }
            is VehicleMakeModel -> {
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_make_model:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_make_model:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            is VehicleVin -> {
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_vin:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_vin:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            is VehicleNumber -> {
                // Number and VIN keys carry the raw data; no formatting or validation is done
                // here.
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_number:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_number:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            is VehicleRegistration -> {
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_registration:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_registration:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            is VehicleOwnerName -> {
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_owner_name:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_owner_name:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            is VehicleOwnerAddress -> {
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_owner_address:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_owner_address:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            is VehicleOwnership -> {
                // Ownership is the last mapped vehicle field; its data is passed through unchanged
                // like the other non-date fields.
                when (vehicleInfo.type) {
                    AccidentMemberType.ONE -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_ownership:1", vehicleInfo.data
                    )
                    AccidentMemberType.TWO -> AccidentSocketManager.getInstance().sendFormValues(
                        "vehicle_ownership:2", vehicleInfo.data
                    )
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    companion object {
        @JvmStatic
        val instance: AccidentOperatorSendInfo = AccidentOperatorSendInfo()
    }
}
