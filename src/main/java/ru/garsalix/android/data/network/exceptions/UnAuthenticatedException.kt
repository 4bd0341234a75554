/*
 * Exception with no message or fields; only its type carries meaning.
 */
package ru.garsalix.android.data.network.exceptions

class UnAuthenticatedException : Exception()
