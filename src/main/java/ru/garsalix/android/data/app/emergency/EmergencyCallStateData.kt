/*
 * Carries an emergency call's state, inquiry id and error message, and makes them Parcelable by
 * hand. writeToParcel writes a presence flag, then the state's name if there is one, then the two
 * strings. CREATOR reads them back in that same order.
 */
package ru.garsalix.android.data.app.emergency

import android.os.Parcel
import android.os.Parcelable

data class EmergencyCallStateData(
    var emergencyCallState: EmergencyCallState?,
    var inquiryId: String?,
    var errorMessage: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmergencyCallStateData> =
            object : Parcelable.Creator<EmergencyCallStateData> {
                // A 0 flag gives a null state; any other flag is followed by a name that valueOf
                // turns back into the state.
                override fun createFromParcel(parcel: Parcel) =
                    EmergencyCallStateData(
                        if (parcel.readInt() != 0) EmergencyCallState.valueOf(parcel.readString()!!) else null,
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<EmergencyCallStateData>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, ERROR is written as 1 followed by "ERROR".
        if (emergencyCallState == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(emergencyCallState?.name)
        }
        dest.writeString(inquiryId)
        dest.writeString(errorMessage)
    }
}
