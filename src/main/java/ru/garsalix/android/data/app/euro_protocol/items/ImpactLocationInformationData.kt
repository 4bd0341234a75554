package ru.garsalix.android.data.app.euro_protocol.items

import java.io.Serializable

/**
 * Сведения о месте удара и снимках ДТП
 */
data class ImpactLocationInformationData(
    /**
     * Изображения диаграммы места удара
     */
    var impactSiteDiagramImageList: List<ItemMediaFile>? = null,
    /**
     * Общие снимки места ДТП
     */
    var generalImageList: List<ItemMediaFile>? = null,
    /**
     * Снимки элементов ДТП
     */
    var elementImageList: List<ItemMediaFile>? = null,
    /**
     * Снимки ТС
     */
    var vehicleImageList: List<ItemMediaFile>? = null,

    /**
     *  Пострадали: пассажиры/водитель/пешеходы,
     *  имелись жертвы
     */
    var aboutNatureOfDefeatedParts: String = "",
    /**
     * Замечания участников дорожно-транспортного происшествия
     */
    var remarksOfRoadAccidentParticipants: String = "",
): Serializable
