package ru.garsalix.android.utils.location

/**
 * Raised when a requested provider is disabled. The text is held in detailMessage, not in the
 * Throwable message.
 */
class ProviderError(val detailMessage: String) : Throwable()
