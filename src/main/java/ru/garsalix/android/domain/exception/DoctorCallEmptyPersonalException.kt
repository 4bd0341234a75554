package ru.garsalix.android.domain.exception

import java.io.IOException

/**
 * Exception thrown when personal information required for a Doctor Call is empty.
 */
class DoctorCallEmptyPersonalException : IOException()
