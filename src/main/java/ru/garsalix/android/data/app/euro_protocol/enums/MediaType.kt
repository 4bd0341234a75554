package ru.garsalix.android.data.app.euro_protocol.enums

enum class MediaType {

    /**
     * VIDEO is the only constant that is not an image.
     */
    GENERAL_IMAGE, // Общая фотография
    VEHICLE_IMAGE, // Фотография автомобиля
    VIDEO, // Видеозапись
    ACCIDENT_DIAGRAM_IMAGE, // Фотография плана происшествия
    IMPACT_SITE_DIAGRAM_IMAGE, // Фотография плана места номинального контакта
    ELEMENT_IMAGE // Картинка детали автомобиля

}
