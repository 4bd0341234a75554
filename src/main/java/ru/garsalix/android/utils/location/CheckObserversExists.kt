package ru.garsalix.android.utils.location

/**
 * Exactly one of these runs per check request, including on network failure.
 */
interface CheckObserversExists {
    fun onObserversExist()
    fun onObserversNotExist()
    fun onFailure()
}
