package ru.garsalix.android.domain.model

/**
 * A point kept in the preferences as JSON; 0.0, 0.0 means no location.
 */
class AppLocation {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
