/*
 * Holds a named place with address, phone, reason and optional coordinates, all nullable and
 * Java-serializable.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

import java.io.Serializable

data class ParkingFine(
    val name: String?,
    val address: String?,
    val phone: String?,
    val reason: String?,
    val latitude: Double?,
    val longitude: Double?,
) : Serializable
