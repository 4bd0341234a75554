/*
 * Holds seven non-null text fields describing a person and a hospital, and implements Parcelable
 * by hand so the object can be put into an Intent or Bundle.
 */
package ru.garsalix.android.data.app.search_relative

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SearchRelativeData (
    val fullName: String,
    val dateOfBirth: String,
    val gender: String,
    val hospitalAdmittanceDate: String,
    val hospitalName: String,
    val hospitalAddress: String,
    val hospitalPhone: String,
): Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in a fixed order, and createFromParcel must read them back in exactly that
     * order, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        parcel.writeString(dateOfBirth)
        parcel.writeString(gender)
        parcel.writeString(hospitalAdmittanceDate)
        parcel.writeString(hospitalName)
        parcel.writeString(hospitalAddress)
        parcel.writeString(hospitalPhone)
    }

    companion object CREATOR : Parcelable.Creator<SearchRelativeData> {

        /**
         * Each read uses !! because every property is non-null, so a parcel holding a null string
         * throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = SearchRelativeData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SearchRelativeData?>(size)

    }
}
