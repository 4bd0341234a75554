/*
 * Vehicle request error holding the HTTP status as text, a message and an optional key.
 */
package ru.garsalix.android.data.network.exceptions

import java.io.IOException

class VehicleErrorException(
  val code: String,
  val msg: String,
  val errorCodeKey: String? = null
) : IOException(msg)
