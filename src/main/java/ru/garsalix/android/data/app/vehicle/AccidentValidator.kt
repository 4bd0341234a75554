/*
 * Checks the accident report form for one of its two participants, one section at a time, and
 * returns the first problem found as a typed error that carries a string resource id for the
 * message. Each inner class has a public check that runs its field checks in a fixed order and
 * stops at the first one that fails. If every field passes, check returns null. All sections read
 * the shared report held by AccidentProvider.instance, so they see whatever has been entered when
 * check is called. Photo and diagram lists count only items that have a server URL.
 */
package ru.garsalix.android.data.app.vehicle

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.DateValidationMode
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.utils.DateUtils

/**
 * The validator keeps no state of its own, and the section classes are inner classes so they can
 * reach accidentData and filterList. A caller creates a section with
 * validator.VehicleInformation() and similar calls, then calls check for each member.
 */
class AccidentValidator {

    /**
     * This is a getter, not a stored value, so each access reads the provider again and sees the
     * latest edits instead of a copy taken when the validator was built.
     */
    private val accidentData get() = AccidentProvider.instance.data

    // Keeps only the files that were already uploaded to the server.
    private fun filterList(list: List<ItemMediaFile>?): List<ItemMediaFile> {
        // Each call builds a new list, so callers get an empty list rather than null when there is
        // nothing to keep, and emptiness checks on the result need no null handling.
        val res = mutableListOf<ItemMediaFile>()
        if (list.isNullOrEmpty()) {
            return res
        }

        for (item in list) {
            // Items whose serverUrl is null or an empty string are dropped. For example, three
            // files of which one has an empty serverUrl give a list of two.
            if (!item.serverUrl.isNullOrEmpty()) {
                res.add(item)
            }
        }

        return res
    }


