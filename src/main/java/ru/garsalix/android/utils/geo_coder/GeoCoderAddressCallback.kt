/*
 * Receives the address found by a reverse geocoding lookup, or its error.
 */
package ru.garsalix.android.utils.geo_coder

import ru.garsalix.android.domain.model.ReverseGeoCodeAddress

interface GeoCoderAddressCallback {
    fun onSuccess(address: ReverseGeoCodeAddress)
    fun onError(e: Throwable)
}
