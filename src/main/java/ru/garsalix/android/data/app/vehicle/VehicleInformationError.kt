/*
 * A sealed hierarchy of vehicle-information validation errors, each carrying the id of its error
 * string up to AccidentError. Because the class is sealed, callers can match every subtype in a
 * when. The subtypes only tell apart which field failed and how; the message comes from the id the
 * creator passes in.
 */
package ru.garsalix.android.data.app.vehicle

sealed class VehicleInformationError(errorStringId: Int) : AccidentError(errorStringId) {

    class VehicleBrandEmptyError(errorStringId: Int) : VehicleInformationError(errorStringId)
    class VehicleModelEmptyError(errorStringId: Int) : VehicleInformationError(errorStringId)
    class RegistrationPlateEmptyError(errorStringId: Int) : VehicleInformationError(errorStringId)
    /**
     * The plate has separate Empty and Incorrect errors, so a missing value and a malformed value
     * are reported differently.
     */
    class RegistrationPlateIncorrectError(errorStringId: Int) :
        VehicleInformationError(errorStringId)

    class RegistrationCertificateEmptyError(errorStringId: Int) :
        VehicleInformationError(errorStringId)

    class RegistrationCertificateIncorrectError(errorStringId: Int) :
        VehicleInformationError(errorStringId)

    /**
     * The owner fields have Empty errors only; neither has an Incorrect variant here.
     */
    class OwnerFullNameEmptyError(errorStringId: Int) : VehicleInformationError(errorStringId)
    class OwnerRegistrationAddressEmptyError(errorStringId: Int) :
        VehicleInformationError(errorStringId)

    // Insurance policy
    class InsurerEmptyError(errorStringId: Int) : VehicleInformationError(errorStringId)
    class InsurancePolicySeriesAndNumberEmptyError(errorStringId: Int) :
        VehicleInformationError(errorStringId)

    class InsurancePolicySeriesAndNumberIncorrectError(errorStringId: Int) :
        VehicleInformationError(errorStringId)

    class InsurancePolicyValidityPeriodEmptyError(errorStringId: Int) :
        VehicleInformationError(errorStringId)

    class InsurancePolicyValidityPeriodIncorrectError(errorStringId: Int) :
        VehicleInformationError(errorStringId)

    /**
     * The validity period has a third error beside Empty and Incorrect; which check raises it is
     * decided where it is constructed.
     */
    class InsurancePolicyValidityPeriodNotValidError(errorStringId: Int) :
        VehicleInformationError(errorStringId)
}
