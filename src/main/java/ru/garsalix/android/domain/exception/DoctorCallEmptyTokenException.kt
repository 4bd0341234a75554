package ru.garsalix.android.domain.exception

import java.io.IOException

/**
 * Exception thrown when the token required for a Doctor Call is empty.
 */
class DoctorCallEmptyTokenException : IOException()
