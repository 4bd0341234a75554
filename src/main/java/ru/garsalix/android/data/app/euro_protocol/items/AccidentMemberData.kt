/*
 * Groups what is recorded for one party to an accident: policy, licence, circumstances, impact
 * location, vehicle and signature, each defaulting so a member can be built with no arguments.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

/**
 * Java serialization also needs every nested value to be serializable; the signature starts
 * unconfirmed with empty path and name.
 */
data class AccidentMemberData(
    var insurancePolicyData           : InsurancePolicyData = InsurancePolicyData(),
    var driversLicenseData            : DriversLicenseData = DriversLicenseData(),
    var circumstancesOfAccidentData   : CircumstancesOfAccidentData = CircumstancesOfAccidentData(),
    var impactLocationInformationData : ImpactLocationInformationData = ImpactLocationInformationData(),
    var vehicleData                   : MemberVehicleData = MemberVehicleData(),
    var isSignatureConfirmed          : Boolean = false,
    var signatureFilePath             : String = "",
    var signatureFileName             : String = ""
): Serializable
