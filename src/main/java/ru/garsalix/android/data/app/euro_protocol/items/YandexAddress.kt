package ru.garsalix.android.data.app.euro_protocol.items

import com.yandex.mapkit.geometry.Point

// адрес с точкой на карте Яндекс
data class YandexAddress(
    var title: String,        // название
    var point: Point,       // точка
)
