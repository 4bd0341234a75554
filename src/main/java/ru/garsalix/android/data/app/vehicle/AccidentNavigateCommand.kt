/*
 * Pairs an accident flow state with a stage; both default to IDLE and ONE, and parcelling stores
 * each enum by its name.
 */
package ru.garsalix.android.data.app.vehicle

import android.os.Parcel
import android.os.Parcelable
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentFlowState
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage

data class AccidentNavigateCommand(
    val accidentFlowState: AccidentFlowState = AccidentFlowState.IDLE,
    val accidentStage: AccidentStage = AccidentStage.ONE,
): Parcelable {

    override fun describeContents() = 0

    /**
     * Enums are stored by name rather than ordinal, so reordering constants does not break
     * reading, but renaming one does.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accidentFlowState.name)
        parcel.writeString(accidentStage.name)
    }

    companion object CREATOR : Parcelable.Creator<AccidentNavigateCommand> {

        /**
         * Reads in the order written; valueOf throws IllegalArgumentException if a name matches no
         * constant.
         */
        override fun createFromParcel(parcel: Parcel) = AccidentNavigateCommand(
            AccidentFlowState.valueOf(parcel.readString()!!),
            AccidentStage.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int) = arrayOfNulls<AccidentNavigateCommand?>(size)

    }
}
