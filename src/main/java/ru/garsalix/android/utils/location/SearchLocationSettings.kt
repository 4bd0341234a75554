package ru.garsalix.android.utils.location

/**
 * countUpdates is ignored when isUpdateAlways is true; otherwise each fix decrements it.
 */
class SearchLocationSettings @JvmOverloads constructor(var countUpdates: Int = 1, var isUpdateAlways: Boolean = false) {

    constructor(isUpdateAlways: Boolean) : this(1, isUpdateAlways)
}
