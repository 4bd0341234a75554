package ru.garsalix.android.domain.exception

import java.io.IOException

/**
 * Exception thrown when an operation requires an authenticated user, but the user is not authenticated.
 *
 * @constructor Creates a new UserNoAuthException with no specific message.
 */
class UserNoAuthException : IOException()
