package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

/**
 * "Информация о страховом полисе (ОСАГО)".
 */
data class InsurancePolicyData(
    /**
     * Страховая компания участника ДТП
     */
    var name: String = "",
    /**
     * Серия/номер полиса ОСАГО
     */
    var seriesAndNumber: String = "",
    /**
     * Действует с/по
     */
    var validityPeriod: String = "",
) : Serializable
