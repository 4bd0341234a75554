package ru.garsalix.android.data.app.euro_protocol.items

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

// данные водительских прав профиля автомобиля
data class VehicleProfileDriverLicenseData(
    var localId: String,                          // локальный id
    var fullName: String,                         // полное имя
    var dateOfBirth: String,                      // дата рождения
    var registrationAddress: String,              // адрес регистрации
    var licenseSeriesAndNumber: String,           // серия и номер водительских прав
    var licenseCategoryList: MutableList<String>, // список категорий водительских прав
    var dateOfIssueOfDriversLicense: String       // дата выдачи водительских прав
) : Parcelable {
    /**
     * empty builds a fresh instance on each access, so callers never share its mutable category
     * list.
     */
    companion object {
        // статический метод чтения данных из Parcel
        @JvmField
        val CREATOR: Creator<VehicleProfileDriverLicenseData> =
            object : Creator<VehicleProfileDriverLicenseData> {
                // Reads fields in exactly the order writeToParcel writes them, so adding or
                // reordering a field means changing both methods. The !! throws if a value comes
                // back null.
                override fun createFromParcel(parcelIn: Parcel): VehicleProfileDriverLicenseData {
                    return VehicleProfileDriverLicenseData(
                        parcelIn.readString()!!,            // localId
                        parcelIn.readString()!!,            // fullName
                        parcelIn.readString()!!,            // dateOfBirth
                        parcelIn.readString()!!,            // registrationAddress
                        parcelIn.readString()!!,            // licenseSeriesAndNumber
                        parcelIn.createStringArrayList()!!,  // licenseCategoryList
                        parcelIn.readString()!!             // dateOfIssueOfDriversLicense
                    )
                }

                override fun newArray(size: Int): Array<VehicleProfileDriverLicenseData?> {
                    return arrayOfNulls(size)
                }
            }

        // пустой профиль данных водительских прав автомобиля
        val empty: VehicleProfileDriverLicenseData
            get() = VehicleProfileDriverLicenseData(
                "",
                "",
                "",
                "",
                "",
                mutableListOf(),
                ""
            )
    }

    /**
     * No file descriptors are written, so no special content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    // метод записи данных в Parcel
    override fun writeToParcel(parcelOut: Parcel, flags: Int) {
        // The write order must match createFromParcel.
        parcelOut.writeString(localId)                         // localId
        parcelOut.writeString(fullName)                        // fullName
        parcelOut.writeString(dateOfBirth)                     // dateOfBirth
        parcelOut.writeString(registrationAddress)             // registrationAddress
        parcelOut.writeString(licenseSeriesAndNumber)          // licenseSeriesAndNumber
        // Pairs with createStringArrayList on read, which returns a mutable ArrayList.
        parcelOut.writeStringList(licenseCategoryList)          // licenseCategoryList
        parcelOut.writeString(dateOfIssueOfDriversLicense)     // dateOfIssueOfDriversLicense
    }
}
