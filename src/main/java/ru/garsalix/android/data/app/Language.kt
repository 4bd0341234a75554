/*
 * Supported languages, each paired with its two-letter language code string.
 */
package ru.garsalix.android.data.app

enum class Language(val value: String) {
    RU(value = "ru"),
    ENG(value = "en")
}
