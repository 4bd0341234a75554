/*
 * A search entry with an id and a title that implements Parcelable by hand, so it can be placed in
 * Android Bundles and Intents.
 */
package ru.garsalix.android.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class SimpleSearchItem(
    val id: String,
    override val title: String,
) : SearchItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SimpleSearchItem> {
        /**
         * Reads must follow the writeToParcel order: id first, then title.
         */
        override fun createFromParcel(parcel: Parcel): SimpleSearchItem = SimpleSearchItem(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SimpleSearchItem?> {
            return arrayOfNulls(size)
        }
    }
}
