/*
 * Lists the model names for one vehicle make, and that make may be null.
 */
package ru.garsalix.android.domain.model.response.vehicle.v2

data class BrandModelsItem(
    val make: String?,
    val models: List<String>,
)
