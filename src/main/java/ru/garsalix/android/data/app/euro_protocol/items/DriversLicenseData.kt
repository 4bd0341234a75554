package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

/**
 * "Информация о водительском удостоверении (ВУ)".
 */
data class DriversLicenseData(

    /**
     * Контактный телефон водителя
     */
    var phoneDriver: String = "",

    /**
     * "ФИО водителя транспортного средства"
     */
    var fullNameVehicleDriver: String = "",

    /**
     * "Дата рождения"
     */
    var dateOfBirthOfVehicleDriver: String = "",

    /**
     * "Адрес регистрации"
     */
    var registrationAddressVehicleDriver: String = "",

    /**
     * "Серия и номер ВУ"
     */
    var licenseSeriesAndNumberDrivers: String = "",

    /**
     * "Категория"
     */
    var licenseCategoryList: List<String> = ArrayList(),

    /**
     * "Дата выдачи ВУ"
     */
    var dateOfIssueOfDriversLicense: String = "",
) : Serializable