    /**
     * Covers the vehicle and insurance policy fields of one member.
     */
    inner class VehicleInformation {

        /**
         * Checks run in this order: brand, model, plate, registration certificate, owner name,
         * owner address, insurer, policy number, policy validity. Only the first error is
         * returned, so changing the order changes which field the user is told about first.
         */
        fun check(memberType: AccidentMemberType): VehicleInformationError? {
            val vehicleBrandError = checkVehicleBrand(memberType)
            if (vehicleBrandError != null) return vehicleBrandError

            val vehicleModelError = checkVehicleModel(memberType)
            if (vehicleModelError != null) return vehicleModelError

            val registrationPlateError = checkRegistrationPlate(memberType)
            if (registrationPlateError != null) return registrationPlateError

            val registrationCertificateError =
                checkRegistrationCertificate(memberType)
            if (registrationCertificateError != null) return registrationCertificateError

            val ownerFullNameError = checkOwnerFullName(memberType)
            if (ownerFullNameError != null) return ownerFullNameError

            val ownerRegistrationAddressError =
                checkOwnerRegistrationAddress(memberType)
            if (ownerRegistrationAddressError != null) return ownerRegistrationAddressError

            val insurerError = checkInsurer(memberType)
            if (insurerError != null) return insurerError

            val insurancePolicySeriesAndNumberError =
                checkInsurancePolicySeriesAndNumber(memberType)
            if (insurancePolicySeriesAndNumberError != null) return insurancePolicySeriesAndNumberError

            val insurancePolicyValidityPeriodError =
                checkInsurancePolicyValidityPeriod(memberType)
            if (insurancePolicyValidityPeriodError != null) return insurancePolicyValidityPeriodError

            return null
        }

        private fun checkVehicleBrand(memberType: AccidentMemberType): VehicleInformationError? {
            // Only ONE selects the first member. Every other memberType value reads twoMemberData,
            // and the same split is repeated in every per-member check below.
            val vehicleBrand =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.vehicleData.brandName
                else accidentData.twoMemberData.vehicleData.brandName
            return if (vehicleBrand.isEmpty()) {
                VehicleInformationError.VehicleBrandEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkVehicleModel(memberType: AccidentMemberType): VehicleInformationError? {
            val vehicleModel =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.vehicleData.modelName
                else accidentData.twoMemberData.vehicleData.modelName
            return if (vehicleModel.isEmpty()) {
                VehicleInformationError.VehicleModelEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkRegistrationPlate(memberType: AccidentMemberType): VehicleInformationError? {
            val registrationPlate =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.vehicleData.registrationPlate
                else accidentData.twoMemberData.vehicleData.registrationPlate

            return if (registrationPlate.isEmpty()) {
                VehicleInformationError.RegistrationPlateEmptyError(R.string.required_field)
            } else if (registrationPlate.length < 9 || registrationPlate.length > 10) {
                VehicleInformationError.RegistrationPlateIncorrectError(R.string.state_registration_plate_incorrect)
            } else {
                null
            }
        }

        private fun checkRegistrationCertificate(memberType: AccidentMemberType): VehicleInformationError? {
            val registrationCertificate =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.vehicleData.registrationCertificate
                else accidentData.twoMemberData.vehicleData.registrationCertificate

            return if (registrationCertificate.isEmpty()) {
                VehicleInformationError.RegistrationCertificateEmptyError(R.string.required_field)
            } else if (registrationCertificate.length != 12) {
                VehicleInformationError.RegistrationCertificateIncorrectError(R.string.registration_certificate_incorrect)
            } else {
                null
            }
        }

        private fun checkOwnerFullName(memberType: AccidentMemberType): VehicleInformationError? {
            val fullName =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.vehicleData.ownerFullName
                else accidentData.twoMemberData.vehicleData.ownerFullName

            return if (fullName.isEmpty()) {
                VehicleInformationError.OwnerFullNameEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkOwnerRegistrationAddress(memberType: AccidentMemberType): VehicleInformationError? {
            val registrationAddress =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.vehicleData.ownerRegistrationAddress
                else accidentData.twoMemberData.vehicleData.ownerRegistrationAddress

            return if (registrationAddress.isEmpty()) {
                VehicleInformationError.OwnerRegistrationAddressEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkInsurer(memberType: AccidentMemberType): VehicleInformationError? {
            val insurerName =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.insurancePolicyData.name
                else accidentData.twoMemberData.insurancePolicyData.name
            return if (insurerName.isEmpty()) {
                VehicleInformationError.InsurerEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkInsurancePolicySeriesAndNumber(memberType: AccidentMemberType): VehicleInformationError? {
            val insurancePolicySeriesAndNumber =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.insurancePolicyData.seriesAndNumber
                else accidentData.twoMemberData.insurancePolicyData.seriesAndNumber

            return if (insurancePolicySeriesAndNumber.isEmpty()) {
                VehicleInformationError.InsurancePolicySeriesAndNumberEmptyError(R.string.required_field)
            } else if (insurancePolicySeriesAndNumber.length != 14) {
                VehicleInformationError.InsurancePolicySeriesAndNumberIncorrectError(R.string.insurance_policy_series_and_number_incorrect)
            } else {
                null
            }
        }

        private fun checkInsurancePolicyValidityPeriod(memberType: AccidentMemberType): VehicleInformationError? {
            val insurancePolicyValidityPeriod =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.insurancePolicyData.validityPeriod
                else accidentData.twoMemberData.insurancePolicyData.validityPeriod

            return if (insurancePolicyValidityPeriod.isEmpty()) {
                VehicleInformationError.InsurancePolicyValidityPeriodEmptyError(R.string.required_field)
            } else if (insurancePolicyValidityPeriod.length != 10) {
                VehicleInformationError.InsurancePolicyValidityPeriodIncorrectError(R.string.date_incorrect)
            } else {
                // The validity-period mode is passed so DateUtils applies that mode's rules. On
                // failure the message id comes from the result, so the text shown depends on which
                // date rule failed.
                val result = DateUtils.isValidDate(
                    insurancePolicyValidityPeriod,
                    DateValidationMode.DATE_INSURANCE_POLICY_VALIDITY_PERIOD
                )

                if (!result.isValid) {
                    val resId = result.errorStringId!!
                    VehicleInformationError.InsurancePolicyValidityPeriodNotValidError(resId)
                } else {
                    null
                }
            }
        }
    }


    /**
     * Covers the driver's contact details, personal data and licence fields of one member.
     */
    inner class DriversLicense {

        /**
         * Order matters here beyond display. The birth-date check runs before the issue-date
         * check, so when check reaches the issue date, the birth date is already known to be
         * non-empty, 10 characters long and valid for its own mode.
         */
        fun check(memberType: AccidentMemberType): DriversLicenseError? {
            val phoneVehicleDriverError =
                checkPhoneVehicleDriver(memberType)
            if (phoneVehicleDriverError != null) return phoneVehicleDriverError

            val fullNameVehicleDriverError =
                checkFullNameVehicleDriver(memberType)
            if (fullNameVehicleDriverError != null) return fullNameVehicleDriverError

            val dateOfBirthOfVehicleDriverError =
                checkDateOfBirthOfVehicleDriver(memberType)
            if (dateOfBirthOfVehicleDriverError != null) return dateOfBirthOfVehicleDriverError

            val registrationAddressVehicleDriverError =
                checkRegistrationAddressVehicleDriver(memberType)
            if (registrationAddressVehicleDriverError != null) return registrationAddressVehicleDriverError

            val licenseSeriesAndNumberDriversError =
                checkLicenseSeriesAndNumberDrivers(memberType)
            if (licenseSeriesAndNumberDriversError != null) return licenseSeriesAndNumberDriversError

            val driversLicenseCategoryListError =
                checkDriversLicenseCategoryList(memberType)
            if (driversLicenseCategoryListError != null) return driversLicenseCategoryListError

            val dateOfIssueOfDriversLicenseError =
                checkDateOfIssueOfDriversLicense(memberType)
            if (dateOfIssueOfDriversLicenseError != null) return dateOfIssueOfDriversLicenseError

            return null
        }

        private fun checkPhoneVehicleDriver(memberType: AccidentMemberType): DriversLicenseError? {
            val phoneVehicleDriver =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.driversLicenseData.phoneDriver
                else accidentData.twoMemberData.driversLicenseData.phoneDriver

            return if (phoneVehicleDriver.isEmpty()) {
                DriversLicenseError.PhoneVehicleDriverEmptyError(R.string.required_field)
            } else if (phoneVehicleDriver.length != 18) {
                DriversLicenseError.PhoneVehicleDriverIncorrectError(R.string.error_incorrect_phone)
            } else {
                null
            }
        }

        private fun checkFullNameVehicleDriver(memberType: AccidentMemberType): DriversLicenseError? {
            val fullNameVehicleDriver =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.driversLicenseData.fullNameVehicleDriver
                else accidentData.twoMemberData.driversLicenseData.fullNameVehicleDriver

            return if (fullNameVehicleDriver.isEmpty()) {
                DriversLicenseError.FullNameVehicleDriverEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkDateOfBirthOfVehicleDriver(memberType: AccidentMemberType): DriversLicenseError? {
            val dateOfBirthOfVehicleDriver =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.driversLicenseData.dateOfBirthOfVehicleDriver
                else accidentData.twoMemberData.driversLicenseData.dateOfBirthOfVehicleDriver

            return if (dateOfBirthOfVehicleDriver.isEmpty()) {
                DriversLicenseError.DateOfBirthOfVehicleDriverEmptyError(R.string.required_field)
            } else if (dateOfBirthOfVehicleDriver.length != 10) {
                DriversLicenseError.DateOfBirthOfVehicleDriverIncorrectError(R.string.date_incorrect)
            } else {
                // The birth-date mode tells DateUtils which rules to apply. Any failure message id
                // is passed through unchanged in the NotValid error.
                val result = DateUtils.isValidDate(
                    dateOfBirthOfVehicleDriver,
                    DateValidationMode.DATE_BIRTH_OF_VEHICLE_DRIVER
                )

                if (!result.isValid) {
                    val resId = result.errorStringId!!
                    DriversLicenseError.DateOfBirthOfVehicleDriverNotValidError(resId)
                } else {
                    null
                }
            }
        }

        private fun checkRegistrationAddressVehicleDriver(memberType: AccidentMemberType): DriversLicenseError? {
            val registrationAddressVehicleDriver =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.driversLicenseData.registrationAddressVehicleDriver
                else accidentData.twoMemberData.driversLicenseData.registrationAddressVehicleDriver

            return if (registrationAddressVehicleDriver.isEmpty()) {
                DriversLicenseError.RegistrationAddressVehicleDriverEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkLicenseSeriesAndNumberDrivers(memberType: AccidentMemberType): DriversLicenseError? {
            val licenseSeriesAndNumberDrivers =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.driversLicenseData.licenseSeriesAndNumberDrivers
                else accidentData.twoMemberData.driversLicenseData.licenseSeriesAndNumberDrivers

            return if (licenseSeriesAndNumberDrivers.isEmpty()) {
                DriversLicenseError.LicenseSeriesAndNumberDriversEmptyError(R.string.required_field)
            } else if (licenseSeriesAndNumberDrivers.length != 12) {
                DriversLicenseError.LicenseSeriesAndNumberDriversIncorrectError(R.string.drivers_license_series_and_number_incorrect)
            } else {
                null
            }
        }

        private fun checkDriversLicenseCategoryList(memberType: AccidentMemberType): DriversLicenseError? {
            val licenseCategoryList =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.driversLicenseData.licenseCategoryList
                else accidentData.twoMemberData.driversLicenseData.licenseCategoryList

            // An empty category list gives a section-specific message that asks the user to pick a
            // category, rather than the generic required-field text.
            return if (licenseCategoryList.isEmpty()) {
                DriversLicenseError.DriversLicenseCategoryListEmptyError(R.string.need_select_driver_license_category_text)
            } else {
                null
            }
        }

        private fun checkDateOfIssueOfDriversLicense(memberType: AccidentMemberType): DriversLicenseError? {
            val dateOfIssueOfDriversLicense =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.driversLicenseData.dateOfIssueOfDriversLicense
                else accidentData.twoMemberData.driversLicenseData.dateOfIssueOfDriversLicense

            // The same member's birth date is read here and passed to isValidDate as an extra
            // argument along with the issue-date mode. When this method is called directly rather
            // than through check, that birth date has not been validated first.
            val dateOfBirth =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.driversLicenseData.dateOfBirthOfVehicleDriver
                else accidentData.twoMemberData.driversLicenseData.dateOfBirthOfVehicleDriver

            return if (dateOfIssueOfDriversLicense.isEmpty()) {
                DriversLicenseError.DateOfIssueOfDriversLicenseEmptyError(R.string.required_field)
            } else if (dateOfIssueOfDriversLicense.length != 10) {
                DriversLicenseError.DateOfIssueOfDriversLicenseIncorrectError(R.string.date_incorrect)
            } else {
                // The date is parsed only after the emptiness and 10-character checks pass. A
                // NotValid error carries the id DateUtils returns.
                val result = DateUtils.isValidDate(
                    dateOfIssueOfDriversLicense,
                    DateValidationMode.DATE_ISSUE_OF_DRIVERS_LICENSE,
                    dateOfBirth
                )

                if (!result.isValid) {
                    val resId = result.errorStringId!!
                    DriversLicenseError.DateOfIssueOfDriversLicenseNotValidError(resId)
                } else {
                    null
                }
            }
        }
    }


    /**
     * Covers the place and the date and time of the accident.
     */
    inner class CircumstancesOfAccident {

        /**
         * Both fields are read from the report itself rather than from either member's data, so
         * this section gives the same result for ONE and for any other member type.
         */
        fun check(memberType: AccidentMemberType): CircumstancesOfAccidentError? {
            val placeOfAccidentError = checkPlaceOfAccident()
            if (placeOfAccidentError != null) return placeOfAccidentError

            val dateAndTimeOfAccidentError =
                checkDateAndTimeOfAccident()
            if (dateAndTimeOfAccidentError != null) return dateAndTimeOfAccidentError

            return null
        }

        private fun checkPlaceOfAccident(): CircumstancesOfAccidentError? {
            val placeOfAccident =
                accidentData.placeOfAccident
            return if (placeOfAccident.isEmpty()) {
                CircumstancesOfAccidentError.PlaceOfAccidentEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkDateAndTimeOfAccident(): CircumstancesOfAccidentError? {
            val dateAndTimeOfAccident =
                accidentData.dateAndTimeOfAccident
            return if (dateAndTimeOfAccident.isEmpty()) {
                CircumstancesOfAccidentError.DateAndTimeOfAccidentEmptyError(R.string.required_field)
            } else if (dateAndTimeOfAccident.length != 17) {
                CircumstancesOfAccidentError.DateAndTimeOfAccidentIncorrectError(R.string.date_incorrect)
            } else {
                // The accident mode is used here. If the value is rejected, the failure message id
                // from DateUtils is passed through unchanged.
                val result = DateUtils.isValidDateTime(
                    dateAndTimeOfAccident,
                    DateValidationMode.DATETIME_ACCIDENT
                )

                if (!result.isValid) {
                    val resId = result.errorStringId!!
                    CircumstancesOfAccidentError.DateAndTimeOfAccidentNotValidError(resId)
                } else {
                    null
                }
            }
        }
    }


    /**
     * Covers diagrams, photos and the damage description. Every image list is passed through
     * filterList first, so files picked on the device but not yet uploaded do not count.
     */
    inner class ImpactLocation {

        fun check(memberType: AccidentMemberType): ImpactLocationError? {
            // The shared accident diagram is checked first, then the member's impact-site diagram,
            // general photos, vehicle photos, damage description and remarks.
            val accidentDiagramImageListError =
                checkAccidentDiagramList()
            if (accidentDiagramImageListError != null) return accidentDiagramImageListError

            val impactSiteDiagramImageListError =
                checkImpactSiteDiagramImageList(memberType)
            if (impactSiteDiagramImageListError != null) return impactSiteDiagramImageListError

            val generalImageListError =
                checkGeneralImageList(memberType)
            if (generalImageListError != null) return generalImageListError

            val vehicleImageListError =
                checkVehicleImageList(memberType)
            if (vehicleImageListError != null) return vehicleImageListError

            val aboutNatureOfDefeatedPartsError =
                checkAboutNatureOfDefeatedParts(memberType)
            if (aboutNatureOfDefeatedPartsError != null) return aboutNatureOfDefeatedPartsError

            val remarksOfRoadAccidentParticipantsEmptyError =
                checkRemarksOfRoadAccidentParticipantsEmptyError(memberType)
            if (remarksOfRoadAccidentParticipantsEmptyError != null) return remarksOfRoadAccidentParticipantsEmptyError

            return null
        }

        private fun checkAccidentDiagramList(): ImpactLocationError? {
            // The accident diagram list belongs to the report, not to a member, so both members
            // fail here until at least one diagram has been uploaded.
            val accidentDiagramImageList = filterList(accidentData.accidentDiagramImageList)
            return if (accidentDiagramImageList.isEmpty()) {
                ImpactLocationError.AccidentDiagramImageListEmptyError(R.string.error_scheme_of_accident_is_required_downloaded)
            } else {
                null
            }
        }

        private fun checkImpactSiteDiagramImageList(memberType: AccidentMemberType): ImpactLocationError? {
            val impactSiteDiagramImageList =
                if (memberType == AccidentMemberType.ONE) {
                    accidentData.oneMemberData.impactLocationInformationData.impactSiteDiagramImageList
                } else {
                    accidentData.twoMemberData.impactLocationInformationData.impactSiteDiagramImageList
                }

            // A list with items but no uploaded ones fails the same way as a missing list, because
            // filterList returns an empty list in both cases.
            val filterImpactSiteDiagramImageList = filterList(impactSiteDiagramImageList)

            return if (filterImpactSiteDiagramImageList.isEmpty()) {
                ImpactLocationError.ImpactSiteDiagramImageListEmptyError(R.string.error_place_of_impact_on_vehicle_must_be_loaded)
            } else {
                null
            }
        }

        private fun checkGeneralImageList(memberType: AccidentMemberType): ImpactLocationError? {
            val generalImageList =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.impactLocationInformationData.generalImageList
                else accidentData.twoMemberData.impactLocationInformationData.generalImageList

            val filterGeneralImageList = filterList(generalImageList)

            return if (filterGeneralImageList.isEmpty()) {
                ImpactLocationError.GeneralImageListEmptyError(R.string.error_general_photo_not_uploaded)
            } else if (filterGeneralImageList.size < 4) {
                ImpactLocationError.GeneralImageListMinFourError(R.string.error_general_photo_not_uploaded)
            } else {
                null
            }
        }

        private fun checkVehicleImageList(memberType: AccidentMemberType): ImpactLocationError? {
            val vehicleImageList =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.impactLocationInformationData.vehicleImageList
                else accidentData.twoMemberData.impactLocationInformationData.vehicleImageList

            val filterVehicleImageList = filterList(vehicleImageList)

            // Vehicle photos need only one uploaded item, unlike the four required for general
            // photos.
            return if (filterVehicleImageList.isEmpty()) {
                ImpactLocationError.VehicleImageListEmptyError(R.string.error_vehicle_photo_not_uploaded)
            } else {
                null
            }
        }

        private fun checkAboutNatureOfDefeatedParts(memberType: AccidentMemberType): ImpactLocationError? {
            val aboutNatureOfDefeatedParts =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts
                else accidentData.twoMemberData.impactLocationInformationData.aboutNatureOfDefeatedParts

            // The damage description only has to be non-empty. There is no length or content rule.
            return if (aboutNatureOfDefeatedParts.isEmpty()) {
                ImpactLocationError.AboutNatureOfDefeatedPartsEmptyError(R.string.required_field)
            } else {
                null
            }
        }

        private fun checkRemarksOfRoadAccidentParticipantsEmptyError(memberType: AccidentMemberType): ImpactLocationError? {
            val remarksOfRoadAccidentParticipants =
                if (memberType == AccidentMemberType.ONE) accidentData.oneMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants
                else accidentData.twoMemberData.impactLocationInformationData.remarksOfRoadAccidentParticipants

            // The remarks field is required in the same way, so an empty string blocks the section
            // even when every image check has passed.
            return if (remarksOfRoadAccidentParticipants.isEmpty()) {
                ImpactLocationError.RemarksOfRoadAccidentParticipantsEmptyError(R.string.required_field)
            } else {
                null
            }
        }
    }
}
