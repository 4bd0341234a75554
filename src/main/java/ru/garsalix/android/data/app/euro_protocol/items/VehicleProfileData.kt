/*
 * Holds one vehicle's profile (identity, brand and model, status, registration, owner, insurance
 * data and a selection flag) and turns it into an Android Parcel and back. writeToParcel writes
 * the fields in constructor order, and CREATOR.createFromParcel reads them back in that same
 * order, so adding, removing or moving a field means changing both. Booleans travel as ints and
 * the nullable parkingFine as a Serializable. The companion's empty property gives a new blank
 * profile each time it is read.
 */
package ru.garsalix.android.data.app.euro_protocol.items

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import ru.garsalix.android.domain.model.realm.VehicleParkingFine

data class VehicleProfileData(

        var serverId: String,
        var localDbId: Long,

        var brandId: String,
        var brand: String,

        var modelId: String,
        var model: String,

        var status: String,
        var updateStatusTime: Long,
        var updateStatusTimeString: String,

        var vin: String,
        var stateRegistrationPlate: String,
        var registrationCertificate: String,

        var ownerFullName: String,
        var ownerRegistrationAddress: String,
        var ownerPhone: String,
        var detailsDocumentForVehicle: String,

        var isExistInfoAboutVehicleInsurance: Boolean,

        var insurer: String,
        var insurancePolicySeriesAndNumber: String,

        var insurancePolicyValidityPeriod: String,
        var insurancePolicyValidityPeriodTimestamp: Long,

        var isItemSelected: Boolean,
        val parkingFine: VehicleParkingFine? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels carry no field names, so this write order is the only thing createFromParcel relies
     * on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverId)
        parcel.writeLong(localDbId)

        parcel.writeString(brandId)
        parcel.writeString(brand)

        parcel.writeString(modelId)
        parcel.writeString(model)

        parcel.writeString(status)
        parcel.writeLong(updateStatusTime)
        parcel.writeString(updateStatusTimeString)

        parcel.writeString(vin)
        parcel.writeString(stateRegistrationPlate)
        parcel.writeString(registrationCertificate)

        parcel.writeString(ownerFullName)
        parcel.writeString(ownerRegistrationAddress)
        parcel.writeString(ownerPhone)
        parcel.writeString(detailsDocumentForVehicle)

        // Booleans are written as 1 or 0 and read back as readInt() != 0, so true gives 1, which
        // reads back as true.
        parcel.writeInt(if (isExistInfoAboutVehicleInsurance) 1 else 0)

        parcel.writeString(insurer)
        parcel.writeString(insurancePolicySeriesAndNumber)
        parcel.writeString(insurancePolicyValidityPeriod)
        parcel.writeLong(insurancePolicyValidityPeriodTimestamp)

        parcel.writeInt(if (isItemSelected) 1 else 0)

        // The only nullable field. It travels as a Serializable, so VehicleParkingFine must
        // implement Serializable for the write to succeed.
        parcel.writeSerializable(parkingFine)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleProfileData> {
            // Each constructor argument reads one value in the order writeToParcel wrote it. The
            // !! calls throw if a string comes back null, which a parcel written by writeToParcel
            // does not produce, since those properties are non-null Strings.
            override fun createFromParcel(parcel: Parcel): VehicleProfileData {
                return VehicleProfileData(
                        parcel.readString()!!,
                        parcel.readLong(),

                        parcel.readString()!!,
                        parcel.readString()!!,

                        parcel.readString()!!,
                        parcel.readString()!!,

                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,

                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,

                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,

                        parcel.readInt() != 0,

                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),

                        parcel.readInt() != 0,

                        parcel.readSerializable() as VehicleParkingFine?
                )
            }

            // Returns an array of nulls of the requested size, for example 3 gives [null, null,
            // null].
            override fun newArray(size: Int): Array<VehicleProfileData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A getter, not a stored value, so every read builds a new object with a fresh random UUID
         * as serverId. Since data class equality compares serverId, two reads of empty are not
         * equal to each other.
         */
        val empty: VehicleProfileData
            get() = VehicleProfileData(
                    UUID.randomUUID().toString(),
                    0L,
                    "",
                    "",
                    "",
                    "",
                    "",
                    0L,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    false,
                    "",
                    "",
                    "",
                    0L,
                    false,
                    null
            )
    }
}
