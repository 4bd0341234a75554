/*
 * Chooses the error text: short when it is non-empty, else message, which may be null.
 */
@file:JvmName("VehicleErrorInterceptorKt")

package ru.garsalix.android.data.network.interceptors

import ru.garsalix.android.domain.model.response.vehicle.v2.BaseErrorResponse

fun parseResponseErrors(response: BaseErrorResponse): String? {
  return if (response.short.isNullOrEmpty()) response.message else response.short
}
