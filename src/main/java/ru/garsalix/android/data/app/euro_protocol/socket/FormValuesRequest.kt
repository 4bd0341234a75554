package ru.garsalix.android.data.app.euro_protocol.socket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Общий класс для формы протокола.
 */
data class FormValuesRequest (

    @SerializedName("accident_place:1")
    var accidentPlace1: String = "",
    @SerializedName("accident_place:2")
    var accidentPlace2: String = "",
    @SerializedName("accident_commited_at:1")
    var accidentCommittedAt1 : String = "",
    @SerializedName("accident_commited_at:2")
    var accidentCommittedAt2 : String = "",
    @SerializedName("accident_statuses:1")
    var accidentStatuses1: List<String> = mutableListOf(),
    @SerializedName("accident_statuses:2")
    var accidentStatuses2: List<String> = mutableListOf(),
    @SerializedName("accident_common:1")
    var accidentCommon1 : String = "",
    @SerializedName("accident_common:2")
    var accidentCommon2 : String = "",
    @SerializedName("license_phone:1")
    var licensePhone1 : String = "",
    @SerializedName("license_phone:2")
    var licensePhone2 : String = "",
    @SerializedName("license_name:1")
    var licenseName1 : String = "",
    @SerializedName("license_name:2")
    var licenseName2 : String = "",
    @SerializedName("license_birthdate:1")
    var licenseBirthdate1 : String = "",
    @SerializedName("license_birthdate:2")
    var licenseBirthdate2 : String = "",
    @SerializedName("license_address:1")
    var licenseAddress1 : String = "",
    @SerializedName("license_address:2")
    var licenseAddress2 : String = "",
    @SerializedName("license_number:1")
    var licenseNumber1 : String = "",
    @SerializedName("license_number:2")
    var licenseNumber2 : String = "",
    @SerializedName("license_category:1")
    var licenseCategory1 : List<String> = mutableListOf(),
    @SerializedName("license_category:2")
    var licenseCategory2 : List<String> = mutableListOf(),
    @SerializedName("license_issued_at:1")
    var licenseIssuedAt1 : String = "",
    @SerializedName("license_issued_at:2")
    var licenseIssuedAt2 : String = "",
    @SerializedName("insurance_company:1")
    var insuranceCompany1: String = "",
    @SerializedName("insurance_company:2")
    var insuranceCompany2: String = "",
    @SerializedName("insurance_number:1")
    var insuranceNumber1: String = "",
    @SerializedName("insurance_number:2")
    var insuranceNumber2: String = "",
    @SerializedName("insurance_expires_at:1")
    var insuranceExpiresAt1: String = "",
    @SerializedName("insurance_expires_at:2")
    var insuranceExpiresAt2: String = "",
    @SerializedName("vehicle_make_model:1")
    var vehicleMakeModel1: String = "",
    @SerializedName("vehicle_make_model:2")
    var vehicleMakeModel2: String = "",
    @SerializedName("vehicle_vin:1")
    var vehicleVin1: String = "",
    @SerializedName("vehicle_vin:2")
    var vehicleVin2: String = "",
    @SerializedName("vehicle_number:1")
    var vehicleNumber1: String = "",
    @SerializedName("vehicle_number:2")
    var vehicleNumber2: String = "",
    @SerializedName("vehicle_registration:1")
    var vehicleRegistration1: String = "",
    @SerializedName("vehicle_registration:2")
    var vehicleRegistration2: String = "",
    @SerializedName("vehicle_owner_name:1")
    var vehicleOwnerName1: String = "",
    @SerializedName("vehicle_owner_name:2")
    var vehicleOwnerName2: String = "",
    @SerializedName("vehicle_owner_address:1")
    var vehicleOwnerAddress1: String = "",
    @SerializedName("vehicle_owner_address:2")
    var vehicleOwnerAddress2: String = "",
    @SerializedName("vehicle_ownership:1")
    var vehicleOwnership1: String = "",
    @SerializedName("vehicle_ownership:2")
    var vehicleOwnership2: String = "",
    @SerializedName("accident_initial_impact:1")
    var accidentInitialImpact1: String = "",
    @SerializedName("accident_initial_impact:2")
    var accidentInitialImpact2: String = "",
    @SerializedName("accident_schema:1")
    var accidentSchema1: String = "",
    @SerializedName("accident_schema:2")
    var accidentSchema2: String = "",
    @SerializedName("accident_schema_features:1")
    var accidentSchemaFeatures1: List<String> = mutableListOf(),
    @SerializedName("accident_schema_features:2")
    var accidentSchemaFeatures2: List<String> = mutableListOf(),
    @SerializedName("accident_pictures:1")
    var accidentPictures1: List<String> = mutableListOf(),
    @SerializedName("accident_pictures:2")
    var accidentPictures2: List<String> = mutableListOf(),
    @SerializedName("accident_traces:1")
    var accidentTraces1: List<String> = mutableListOf(),
    @SerializedName("accident_traces:2")
    var accidentTraces2: List<String> = mutableListOf(),
    @SerializedName("accident_vehicles:1")
    var accidentVehicles1: List<String> = mutableListOf(),
    @SerializedName("accident_vehicles:2")
    var accidentVehicles2: List<String> = mutableListOf(),
    @SerializedName("accident_damage:1")
    var accidentDamage1: String = "",
    @SerializedName("accident_damage:2")
    var accidentDamage2: String = "",
    @SerializedName("accident_notes:1")
    var accidentNotes1: String = "",
    @SerializedName("accident_notes:2")
    var accidentNotes2: String = "",

) : Serializable
