/*
 * Exception carrying only a message, with no cause or code.
 */
package ru.garsalix.android.data.network.exceptions

class EmergencyCallException(msg: String) : Exception(msg)
