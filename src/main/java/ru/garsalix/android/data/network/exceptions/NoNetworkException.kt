/*
 * Thrown as an IOException when no usable network is detected.
 */
package ru.garsalix.android.data.network.exceptions

import java.io.IOException

class NoNetworkException : IOException()
