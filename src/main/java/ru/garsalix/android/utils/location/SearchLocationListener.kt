package ru.garsalix.android.utils.location

import android.location.Location

/**
 * Can receive onProviderError up to three times per start, once per disabled provider.
 */
interface SearchLocationListener {
    fun onLocationFound(location: Location)
    fun onProviderError(providerError: ProviderError)
}
