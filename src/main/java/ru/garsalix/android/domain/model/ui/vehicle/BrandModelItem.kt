/*
 * Vehicle make and model entry that Android can pass between components in a Parcel, written as
 * three strings: id, make and model.
 */
package ru.garsalix.android.domain.model.ui.vehicle

import android.os.Parcel
import android.os.Parcelable

data class BrandModelItem(
    val id: String,
    val make: String,
    val model: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(make)
        parcel.writeString(model)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandModelItem> {
        /**
         * Reads the strings in the same order writeToParcel wrote them. A null read throws, so all
         * three fields must be present.
         */
        override fun createFromParcel(parcel: Parcel): BrandModelItem {
            return BrandModelItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BrandModelItem?> {
            return arrayOfNulls(size)
        }
    }
}
