/*
 * Receives the Point found for an address, which may be null, or an error.
 */
package ru.garsalix.android.utils.geo_coder

import com.yandex.mapkit.geometry.Point

interface GeoCoderPointCallback {
    fun onSuccess(point: Point?)
    fun onError(e: Throwable)

}
