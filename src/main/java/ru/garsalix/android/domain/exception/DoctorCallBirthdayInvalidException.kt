package ru.garsalix.android.domain.exception

import java.io.IOException

/**
 * Exception thrown when the birthday provided for a Doctor Call is invalid.
 */
class DoctorCallBirthdayInvalidException : IOException()
